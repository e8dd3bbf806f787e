// Stand-in for the Firebase Auth plugin's obfuscated result parser.
package u2

object b_2 {
    /** The value sent to Dart for an auth result. */
    @JvmStatic
    fun A(result: i4.n0_2): Any = mapOf("user" to result.user)
}
