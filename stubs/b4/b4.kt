// Stand-in for Firebase's obfuscated app.
package b4

class h_2(private val persistenceKey: String) {
    fun f(): String = persistenceKey
}
