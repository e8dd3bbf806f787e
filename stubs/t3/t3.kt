// Stand-in for Firebase's obfuscated component container.
package t3

interface n_2 {
    fun a(type: Class<*>): Any?
    fun d(key: j4.r_2): Any?
    /** A provider of [type]. */
    fun e(type: Class<*>): Any?
    /** The set of components under [key]. */
    fun f(key: j4.r_2): Set<*>
}
