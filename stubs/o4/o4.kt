// Stand-in for Firebase's obfuscated heartbeat controller.
package o4

import android.content.Context
import java.util.concurrent.Executor

class c(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<*>,
    @JvmField val userAgent: Any?,
    @JvmField val executor: Executor
)

/** Heartbeat consumer. */
interface d_2
