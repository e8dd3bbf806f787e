// Stand-in for the Flutter host: no engine and no Dart, only the channel handlers that an activity registers.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle

open class FlutterActivity : Activity() {
    /** Handlers by channel name, for the Dart side to look up. */
    @JvmField
    val methodCallHandlers = HashMap<String, o5.n_2>()

    /**
     * The real FlutterActivity builds a FlutterEngine here; this only calls configureChannels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureChannels()
    }

    protected open fun configureChannels() {}

    protected fun setMethodCallHandler(channel: String, handler: o5.n_2) {
        methodCallHandlers[channel] = handler
    }
}
