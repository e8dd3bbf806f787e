/*
 * Checks how PluginCallbackHandler acts on the integer kind passed with its target: as a key-event
 * reply, as a task success or completion listener, and as a component or source factory. Listeners
 * are attached to Tasks that have already finished, and they run only once the main looper is
 * idled. Each assertion therefore reads the callback after that point. Completion kinds convert
 * their results in different ways, and a failed task reaches the callback's error path as a code
 * and a message.
 */
package app.channel

import android.content.Context
import android.os.Looper
import app.Container
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginCallbackHandlerTest {
    /** Plays a t5.r_2 callback: errors as (code, message), b() as "b()", values as they are. */
    private class Callback : t5.r_2 {
        /**
         * Keeps replies in arrival order, so an assertion also checks that exactly one reply was
         * made.
         */
        val got = ArrayList<Any?>()
        /**
         * The cast to t5.v means an error of any other type fails the test with a
         * ClassCastException.
         */
        override fun a(error: Throwable) { got += (error as t5.v).code to error.message }
        override fun b() { got += "b()" }
        override fun c(value: Any?) { got += value }
    }

    /**
     * Attaches a fresh handler of the given kind as the completion listener and returns what the
     * callback got. Passing in a callback lets a caller inspect it after a throw.
     */
    private fun complete(kind: Int, task: Task<Any>, callback: Callback = Callback()): List<Any?> {
        task.addOnCompleteListener(PluginCallbackHandler(callback, kind))
        // Tasks given no executor deliver listeners on the main thread, so the main looper must be
        // idled before any reply exists.
        shadowOf(Looper.getMainLooper()).idle()
        return callback.got
    }

    @Test
    fun keyEventReplyHandsHandledToTheResponder() {
        val handled = ArrayList<Boolean>()
        // The outer handler is the reply; it wraps an inner kind-0 handler, which wraps the
        // responder.
        val reply = PluginCallbackHandler(PluginCallbackHandler(b2.a_2 { handled += it }, 0), 0)
        reply.b(JSONObject().put("handled", true))
        reply.b(JSONObject().put("handled", false))
        // A reply without "handled", or a null reply, reaches the responder as false instead of
        // being dropped.
        reply.b(JSONObject())
        reply.b(null)
        assertEquals(listOf(true, false, false, false), handled)
    }

    @Test
    fun successListenerHandsTheResultToItsCallback() {
        val got = ArrayList<String>()
        // Kind 3 passes the result straight to a j0.f_2 callback, and kind 4 passes it to a j0.h_2
        // one.
        Tasks.forResult<Any>("credential").addOnSuccessListener(PluginCallbackHandler(j0.f_2 { got += "f $it" }, 3))
        Tasks.forResult<Any>("four").addOnSuccessListener(PluginCallbackHandler(j0.h_2 { got += "h $it" }, 4))
        // Kind 9 also hands its result unchanged to the j0.h_2 callback, like kind 4.
        Tasks.forResult<Any>("other").addOnSuccessListener(PluginCallbackHandler(j0.h_2 { got += "h $it" }, 9))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("f credential", "h four", "h other"), got)
    }

    @Test
    fun completionListenerConvertsEachKindOfResult() {
        val auth = i4.n0_2("uid")
        // Kind 11 converts the auth result through u2.b_2.A; equality holds because that gives a
        // map, compared by content.
        assertEquals(listOf(u2.b_2.A(auth)), complete(11, Tasks.forResult(auth)))
        // Kind 13 ignores the result and reports completion with b(), while kind 14 passes the
        // value on as it is.
        assertEquals(listOf("b()"), complete(13, Tasks.forResult(null)))
        assertEquals(listOf("text"), complete(14, Tasks.forResult("text")))
        // Kind 22 unwraps the token string from its result.
        assertEquals(listOf("token"), complete(22, Tasks.forResult(i4.k_2("token"))))
        // Kind 99 drops the result and replies b().
        assertEquals(listOf("b()"), complete(99, Tasks.forResult("ignored")))
        // A failed task reaches a() with the exception's simple class name as the code and its
        // message kept.
        assertEquals(listOf("IllegalArgumentException" to "bad"), complete(11, Tasks.forException(IllegalArgumentException("bad"))))
    }

    @Test
    fun actionCodeResultMapsCodeToOperationAndEmails() {
        // Completes a kind-16 task with an action-code result and returns the operation, email and
        // previous email of the single reply.
        fun check(code: Int, emails: i4.k0_2? = i4.k0_2("new@x.org", "old@x.org")): List<Any?> {
            val info = complete(16, Tasks.forResult(i4.l0_2(code, emails))).single() as t5.d0_2
            return listOf(info.a, info.b!!.a, info.b!!.b)
        }
        // Code 1 gives operation 3 and keeps only the email; code 2 gives 4 with both addresses.
        assertEquals(listOf(3, "new@x.org", null), check(1))
        assertEquals(listOf(4, "new@x.org", "old@x.org"), check(2))
        // Code 4 gives 5 with no addresses. Code 0 with no info gives 2, yet the data object still
        // exists, since b!! passes.
        assertEquals(listOf(5, null, null), check(4))
        assertEquals(listOf(2, null, null), check(0, emails = null))
        val callback = Callback()
        // Code 3 with a null previous email throws out of the looper run instead of replying, and
        // the callback receives nothing.
        assertThrows(IllegalStateException::class.java) {
            complete(16, Tasks.forResult(i4.l0_2(3, i4.k0_2("new@x.org", null))), callback)
        }
        assertTrue(callback.got.isEmpty())
    }

    @Test
    fun unlinkFailureForAMissingProviderIsNoSuchProvider() {
        // Kind 28 turns the bracketed not-linked message into code NO_SUCH_PROVIDER with the
        // brackets stripped; any other failure keeps the class-name code.
        val message = "User was not linked to an account with the given provider."
        assertEquals(listOf("NO_SUCH_PROVIDER" to message), complete(28, Tasks.forException(Exception("[ $message ]"))))
        assertEquals(listOf("Exception" to "offline"), complete(28, Tasks.forException(Exception("offline"))))
    }

    @Test
    fun componentFactoryReturnsTargetOrBuildsHeartbeatController() {
        val target = Any()
        // Kind 8 returns its target from c(), even with an empty container.
        assertSame(target, PluginCallbackHandler(target, 8).c(Container()))

        val context = RuntimeEnvironment.getApplication()
        val consumers = setOf(object : o4.d_2 {})
        val userAgent = Any()
        val executor = Executor { it.run() }
        // This executor sits under the background qualifier; as kind 1's target, this key decides
        // which executor the controller receives.
        val key = j4.r_2(f4.c::class.java, Executor::class.java)
        val container = Container(
            Context::class.java to context,
            b4.h_2::class.java to b4.h_2("app-key"),
            j4.r_2.a(o4.d_2::class.java) to consumers,
            ("provider" to w4.c::class.java) to userAgent,
            key to executor,
            j4.r_2.a(Executor::class.java) to Executor {}
        )
        // Kind 1 builds the controller from the context, the persistence key read through h_2.f(),
        // the consumer set, the user-agent provider and the executor under its target key.
        val controller = PluginCallbackHandler(key, 1).c(container) as o4.c
        assertSame(context, controller.context)
        assertEquals("app-key", controller.persistenceKey)
        assertSame(consumers, controller.consumers)
        assertSame(userAgent, controller.userAgent)
        assertSame(executor, controller.executor)
    }

    @Test
    fun sourceFactoryReturnsTheTarget() {
        val target = object : i7.c {}
        // The source factory returns its target and ignores the source passed in.
        assertSame(target, PluginCallbackHandler(target, 0).a(object : i7.b_2 {}))
    }
}
