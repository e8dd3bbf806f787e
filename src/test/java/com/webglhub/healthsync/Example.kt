/*
 * Builds the arguments from the args and apk properties, sends the call through a fresh DartSide
 * and drains the started activities into the printout.
 */
package com.webglhub.healthsync

import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sends one call to the app's method channel, as Dart would, and prints the reply and the activities started:
 * mvn -q test -Dtest=Example -Dcall=METHOD [-Dargs=JSON] [-Dapk=FILE] [-DcanInstall=true]
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val dart = DartSide()
        // Only the exact value "true" grants install permission; any other value leaves it denied.
        if (System.getProperty("canInstall") == "true") dart.allowInstalls(true)
        var args = System.getProperty("args")?.let { JSONObject(it) }
        System.getProperty("apk")?.let {
            // Dart downloads the APK into the download dir that "installed" reports, then passes its path.
            val download = File(it).copyTo(File(dart.activity.cacheDir, File(it).name), overwrite = true)
            // Any path given in args is replaced by the path of the copy, and an args object is
            // created when none was given.
            args = (args ?: JSONObject()).put("path", download.absolutePath)
        }
        println(dart.call(System.getProperty("call"), args))
        for (intent in dart.startedActivities()) {
            // Flags print in hex, for example 0x10000000 for FLAG_ACTIVITY_NEW_TASK alone.
            println("started: action=${intent.action} data=${intent.data} type=${intent.type} flags=0x${Integer.toHexString(intent.flags)}")
        }
    }
}
