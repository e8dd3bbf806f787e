/*
 * Registers a PluginCallbackHandler of kind 0 over this activity as the handler of the
 * "app/installer" method channel.
 */
package com.webglhub.healthsync

import app.channel.PluginCallbackHandler
import io.flutter.embedding.android.FlutterActivity

// The app's only screen: serves the installer method channel to the Dart side.
class MainActivity : FlutterActivity() {

    override fun configureChannels() {
        setMethodCallHandler("app/installer", PluginCallbackHandler(this, 0))
    }
}
