package com.app.storytimeai.dashboard

import android.content.Intent
import android.view.View
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.home.HomeFragmentDailyReward
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.DiscoverFragment
import com.app.storytimeai.dashboard.video.VideoFragment
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.setting.LanguageSelectionActivity
import com.onesignal.OneSignal
import com.onesignal.common.events.EventProducer
import com.onesignal.core.internal.time.ITime
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationClickEvent
import com.onesignal.notifications.internal.NotificationClickResult
import com.onesignal.notifications.internal.lifecycle.INotificationLifecycleService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = SignedInUser.serve()

    @After
    fun stop() = SignedInUser.stop()

    private fun open() = AppRun.bringUp(Intent(app, DashboardActivity::class.java))

    private fun tab(d: DashboardActivity, id: Int): Any {
        d.findViewById<View>(id).performClick()
        AppRun.idle(1_000)
        return d.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    /**
     * Each tab opens its screen and Create opens the story wizard; without a profile Create
     * offers to make one; a guest's tab tap goes to sign-up.
     */
    @Test
    fun tabsOpenTheirScreens() {
        SignedInUser.create()
        val d = open().get() as DashboardActivity
        AppRun.idle(1_000)
        assertTrue(tab(d, R.id.library) is PersonalLibraryFragment)
        assertTrue(tab(d, R.id.coming_soon) is VideoFragment)
        assertTrue(tab(d, R.id.public_library) is DiscoverFragment)
        assertTrue(tab(d, R.id.home) is HomeFragmentDailyReward)
        d.findViewById<View>(R.id.createImage).performClick()
        assertEquals(CreateStoryActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)

        UserInfo.setProfileId(app, 123)  // the last profile was deleted: "no profile"
        d.findViewById<View>(R.id.createImage).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        assertEquals(CreateProfileActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)

        UserInfo.setToken(app, "")
        d.findViewById<View>(R.id.library).performClick()
        assertEquals(SocialSignupActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
        assertEquals("from_personal_library", UserInfo.getComeFrom(app))
    }

    /** Back in the app, the Dashboard sends the device's FCM token and takes the balance from the stand-in. */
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

    /** When the stand-in raises android_version above this build, the update sheet shows; back closes an optional one, not a mandatory one. */
    @Test
    fun updatePrompt() {
        SignedInUser.create()
        val values = Store.data.getAsJsonObject("dynamic_values")
        values.addProperty("ANDROID_VERSION", "9.0")
        fun sheetStaysOnBack(): Boolean {
            val d = open().get() as DashboardActivity
            AppRun.idle(3_000)
            val sheet = d.supportFragmentManager.findFragmentByTag("update") as BottomSheetMandatoryUpdateDialogFragment
            sheet.dialog!!.onBackPressed()
            AppRun.idle(500)
            return sheet.dialog?.isShowing == true
        }
        try {
            assertFalse(sheetStaysOnBack())
            SignedInUser.freshProcess()
            values.addProperty("ANDROID_UPDATE", "1")
            assertTrue(sheetStaysOnBack())
        } finally {
            values.addProperty("ANDROID_VERSION", "0")
            values.addProperty("ANDROID_UPDATE", "0")
        }
    }

    /** An unpaid user gets the premium paywall once per run; a paid one does not. */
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

    /** The push identity carries the account's state as tags. */
    @Test
    fun pushTags() {
        SignedInUser.create()
        open()
        AppRun.idle(2_000)
        val tags = OneSignal.User.getTags()
        assertEquals("10.0", tags["credits_remaining"])
        assertEquals("false", tags["has_subscription"])
    }

    /** The user taps a OneSignal notification sent from a template: the SDK hands the click to the app's (newest) click listener. */
    /** OneSignal hands a tapped notification to the click listener the application registered. */
    private fun oneSignalClick(template: String) {
        val lifecycle = OneSignal.services.getService(INotificationLifecycleService::class.java)
        val producer = lifecycle.javaClass.getDeclaredField("extOpenedCallback").apply { isAccessible = true }.get(lifecycle)
        val listener = (EventProducer::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
            .get(producer) as List<*>).last { it!!.javaClass.enclosingClass == AppApplication::class.java } as INotificationClickListener  // earlier tests' listeners hold earlier applications
        val payload = JSONObject().put("alert", "Make tonight's story").put("custom", JSONObject().put("i", "n1").put("tn", template).toString())
        val n = Notification(payload, OneSignal.services.getService(ITime::class.java))
        listener.onClick(NotificationClickEvent(n, NotificationClickResult(null, null)))
        AppRun.idle(500)
    }

    /**
     * A tapped template notification opens the wizard on a cold start (the launch reaches the
     * Dashboard) and with the Dashboard open (back in front); a guest's "Signup" opens sign-up.
     */
    @Test
    fun oneSignalTemplateRouting() {
        SignedInUser.create()
        oneSignalClick("Create Story")
        AppRun.bringUp(AppRun.launcherIntent())
        AppRun.bringUp(AppRun.nextStarted(5_000)!!.also { assertEquals(DashboardActivity::class.java.name, it.component!!.className) })
        assertEquals(CreateStoryActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
        val dashboard = open()
        AppRun.idle(1_000)
        oneSignalClick("Create Story")
        dashboard.pause().resume()
        assertEquals(CreateStoryActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
        UserInfo.setLanguageCode(app, "")  // with no language chosen, the Dashboard's receiver asks for one at once
        oneSignalClick("Create Story")
        assertEquals(LanguageSelectionActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
        UserInfo.setLanguageCode(app, "en")
        UserInfo.setToken(app, "")
        UserInfo.setIsGuest(app, true)
        oneSignalClick("Signup")
        dashboard.pause().resume()
        assertEquals(SocialSignupActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
    }
}
