/*
 * Robolectric tests that drive the Dashboard's Home fragment against the stub server and check
 * what its views show and which screen each tap opens. Each test runs between SignedInUser.serve
 * and SignedInUser.stop. It creates its user through the server's API first, because the app reads
 * the stored token when it starts. It then brings up DashboardActivity and idles app time so the
 * server's answers land. Checks go through Home's binding, the next started intent, or the
 * server's Store, which the tests both read (credits, notices) and change (banners, badge points).
 */
package com.app.storytimeai.dashboard.home

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.inappdailog.ClaimRewardInAppPopUp
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.DiscoverFragment
import com.app.storytimeai.dashboard.video.VideoFragment
import com.app.storytimeai.dashboard.video.GlobalPersonalBookActivity
import com.app.storytimeai.setting.EnterReferralCodeBottomSheet
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import stub.server.Store
import com.app.storytimeai.util.UserInfo
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun serve() = SignedInUser.serve()

    @After
    fun stop() = SignedInUser.stop()

    /**
     * Takes the last HomeFragmentDailyReward in the dashboard's fragment manager list, so tests
     * always read the instance attached most recently.
     */
    private fun home(dashboard: DashboardActivity) =
        dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragmentDailyReward>().last()

    /** A signed-in user launches the app and sees Home filled from the stand-in. */
    @Test
    fun signedInUserSeesHome() {
        // Created before launch: the launcher reads the token and the flags that create() stores.
        val user = SignedInUser.create()
        AppRun.bringUp(AppRun.launcherIntent())
        // Waits up to 6 s of app time for the launcher screen to forward somewhere; a null here
        // fails the test through !!.
        val next = AppRun.nextStarted(6_000)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The 3 s idle lets Home's requests return before the banner count, streak, plan and
        // balance are read.
        val b = home(AppRun.bringUp(next).get() as DashboardActivity).also { AppRun.idle(3_000) }.binding
        assertEquals(3, b.banners.adapter!!.itemCount)
        assertEquals("0 days", b.tvStreakCount.text.toString())
        assertEquals("Claim", b.claim.text.toString())
        assertEquals("Basic", b.tvSubscriptionPlanName.text.toString())
        // The balance is printed as a leading space plus the Float form, so 5 credits read " 5.0".
        assertEquals(" ${user.credits.toFloat()}", b.tvCreditBalanceValue.text.toString())
    }

    /** Claim (tapped twice): the first claim adds the stand-in's credits and starts the countdown, the second is refused. */
    @Test
    fun claimAddsCreditsOnceADay() {
        val user = SignedInUser.create()
        val before = user.credits
        val dashboard = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)).get() as DashboardActivity
        // Moves app time past 12 s, the longest request interval named in SignedInUser.serve, so
        // Home's timed requests have run before the taps.
        AppRun.idle(13_000)
        val b = home(dashboard).binding
        // Both taps go out before any idle, so the second claim reaches the server after the first
        // and is refused.
        b.claim.performClick()
        b.claim.performClick()
        AppRun.idle(3_000)

        // Only one credit was added although there were two taps.
        assertEquals(before + 1, user.credits)
        val popup = dashboard.supportFragmentManager.fragments.filterIsInstance<ClaimRewardInAppPopUp>().single()
        assertTrue(popup.binding.tv2.text.toString(), popup.binding.tv2.text.startsWith("You claimed 1 credit"))
        // Reads tv1 from every dialog shown so far; dialogs without that view yield "null" and
        // cannot match.
        val refusal = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(R.id.tv1)?.text.toString() }
        assertTrue(refusal.toString(), "Reward already claimed, come back tomorrow" in refusal)
        assertEquals(" ${(before + 1).toFloat()}", b.tvCreditBalanceValue.text.toString())
        assertEquals("Unavailable", b.claim.text.toString())
        assertEquals(View.VISIBLE, b.timer.visibility)
        // After a claim the countdown starts just under a day, so it reads "23 : 59…".
        assertTrue(b.timer.text.toString(), b.timer.text.startsWith("23 : 59"))
    }

    /**
     * Opens the Dashboard directly (no launcher) and idles 2 s so Home has loaded before the
     * caller reads it.
     */
    private fun openHome(): Pair<DashboardActivity, HomeFragmentDailyReward> {
        val d = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)).get() as DashboardActivity
        AppRun.idle(2_000)
        return d to home(d)
    }

    /** The info icon lists the stand-in's reward rules, numbered. */
    @Test
    fun rewardRules() {
        SignedInUser.create()
        openHome().second.binding.dailyRewardInfoIcon.performClick()
        val info = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvInfo).text.toString()
        // The server's rules arrive as a list and are shown one per line, numbered from 1, each
        // ending in a newline.
        assertEquals("1. Claim 1 free credit every day\n2. Claim 7 days in a row for 5 bonus credits\n", info)
    }

    /** The info icon opens the credit-terms popup; Subscribe opens the premium screen, and once subscribed Buy credits opens the credit screen. */
    @Test
    fun planBox() {
        SignedInUser.create()
        val dashboard = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        AppRun.idle(2_000)
        val b = home(dashboard.get() as DashboardActivity).binding
        b.infoIcon.performClick()
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.tvInfo) != null })
        b.subscribeNow.performClick()
        assertEquals(PremiumActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)

        // Marks the user subscribed directly on the server, as a purchase on the premium screen
        // would.
        StubServer.setSubscribed(UserInfo.getToken(dashboard.get()), true)  // bought there (test-only hook)
        AppRun.idle(13_000)  // Home asks for the subscription at most every 12 s
        // Pausing and resuming runs Home's resume path, which fetches the plan again now that the
        // 12 s interval has passed.
        dashboard.pause().resume()  // back from the premium screen
        AppRun.idle(2_000)
        assertEquals("Buy credits", b.subscribeNow.text.toString())
        b.subscribeNow.performClick()
        assertEquals(CreditPurchaseActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
    }

    /** Each banner's redirect_page opens its screen. */
    @Test
    fun bannersOpenTheirScreens() {
        SignedInUser.create()
        // Store is shared by all tests in the process, so the added banners are removed in the
        // finally block below.
        val banners = Store.data.getAsJsonArray("banners")
        // The server already has 3 banners (positions 0–2), so these land at 3–7: Premium at 3,
        // Credit Bundle at 4, "" at 5, Video List at 6, Personal Library at 7.
        val added = listOf("Premium Subscription", "Credit Bundle", "", "Video List", "Personal Library").map { page ->
            JsonObject().apply {
                addProperty("image", "banner1"); addProperty("banner_label", page); addProperty("buttton_label", "Go")
                // Only the banner with an empty redirect_page carries an external link, which
                // tap(5) expects as the VIEW intent's data.
                addProperty("redirect_page", page); addProperty("external_link", if (page == "") "https://example.com/offer" else "")
            }
        }
        added.forEach(banners::add)
        try {
            val d = openHome().first
            // Looks up Home again on every tap, because tab banners replace it and the home tab
            // brings back a new view.
            fun tap(i: Int): Intent? {
                val pager = home(d).binding.banners
                // Jumps without animation, then idles so ViewPager2's inner RecyclerView binds the
                // holder for position i before it is clicked.
                pager.setCurrentItem(i, false)
                AppRun.idle(200)
                (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
                return AppRun.nextStarted(500)
            }
            assertEquals(CreateStoryActivity::class.java.name, tap(0)!!.component!!.className)
            assertEquals(GlobalPersonalBookActivity::class.java.name, tap(1)!!.component!!.className)
            assertEquals(PremiumActivity::class.java.name, tap(3)!!.component!!.className)
            // A Basic user tapping Credit Bundle starts no activity; a dialog offers premium, and
            // its OK opens PremiumActivity.
            assertEquals(null, tap(4))  // Credit Bundle: a Basic user is offered premium first
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
            assertEquals(PremiumActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
            assertEquals("https://example.com/offer", tap(5)!!.dataString)
            // Banners 2, 6 and 7 switch the Dashboard's container to a tab instead of starting an
            // activity.
            for ((i, tab) in listOf(2 to DiscoverFragment::class.java, 6 to VideoFragment::class.java, 7 to PersonalLibraryFragment::class.java)) {
                tap(i)
                assertTrue(tab.isInstance(d.supportFragmentManager.findFragmentById(R.id.container)))
                d.findViewById<View>(R.id.home).performClick()  // back to Home for the next banner
                AppRun.idle(2_000)
            }
        } finally {
            added.forEach(banners::remove)
        }
    }

    /** The badge strip shows each badge's tier from quest_status; a badge opens the badges screen on its type. */
    @Test
    fun badgeStrip() {
        val user = SignedInUser.create()
        // Five created stories put the create-story badge at silver; the video badge has no points
        // and stays locked.
        user.points[0] = 5  // five stories: silver
        val b = openHome().second.binding
        assertEquals(R.drawable.create_story_silver, shadowOf(b.ivCreateStory.drawable).createdFromResId)
        assertEquals(R.drawable.create_story_lock, shadowOf(b.ivCreateVideo.drawable).createdFromResId)
        b.ivCreateStory.performClick()
        val badges = AppRun.nextStarted(500)!!
        assertEquals(GamificationInfoActivity::class.java.name, badges.component!!.className)
        // The badges screen receives the badge type as the string "1" for create-story.
        assertEquals("1", badges.getStringExtra("type"))
    }

    /** A friend's code entered on Home credits the user; the sheet's refresh broadcast redraws the box from the stand-in. */
    @Test
    fun referralCodeCreditsTheBox() {
        // The friend is created first. The second create() overwrites the stored token, so the app
        // runs as the second user.
        val code = SignedInUser.create("friend${System.nanoTime()}@example.com").referal_code
        val user = SignedInUser.create()
        val before = user.credits
        // a device that has not redeemed a code yet (the stand-in remembers devices)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "home${System.nanoTime()}")
        val (d, home) = openHome()
        // Lets the throttled requests pass before the sheet is opened.
        AppRun.idle(13_000)
        home.binding.layoutEnterReferral.performClick()
        AppRun.idle(500)
        val sheet = d.supportFragmentManager.fragments.filterIsInstance<EnterReferralCodeBottomSheet>().single()
        sheet.binding.edtPromoCode.setText(code)
        sheet.binding.redeem.performClick()
        AppRun.idle(2_000)
        // Dismisses the success dialog; the refresh broadcast then redraws the box.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        AppRun.idle(2_000)
        // A redeemed code adds 10 credits to the one who enters it.
        assertEquals(before + 10, user.credits)
        assertEquals(" ${user.credits.toFloat()}", home.binding.tvCreditBalanceValue.text.toString())
        // Once a code is redeemed, the entry is hidden.
        assertEquals(View.GONE, home.binding.layoutEnterReferral.visibility)
    }

    /** The share icon opens the invite sheet with the share credits; Share sends the user's code. */
    @Test
    fun inviteFriends() {
        SignedInUser.create()
        val (d, home) = openHome()
        home.binding.ivShareStory.performClick()
        AppRun.idle(500)
        val sheet = d.supportFragmentManager.fragments.filterIsInstance<ShareAppBottomSheet>().single()
        // The sheet's text includes the share reward as " 10 ", with spaces around it so digits
        // inside other numbers do not match.
        assertTrue(sheet.binding.tv2.text.toString(), sheet.binding.tv2.text.contains(" 10 "))
        sheet.binding.cvShare.performClick()
        val share = AppRun.nextStarted(500)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text carries the code saved by create(), read back from UserInfo.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(UserInfo.getReferalCode(d)))
    }

    /** On a first run the referral tip shows, OK leads to the daily-reward tip, OK there ends the tips for good. */
    @Test
    fun firstRunTips() {
        SignedInUser.create()
        val b = openHome().second.binding
        assertEquals(View.VISIBLE, b.tvReferralTutorial.visibility)
        b.referralTutorialOk.performClick()
        assertEquals(View.GONE, b.tvReferralTutorial.visibility)
        assertEquals(View.VISIBLE, b.tvDailyRewardTutorial.visibility)
        b.dailyRewardTutorialOk.performClick()
        assertEquals(View.GONE, b.tvDailyRewardTutorial.visibility)
        // The stored first-time flag is set once both tips are acknowledged, so they do not show
        // again.
        assertTrue(UserInfo.getFirstTimeInApp(RuntimeEnvironment.getApplication()))
    }
}
