// Stand-in for the Firebase Auth plugin's obfuscated exception parser.
package a

object a_2 {
    /** The error sent to Dart for an exception. */
    @JvmStatic
    fun L(e: Exception?): t5.v = t5.v(e?.javaClass?.simpleName ?: "unknown", e?.message, null)
}
