package com.app.storytimeai.dashboard

import android.content.Intent
import android.view.View
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.home.HomeFragmentDailyReward
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.DiscoverFragment
import com.app.storytimeai.dashboard.video.VideoFragment
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stub.server.Store
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        SignedInUser.freshProcess()
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    private fun open() = AppRun.bringUp(Intent(app, DashboardActivity::class.java))

    private fun tab(d: DashboardActivity, id: Int): Any {
        d.findViewById<View>(id).performClick()
        AppRun.idle(1_000)
        return d.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    /** B2, N5: back in the app, the Dashboard sends the device's FCM token and takes the balance from the stand-in. */
    @Test
    fun resumeSyncsWithTheStandIn() {
        FcmToken.issued("fcm-device-token-1")
        val user = SignedInUser.create()
        val dashboard = open()
        AppRun.idle(2_000)
        dashboard.pause().stop()
        user.credits += 5  // e.g. a purchase on another device
        AppRun.idle(13_000)
        dashboard.restart().resume()
        AppRun.idle(2_000)
        assertEquals("fcm-device-token-1", user.device_token)
        val home = (dashboard.get() as DashboardActivity).supportFragmentManager.fragments
            .filterIsInstance<HomeFragmentDailyReward>().last()
        assertEquals(" ${user.credits.toFloat()}", home.binding.tvCreditBalanceValue.text.toString())
    }

    /** B3: when the stand-in raises android_version above this build, the update sheet shows. */
    @Test
    fun updatePrompt() {
        SignedInUser.create()
        val values = Store.data.getAsJsonObject("dynamic_values")
        values.addProperty("ANDROID_VERSION", "9.0")
        try {
            val d = open().get() as DashboardActivity
            AppRun.idle(3_000)
            assertTrue(d.supportFragmentManager.findFragmentByTag("update") is BottomSheetMandatoryUpdateDialogFragment)
        } finally {
            values.addProperty("ANDROID_VERSION", "0")
        }
    }

    /** B4: an unpaid user gets the premium paywall once per run; a paid one does not. */
    @Test
    fun automaticPaywall() {
        val user = SignedInUser.create()
        UserInfo.setIsAppKilledPremiumPopUp(app, false)  // as each launch leaves it
        open()
        val paywall = AppRun.nextStarted(3_000)!!
        assertEquals(PremiumActivity::class.java.name, paywall.component!!.className)
        assertEquals("PREMIUM_POPUP", paywall.getStringExtra("on_premium_from"))

        StubServer.setSubscribed(Store.tokens.entries.single { it.value == user }.key, true)
        UserInfo.setIsAppKilledPremiumPopUp(app, false)
        open()
        assertNull(AppRun.nextStarted(3_000))
    }
}
