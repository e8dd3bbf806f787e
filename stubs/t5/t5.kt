// Stand-in for the Firebase Auth plugin's obfuscated message types.
package t5

/** Result callback to Dart. */
interface r_2 {
    fun a(error: Throwable)
    fun b()
    fun c(value: Any?)
}

object e_2 {
    @JvmField
    val o = Any()
}

/** The error sent to Dart. */
class v(@JvmField val code: String, message: String?, @JvmField val details: Any?) : Throwable(message)

/** Action-code data: [a] email, [b] previous email. */
class e0_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
}

/** Action-code info: [a] operation, [b] data. */
class d0_2 {
    @JvmField var a: Int? = null
    @JvmField var b: e0_2? = null
}
