// Stand-in for the Flutter embedding's obfuscated key-event response handler.
package b2

fun interface a_2 {
    fun a(handled: Boolean)
}
