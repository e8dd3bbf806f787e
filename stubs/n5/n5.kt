// Stand-in for the Flutter embedding's obfuscated method call and its result.
package n5

/** A method call: [b] is the method name, [c] its arguments. */
class i_2(@JvmField val b: String, @JvmField val c: Any?)

/** The reply to a method call. */
interface h_2 {
    /** Error reply. */
    fun a(details: Any?, code: String, message: String?)

    /** The method is not implemented. */
    fun b()

    /** Success reply. */
    fun c(value: Any?)
}
