/*
 * Declining the rating prompt is checked here: with the create-story count set to three, a tap on
 * the Dashboard's library tab brings up the prompt, and tapping tvCancel must start
 * SupportActivity. The test then checks that the user's record counts one rating and that the
 * stored story count reads four. The setup pauses frames, moves the clock on and starts StubServer
 * before any screen opens, and the teardown puts the process-wide RATING_COUNT back to zero.
 */
package com.app.storytimeai.setting

import android.content.Intent
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.longonboarding.tapInDialog
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // the Dashboard's endless animations
        // Uptime is moved on by a minute, as Account.signedIn also does, so throttles that count
        // from boot have time behind them.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        SignedInUser.freshProcess()
        StubServer.start()
    }

    @After
    fun stop() {
        // RATING_COUNT is a process-wide field that outlives a single test, so it is zeroed for
        // any later test in the same run.
        AppConstant.RATING_COUNT = 0
        StubServer.stop()
    }

    /** After the third story the library asks "enjoying the app?"; "No" is recorded and opens support, once. */
    @Test
    fun thirdStoryPromptsForARating() {
        val user = SignedInUser.create()
        UserInfo.setCreateStoryCount(app, 3)  // as the create screen counts each story made
        AppConstant.RATING_COUNT = 0
        // Account.open brings the Dashboard up and lets the app run for one second before the tap.
        val dashboard = Account.open(Intent(app, DashboardActivity::class.java)).get()
        dashboard.requireViewById<android.view.View>(R.id.library).performClick()
        AppRun.idle(1_000)
        tapInDialog(R.id.tvCancel)
        assertEquals(SupportActivity::class.java.name, AppRun.nextStarted(1_000)?.component?.className)
        assertEquals(1, user.rating_count)
        // Three was stored above, so a reading of four means the count moved on by exactly one.
        assertEquals(4, UserInfo.getCreateStoryCount(app))
    }
}
