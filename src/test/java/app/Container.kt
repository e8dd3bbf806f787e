/*
 * Answers every lookup from one map, so a missing entry gives null, except in f, whose cast to Set
 * fails on null.
 */
package app

/** Plays the component runtime: values under a Class, a j4.r_2 key, or "provider" to a Class. */
class Container(vararg entries: Pair<Any, Any>) : t3.n_2 {
    private val values = mapOf(*entries)

    override fun a(type: Class<*>) = values[type]
    override fun d(key: j4.r_2) = values[key]
    override fun e(type: Class<*>) = values["provider" to type]
    override fun f(key: j4.r_2) = values[key] as Set<*>
}
