/*
 * Builds MainActivity through Robolectric, whose setup runs onCreate and so registers the
 * installer handler, then feeds that handler calls and turns each reply into text. Install
 * permission and the started activities are set and read through Robolectric shadows of the
 * package manager and the activity.
 */
package com.webglhub.healthsync

import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side of "app/installer": starts MainActivity and calls the handler that it registered. */
class DartSide {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * getValue throws when no handler was registered under this channel name.
     */
    private val handler = activity.methodCallHandlers.getValue("app/installer")

    // A new install may not install other apps until the user allows it.
    init { allowInstalls(false) }

    /** The user's "install unknown apps" setting. */
    fun allowInstalls(allowed: Boolean) = shadowOf(activity.packageManager).setCanRequestPackageInstalls(allowed)

    /** Sends a call; returns its replies, joined by "; " should there be more than one. */
    fun call(method: String, args: Any? = null): String {
        // Replies are collected, so a call that gets no reply returns an empty string and one that
        // replies twice shows both.
        val replies = ArrayList<String>()
        handler.t(n5.i_2(method, args), object : n5.h_2 {
            override fun a(details: Any?, code: String, message: String?) { replies += "error: $code $message" }
            override fun b() { replies += "not implemented" }
            override fun c(value: Any?) { replies += "success: $value" }
        })
        return replies.joinToString("; ")
    }

    /** The activities that the app has started since the last look, oldest first. */
    fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
}
