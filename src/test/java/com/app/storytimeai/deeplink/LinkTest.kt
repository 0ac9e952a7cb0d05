package com.app.storytimeai.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.inappdailog.LowCreditPopUp
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.longonboarding.OnboardingReferralUsedFragment
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.reader.Reading
import com.app.storytimeai.reader.ShadowInertAnimatorSet
import com.app.storytimeai.reader.endPageTap
import com.app.storytimeai.setting.EnterReferralCodeBottomSheet
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.subscription.Account.withText
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.Preference
import com.app.storytimeai.util.UserInfo
import io.branch.referral.Branch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stub.server.Store
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Branch links: made by the app's share sheets (or by a marketer) at the Branch stand-in, tapped on another device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
class LinkTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        StubServer.start()
        Store.referralDevices.clear()  // this device has redeemed no code yet (the stand-in keeps state between tests)
        freshDevice()
    }

    @After
    fun stop() = StubServer.stop()

    /** A device the app has never run on, started anew (tests share one process): nothing stored, Branch made by the app's start. */
    private fun freshDevice() {
        Preference.getPreference(app).edit().clear().commit()
        app.getSharedPreferences("branch_referral_shared_pref", 0).edit().clear().commit()
        SignedInUser.freshProcess()
        Branch.getInstance()?.let { old ->
            val observer = Branch::class.java.getDeclaredField("activityLifeCycleObserver").apply { isAccessible = true }.get(old)
            app.unregisterActivityLifecycleCallbacks(observer as Application.ActivityLifecycleCallbacks)
        }
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        (app as AppApplication).onCreate()
    }

    /** The link at the end of the text the app sends, once Branch's session is open. */
    private fun shared(share: () -> Unit): String {
        Account.until { Branch.getInstance().latestReferringParams.length() > 0 }
        share()
        var sent = AppRun.nextStarted(1_000)
        while (sent != null && sent.action != Intent.ACTION_SEND) sent = AppRun.nextStarted(1_000)
        val link = sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n").trim()
        assertTrue(link, link.startsWith("https://storytime.app.link/"))
        return link
    }

    /** A marketer's link, made at the Branch stand-in with [params] as its data. */
    private fun marketingLink(vararg params: Pair<String, String>): String {
        val make = URL(WebConstants.BRANCH_API_URL + "v1/url").openConnection() as HttpURLConnection
        make.doOutput = true
        make.setRequestProperty("Content-Type", "application/json")
        make.outputStream.use { it.write(JSONObject().put("data", JSONObject(mapOf(*params))).toString().toByteArray()) }
        return JSONObject(make.inputStream.reader().readText()).getString("url")
    }

    /** [link] tapped on this device: a VIEW intent for the activity whose filter takes it, as the device starts it. */
    private fun tapped(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        return view.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the app (from the launcher, or a tapped link), signed in: the Dashboard comes up. */
    private fun launch(intent: Intent = AppRun.launcherIntent()): DashboardActivity {
        AppRun.bringUp(intent)
        return Account.open(Account.started(DashboardActivity::class.java)!!, 500).get() as DashboardActivity
    }

    /** A book's Share sends a link; on a friend's device it opens that story in the Reader, with Save. */
    @Test
    fun storyLink() {
        val story = Reading.userWithStory("lou@example.com")
        AppRun.bringUp(AppRun.launcherIntent())
        val reader = Reading.openFromLibrary().get()
        val link = shared {
            reader.endPageTap(R.id.tvShareStory)
            reader.supportFragmentManager.fragments.filterIsInstance<ShareBookVideoBottomSheet>().single().binding.cvShare.performClick()
        }
        freshDevice()
        Account.signedIn("parent@example.com")
        launch(tapped(link))
        val opened = Account.open(Account.started(ReaderActivity::class.java)!!).get() as ReaderActivity
        assertEquals(story, opened.intent.getIntExtra("story_id", 0))
        val book = opened.binding.bookView
        val last = book.adapter!!.itemCount - 1
        book.setCurrentItem(last, false)
        AppRun.idle(1_000)
        val end = (book.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(last)!!.itemView
        assertEquals(View.VISIBLE, end.findViewById<View>(R.id.tvSaveStory).visibility)
    }

    /** A shared video link opens the video player on that video. */
    @Test
    fun videoLink() {
        Account.signedIn("friend@example.com")
        val dashboard = launch()
        val link = shared {
            ShareBookVideoBottomSheet.newInstance("Video", "", "The Lantern", "", "", "http://127.0.0.1:7931/media/video/7.mp4",
                "2", "7", "The Lantern", "global").show(dashboard.supportFragmentManager, "")
            AppRun.idle(500)
            dashboard.supportFragmentManager.fragments.filterIsInstance<ShareBookVideoBottomSheet>().single().binding.cvShare.performClick()
        }
        freshDevice()
        Account.signedIn("parent@example.com")
        launch(tapped(link))
        val player = Account.started(RecommendedVideoActivity::class.java)!!
        assertEquals("link", player.getStringExtra("come_from"))
        assertEquals("7", player.getStringExtra("video_id"))
        assertEquals("The Lantern", player.getStringExtra("title"))
    }

    /** Share on the low-credit sheet sends an invite link; a signed-in friend gets the referral sheet with the code; Redeem credits it. */
    @Test
    fun referralLink() {
        val friend = Account.signedIn("friend@example.com")
        UserInfo.setAvailableCredit(app, 2f)
        val create = Account.open(Intent(app, CreateStoryActivity::class.java).putExtra("come_from", "home")).get() as CreateStoryActivity
        val link = shared { create.supportFragmentManager.fragments.filterIsInstance<LowCreditPopUp>().single().binding.cvShare.performClick() }
        freshDevice()
        val user = Account.signedIn("k9.invitee@example.com")  // an account no other test has redeemed a code on
        val credits = user.credits
        val dashboard = launch(tapped(link))
        AppRun.idle(2_000)
        val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<EnterReferralCodeBottomSheet>().single()
        assertEquals(friend.referal_code, sheet.binding.edtPromoCode.text.toString())
        sheet.binding.redeem.performClick()
        Account.until { user.credits > credits }
        assertEquals(credits + 10, user.credits)
    }

    /** Home's invite link opens a fresh install: the guest gets the friend's gift and onboarding starts at "referral used". */
    @Test
    fun installReferralLink() {
        val friend = Account.signedIn("friend@example.com")
        val dashboard = launch()
        val link = shared {
            dashboard.window.decorView.findViewById<View>(R.id.ivShareStory).performClick()
            AppRun.idle(500)
            dashboard.supportFragmentManager.fragments.filterIsInstance<com.app.storytimeai.bottomsheet.ShareAppBottomSheet>()
                .single().binding.cvShare.performClick()
        }
        freshDevice()
        AppRun.bringUp(tapped(link))
        val onboarding = Account.open(Account.started(OnboardingActivity::class.java, 15_000)!!).get() as FragmentActivity
        val guest = Store.tokens[UserInfo.getGuestToken(app)]!!
        assertEquals(Store.data.getAsJsonObject("dynamic_values")["initial_credits"].asInt + 10, guest.credits)
        val shown = onboarding.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.toString(), shown.single() is OnboardingReferralUsedFragment)
        assertEquals(friend.referal_code, onboarding.window.decorView.findViewById<TextView>(R.id.text3).text.toString())
    }

    /** An invite link whose code the backend does not know, on a fresh install: onboarding still starts. */
    @Test
    fun installLinkWithAnUnknownCode() {
        val link = marketingLink("open_page" to "referralCode", "referral_code" to "NOSUCHCODE")
        AppRun.bringUp(tapped(link))
        assertNotNull(Account.started(OnboardingActivity::class.java, 15_000))
    }

    /** A credit flash-sale link opens the flash-sale credit paywall. */
    @Test
    fun flashSaleLink() {
        Account.signedIn("parent@example.com")
        launch(tapped(marketingLink("open_page" to "creditFlashSale")))
        Account.open(Account.started(CreditPurchaseActivity::class.java)!!)
        val paywall = Account.next().get()
        assertTrue(paywall.window.decorView.withText("Paywall: CreditFlashSaleMobile") != null)
    }

    /** A premium link opens the paywall; a redirection link of type library opens My Library. */
    @Test
    fun marketingLinks() {
        Account.signedIn("fan@example.com")
        launch(tapped(marketingLink("open_page" to "premium")))
        assertTrue(Account.started(PremiumActivity::class.java) != null)
        freshDevice()
        Account.signedIn("fan@example.com")
        val dashboard = launch(tapped(marketingLink("redirection" to "1", "type" to "library")))
        AppRun.idle(1_000)
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.container) is PersonalLibraryFragment)
    }
}
