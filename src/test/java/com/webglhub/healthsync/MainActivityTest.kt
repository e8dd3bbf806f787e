/*
 * Exercises each installer method through DartSide against a fresh activity for every test,
 * starting with install permission denied. It checks the reply text and, through
 * startedActivities, exactly which intents each call launched. That list is drained on every read.
 */
package com.webglhub.healthsync

import android.content.Intent
import android.provider.Settings
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val dart = DartSide()
    private val activity = dart.activity

    @Test
    fun installedReportsManifestVersionDownloadDirAndPermission() {
        val dir = activity.cacheDir.absolutePath
        // downloadDir is the activity's cache dir and canInstall follows the current permission,
        // while the version values come from the manifest.
        assertEquals("success: {versionName=1.0, versionCode=1, downloadDir=$dir, canInstall=false}", dart.call("installed"))
        dart.allowInstalls(true)
        assertEquals("success: {versionName=1.0, versionCode=1, downloadDir=$dir, canInstall=true}", dart.call("installed"))
    }

    @Test
    fun openInstallSettingsOpensUnknownSourcesScreen() {
        // Succeeds with null and launches the unknown-app-sources settings for this package, with
        // only the new-task flag set.
        assertEquals("success: null", dart.call("openInstallSettings"))
        val intent = dart.startedActivities().single()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        assertEquals("package:com.webglhub.healthsync", intent.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun installApkNeedsPermissionAndAFileInTheDownloadDir() {
        val apk = File(activity.cacheDir, "app.apk").apply { writeText("apk") }
        // Without permission the call answers permission_required and starts nothing; the single()
        // below proves this.
        assertEquals("success: permission_required", dart.call("installApk", mapOf("path" to apk.path)))
        dart.allowInstalls(true)
        assertEquals("success: started", dart.call("installApk", mapOf("path" to apk.path)))
        val intent = dart.startedActivities().single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The file is shared through the fileprovider authority under the downloads path, with
        // read permission granted to the receiving activity.
        assertEquals("content://com.webglhub.healthsync.fileprovider/downloads/app.apk", intent.dataString)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags)

        val missing = File(activity.cacheDir, "missing.apk").path
        // A missing file and a file outside the cache dir both answer failed, and paths are
        // accepted whether they arrive in a Map or a JSONObject.
        assertEquals("success: failed", dart.call("installApk", JSONObject().put("path", missing)))
        val outside = File(activity.filesDir, "app.apk").apply { writeText("apk") }.path
        assertEquals("success: failed", dart.call("installApk", JSONObject().put("path", outside)))
        assertTrue(dart.startedActivities().isEmpty())
    }

    @Test
    fun installApkWithoutPathIsNoPathError() {
        dart.allowInstalls(true)
        val noPath = "error: no_path No file to install was given."
        // No arguments, no path key and an empty path all give the same no_path error.
        assertEquals(noPath, dart.call("installApk"))
        assertEquals(noPath, dart.call("installApk", JSONObject()))
        assertEquals(noPath, dart.call("installApk", mapOf("path" to "")))
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals("not implemented", dart.call("uninstall"))
    }
}
