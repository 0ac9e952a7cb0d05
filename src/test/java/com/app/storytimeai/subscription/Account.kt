package com.app.storytimeai.subscription

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.storytimeai.AppRun
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.util.UserInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import stub.server.Store
import java.time.Duration

/** Test helper: users signed up on the stand-in, and the device's side of opening screens. */
object Account {
    val app get() = RuntimeEnvironment.getApplication()

    /** Signs [email] up with Google and a profile at the stand-in; stores it on the device as sign-in does. */
    fun signedIn(email: String): Store.User = SignedInUser.create(email).also {
        // the device has been up a while (the app's throttles count from boot)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
    }

    /** A story made by the signed-in user through the app's createStory call. */
    fun story(): Store.Story {
        RetrofitUtil.getInstance().createStory("Bearer ${UserInfo.getToken(app)}", CreateStoryInputModel(
            UserInfo.getProfileId(app).toString(), "1", "1", "1", "Watercolor", "finds a lost lantern", "a quiet forest",
            "friendship", "lantern", arrayListOf("Mia"), arrayListOf("a brave girl"), "en", "", arrayListOf(), 0, 0, 0, 0,
            "1.0", "android", "14", "test", "1")).execute()
        return Store.stories.values.last()
    }

    /** Brings the intent's screen up and lets the app run. */
    fun open(intent: Intent, ms: Long = 1_000): ActivityController<Activity> =
        AppRun.bringUp(intent).also { AppRun.idle(ms) }

    /** The next screen the app starts, brought up. */
    fun next(ms: Long = 3_000): ActivityController<Activity> = open(AppRun.nextStarted(ms)!!)

    fun idle(ms: Long) = AppRun.idle(ms)

    /** Lets the app run until [done] holds (answers from the stand-in take real time), at most [ms] of app time. */
    fun until(ms: Long = 10_000, done: () -> Boolean) {
        var left = ms
        while (!done() && left > 0) {
            AppRun.idle(AppRun.STEP)
            left -= AppRun.STEP
        }
    }

    /** The next start of a [screen] (others the app starts meanwhile are passed over), or null. */
    fun started(screen: Class<*>, ms: Long = 6_000): Intent? {
        val end = android.os.SystemClock.uptimeMillis() + ms
        while (android.os.SystemClock.uptimeMillis() < end) {
            val next = AppRun.nextStarted(end - android.os.SystemClock.uptimeMillis()) ?: return null
            if (next.component?.className == screen.name) return next
        }
        return null
    }

    /** Closes a screen that has finished itself, as the device does. */
    fun close(screen: ActivityController<Activity>) {
        if (screen.get().isFinishing) screen.pause().stop().destroy()
        AppRun.idle(500)
    }

    /** The view showing [text] on screen (a dialog's included). */
    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }
}
