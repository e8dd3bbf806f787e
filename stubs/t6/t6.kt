// Stand-in for kotlinx-coroutines' obfuscated Executor dispatcher.
package t6

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class w0_2(@JvmField val executor: Executor) : CoroutineDispatcher() {
    /**
     * A rejected execution propagates here, whereas kotlinx's executor dispatcher cancels the job
     * instead.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}
