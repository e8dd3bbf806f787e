// Stand-in for the obfuscated credential-manager callbacks.
package j0

fun interface f_2 {
    fun invoke(result: Any?)
}

fun interface h_2 {
    fun invoke(result: Any?)
}
