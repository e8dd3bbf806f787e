// Stand-in for Firebase's obfuscated component factory and qualified key.
package j4

interface e_2 {
    fun c(container: t3.n_2): Any
}

/** A type under a qualifier annotation; null for none. */
data class r_2(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        @JvmStatic
        fun a(type: Class<*>) = r_2(null, type)
    }
}
