package com.app.storytimeai

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part of running the app under Robolectric, shared by the start command and tests.
 */
object AppRun {
    /** App time the main looper advances per step; between steps real time passes for HTTP. */
    const val STEP = 100L
    private const val REAL_STEP = 20L

    /** The launcher intent, resolved like a home screen does: the manifest's MAIN/LAUNCHER activity. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Brings the intent's activity up as the device would: created, started, resumed, visible. */
    fun bringUp(intent: Intent): ActivityController<Activity> {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f")  // a device has one
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)  // granted at install (a normal permission)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main looper for ms of app time, letting real time pass so HTTP answers arrive. */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(REAL_STEP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            left -= STEP
        }
    }

    /** Idles until the app starts an activity (its intent) or ms of app time have passed (null). */
    fun nextStarted(ms: Long): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var left = ms
        while (left > 0) {
            app.nextStartedActivity?.let { return it }
            idle(STEP)
            left -= STEP
        }
        return app.nextStartedActivity
    }
}
