// Stand-in for the Flutter embedding's obfuscated channel interfaces (not served by any registry).
package o5

/** Method-call handler of a method channel. */
interface n_2 {
    fun t(call: n5.i_2, result: n5.h_2)
}

/** Reply of a basic message channel. */
interface c {
    fun b(message: Any?)
}
