// Stand-in for Firebase Auth's obfuscated result types.
package i4

/** Auth result. */
class n0_2(@JvmField val user: String?)

/** Action-code result: [a_3] its code, [b] its info, if any. */
class l0_2(@JvmField val a_3: Int, @JvmField val b: k0_2?)

/** Action-code info: [a_3] email, [b] previous email. */
class k0_2(@JvmField val a_3: String?, @JvmField val b: String?) {
    fun h(): String? = a_3
}

/** Token result. */
class k_2(@JvmField val a: String?)
