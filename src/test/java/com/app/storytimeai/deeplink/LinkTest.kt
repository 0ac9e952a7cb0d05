package com.app.storytimeai.deeplink

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.longonboarding.OnboardingReferralUsedFragment
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.setting.EnterReferralCodeBottomSheet
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.subscription.Account.withText
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.util.Preference
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stub.server.Store
import stub.server.StubServer

/** Branch links a user taps (README: their parameters are handed to the app's Branch session callback). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BranchLink::class], instrumentedPackages = ["io.branch.referral"])
class LinkTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        StubServer.start()
        Store.referralDevices.clear()  // this device has redeemed no code yet (the stand-in keeps state between tests)
    }

    @After
    fun stop() {
        BranchLink.link = null
        StubServer.stop()
    }

    /** Taps the link: the app starts from the launcher and the Dashboard comes up. */
    private fun launch(): DashboardActivity {
        AppRun.bringUp(AppRun.launcherIntent())
        return Account.open(Account.started(DashboardActivity::class.java)!!, 500).get() as DashboardActivity
    }

    /** M1: a friend's story link opens that story in the Reader, with Save. */
    @Test
    fun storyLink() {
        Account.signedIn("friend@example.com")
        val story = Account.story()
        Account.signedIn("parent@example.com")
        BranchLink.clicked("story_id" to "${story.story_id}", "profile_id" to "${story.profile_id}")
        launch()
        val reader = Account.open(Account.started(ReaderActivity::class.java)!!).get() as ReaderActivity
        assertEquals(story.story_id, reader.intent.getIntExtra("story_id", 0))
        val book = reader.binding.bookView
        val last = book.adapter!!.itemCount - 1
        book.setCurrentItem(last, false)
        AppRun.idle(1_000)
        val end = (book.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(last)!!.itemView
        assertEquals(View.VISIBLE, end.findViewById<View>(R.id.tvSaveStory).visibility)
    }

    /** M2: a shared video link opens the video player on that video. */
    @Test
    fun videoLink() {
        Account.signedIn("parent@example.com")
        BranchLink.clicked("videoURL" to "http://127.0.0.1:7931/media/video/7.mp4", "video_id" to "7", "category_id" to "2",
            "video_title" to "The Lantern", "type" to "global")
        launch()
        val player = Account.started(RecommendedVideoActivity::class.java)!!
        assertEquals("link", player.getStringExtra("come_from"))
        assertEquals("7", player.getStringExtra("video_id"))
        assertEquals("The Lantern", player.getStringExtra("title"))
    }

    /** M3: a friend's referral link opens the referral sheet with the code filled in; Redeem credits it. */
    @Test
    fun referralLink() {
        val friend = Account.signedIn("friend@example.com")
        val user = Account.signedIn("parent@example.com")
        val credits = user.credits
        BranchLink.clicked("open_page" to "referralCode", "referral_code" to friend.referal_code, "user_name" to "Sam")
        val dashboard = launch()
        AppRun.idle(2_000)
        val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<EnterReferralCodeBottomSheet>().single()
        assertEquals(friend.referal_code, sheet.binding.edtPromoCode.text.toString())
        sheet.binding.redeem.performClick()
        Account.until { user.credits > credits }
        assertEquals(credits + 10, user.credits)
    }

    /** K8: a referral link opens a fresh install: the guest gets the friend's gift and onboarding starts at "referral used". */
    @Test
    fun installReferralLink() {
        val friend = Account.signedIn("friend@example.com")
        Preference.getPreference(app).edit().clear().commit()  // a fresh install on this device
        BranchLink.clicked("referral_code" to friend.referal_code, "user_name" to "Sam")
        AppRun.bringUp(AppRun.launcherIntent())
        val onboarding = Account.open(Account.started(OnboardingActivity::class.java, 15_000)!!).get() as FragmentActivity
        val guest = Store.tokens[UserInfo.getGuestToken(app)]!!
        assertEquals(Store.data.getAsJsonObject("dynamic_values")["initial_credits"].asInt + 10, guest.credits)
        val shown = onboarding.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.toString(), shown.single() is OnboardingReferralUsedFragment)
        assertEquals(friend.referal_code, onboarding.window.decorView.findViewById<TextView>(R.id.text3).text.toString())
    }

    /** K3: a credit flash-sale link opens the flash-sale credit paywall. */
    @Test
    fun flashSaleLink() {
        Account.signedIn("parent@example.com")
        BranchLink.clicked("open_page" to "creditFlashSale")
        launch()
        Account.open(Account.started(CreditPurchaseActivity::class.java)!!)
        val paywall = Account.next().get()
        assertTrue(paywall.window.decorView.withText("Paywall: CreditFlashSaleMobile") != null)
    }

    /** M4: a marketing link with redirection type library opens My Library. */
    @Test
    fun redirectionLink() {
        Account.signedIn("parent@example.com")
        BranchLink.clicked("redirection" to "1", "type" to "library")
        val dashboard = launch()
        AppRun.idle(1_000)
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.container) is PersonalLibraryFragment)
    }
}
