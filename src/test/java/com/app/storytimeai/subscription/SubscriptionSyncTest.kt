/*
 * This test marks the signed-in user as subscribed through StubServer's hook and opens the
 * Dashboard with 13 seconds of idling. It expects the home fragment to show the first plan's name
 * from Store.data and a "Buy credits" button. It then ends the subscription and takes the
 * Dashboard through pause and resume. Finally it polls until the plan reads "Basic" and checks the
 * balance text.
 */
package com.app.storytimeai.subscription

import android.content.Intent
import com.app.storytimeai.AppRun
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.home.HomeFragmentDailyReward
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SubscriptionSyncTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    /** Home shows the plan the stand-in holds, and Basic again once the subscription has ended. */
    @Test
    fun homeFollowsTheSubscription() {
        val user = Account.signedIn("sync@example.com")
        StubServer.setSubscribed(UserInfo.getToken(app), true)  // bought on another device (test-only hook)
        val dashboard = Account.open(Intent(app, DashboardActivity::class.java), 13_000)
        // last() takes the most recently added HomeFragmentDailyReward if more than one is
        // attached.
        val home = (dashboard.get() as DashboardActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragmentDailyReward>().last().binding
        // The expected name is read from the first entry of the server data's plans array, not
        // written into the test.
        assertEquals(Store.data.getAsJsonArray("plans")[0].asJsonObject["name"].asString, home.tvSubscriptionPlanName.text.toString())
        assertEquals("Buy credits", home.subscribeNow.text.toString())

        StubServer.setSubscribed(UserInfo.getToken(app), false)  // the subscription ended
        // A pause followed by a resume drives the Dashboard back through its resume path while the
        // server state has changed.
        dashboard.pause().resume()
        // The wait polls in AppRun.STEP slices and stops after 15 seconds of app time even if the
        // plan still isn't "Basic".
        Account.until(15_000) { home.tvSubscriptionPlanName.text.toString() == "Basic" }
        assertEquals("Basic", home.tvSubscriptionPlanName.text.toString())
        // The balance shows as a float after a leading space, so 7 credits read " 7.0".
        assertEquals(" ${user.credits.toFloat()}", home.tvCreditBalanceValue.text.toString())
    }
}
