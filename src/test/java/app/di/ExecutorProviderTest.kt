/*
 * Checks that each shared provider builds a dispatcher over the executor stored under its own
 * qualifier key. Each executor records its name only while it runs a block, so reading that name
 * inside a coroutine shows which executor dispatched it.
 */
package app.di

import app.Container
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ExecutorProviderTest {
    private var running: String? = null

    /**
     * Runs the block inline on the caller's thread and clears the name afterwards, so running is
     * null outside a dispatch.
     */
    private fun executor(name: String) = Executor { running = name; it.run(); running = null }

    @Test
    fun eachSharedProviderDispatchesOnTheExecutorOfItsQualifier() {
        val container = Container(
            j4.r_2(f4.a_2::class.java, Executor::class.java) to executor("lightweight"),
            j4.r_2(f4.c::class.java, Executor::class.java) to executor("background"),
            j4.r_2(f4.b_2::class.java, Executor::class.java) to executor("blocking"),
            j4.r_2(f4.d_2::class.java, Executor::class.java) to executor("ui")
        )
        val providers = mapOf(
            "lightweight" to ExecutorProvider.lightweightExecutor,
            "background" to ExecutorProvider.backgroundExecutor,
            "blocking" to ExecutorProvider.blockingExecutor,
            "ui" to ExecutorProvider.uiExecutor
        )
        for ((name, provider) in providers) {
            val dispatcher = provider.c(container) as t6.w0_2
            // runBlocking hands the body to the dispatcher, whose executor runs it at once, so
            // running still holds that executor's name.
            assertEquals(name, runBlocking(dispatcher) { running })
        }
    }
}
