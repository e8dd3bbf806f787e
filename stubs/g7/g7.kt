// Stand-in for an obfuscated library factory interface.
package g7

interface b_2 {
    fun a(source: i7.b_2): Any
}
