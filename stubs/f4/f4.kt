// Stand-in for Firebase's obfuscated executor qualifiers.
package f4

/** Lightweight executor. */
annotation class a_2

/** Background executor. */
annotation class c

/** Blocking executor. */
annotation class b_2

/** UI executor. */
annotation class d_2
