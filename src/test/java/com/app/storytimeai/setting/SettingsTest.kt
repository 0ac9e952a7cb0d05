/*
 * These tests sign a user up through Account.signedIn, open SettingActivity with Account.open, tap
 * a row and then check one of three things: the screen the app starts next, the text of a dialog,
 * or the records that StubServer's Store holds. Screens started by the app are read with
 * AppRun.nextStarted. When a test must act on one of them, Account.next brings it up first. Each
 * test starts its own StubServer and stops it afterwards, so users and records from one test don't
 * reach the next.
 */
package com.app.storytimeai.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.authentication.WebViewActivity
import com.app.storytimeai.subscription.Account.withText
import org.robolectric.shadows.ShadowDialog
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.api.RetrofitUtil
import org.robolectric.shadows.ShadowChoreographer
import com.app.storytimeai.longonboarding.tap
import com.app.storytimeai.longonboarding.tapInDialog
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /**
     * Each call builds a new SettingActivity and idles for one second, so calling it twice gives
     * two separate screens.
     */
    private fun settings() = Account.open(Intent(app, SettingActivity::class.java)).get()

    /** The Dashboard's gear opens settings with the plan "Basic" and the balance the stand-in holds. */
    @Test
    fun settingsShowPlanAndBalance() {
        val user = Account.signedIn("settings@example.com")
        user.credits = 7
        ShadowChoreographer.setPaused(true)  // the Dashboard's endless animations
        SignedInUser.freshProcess()
        // Three seconds of idling pass before the gear is tapped, so the Dashboard's subscription
        // call has answered by then.
        val dashboard = Account.open(Intent(app, DashboardActivity::class.java), 3_000).get()  // its is_subscribed stores the balance
        dashboard.requireViewById<View>(R.id.toolbar).requireViewById<View>(R.id.ivSetting).performClick()
        val settings = Account.next().get()
        assertEquals("Basic", settings.requireViewById<TextView>(R.id.tvSubscriptionPlanName).text.toString())
        // The 7 credits set above come back as the float 7.0, shown after a leading space.
        assertEquals(" 7.0", settings.requireViewById<TextView>(R.id.tvCreditBalanceValue).text.toString())
        // A Basic user doesn't get the manage row.
        assertTrue(settings.requireViewById<View>(R.id.manageSubscription).visibility != View.VISIBLE)
        settings.tap(R.id.confirm)  // "Go premium" opens the subscription paywall screen
        assertEquals(PremiumActivity::class.java.name, AppRun.nextStarted(1_000)?.component?.className)
    }

    /** The plan box: a premium user (paid only by this test) sees when the plan renews, manages the subscription in the store and buys credits. */
    @Test
    fun premiumUserManagesSubscriptionAndBuysCredits() {
        Account.signedIn("paid@example.com")
        StubServer.setSubscribed(UserInfo.getToken(app), true)
        // A first settings screen runs for a second and is then finished. Only the second one,
        // built afterwards, is checked.
        settings().finish()
        val settings = settings()
        assertEquals(View.VISIBLE, settings.requireViewById<View>(R.id.manageSubscription).visibility)
        // The expected text is "Renews on " followed by two digits, a slash, two digits, a slash,
        // four digits and a trailing space.
        assertTrue(settings.requireViewById<TextView>(R.id.tvExpiry).text.matches(Regex("Renews on \\d\\d/\\d\\d/\\d{4} ")))
        settings.tap(R.id.manageSubscription)
        val store = AppRun.nextStarted(1_000)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The view intent points at the Play Store's subscription page, with a sku query
        // parameter.
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/account/subscriptions?sku="))
        // For a premium user, the same confirm button opens CreditPurchaseActivity instead of
        // PremiumActivity.
        settings.tap(R.id.confirm)
        assertEquals(CreditPurchaseActivity::class.java.name, AppRun.nextStarted(1_000)?.component?.className)
    }

    /** Logging out tells the stand-in, then leaves a new guest on the Dashboard. */
    @Test
    fun logoutLeavesANewGuestOnTheDashboard() {
        val user = Account.signedIn("logout@example.com")
        settings().tap(R.id.layoutLogout)
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_logout),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCartWillBeClear).text.toString())
        tapInDialog(R.id.tvClear)
        // Two dialogs are answered in turn: tvClear confirms the logout and tvOk closes the
        // follow-up dialog.
        tapInDialog(R.id.tvOk)
        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(3_000)?.component?.className)
        assertTrue(UserInfo.getIsGuest(app))
        // The elvis operator lets both a null token and an empty token pass.
        assertEquals("", UserInfo.getToken(app) ?: "")
        // The non-null assertion fails unless the server knows the guest token that the device
        // stored.
        val guest = Store.tokens[UserInfo.getGuestToken(app)]!!
        assertEquals("guest_user", guest.login_type)
        assertNotEquals(user.id, guest.id)
    }

    /** Deleting the account removes it at the stand-in and leaves a fresh guest. */
    @Test
    fun deletingTheAccountLeavesAFreshGuest() {
        val user = Account.signedIn("delete@example.com")
        settings().tap(R.id.layoutAccountSetting)
        Account.next().get().tap(R.id.layoutDeleteAccount)
        tapInDialog(R.id.tvCancel)
        // Two dialogs are answered in this order: tvCancel on the first, tvOk on the second.
        tapInDialog(R.id.tvOk)
        assertTrue(user.deleted)
        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(3_000)?.component?.className)
        assertTrue(Store.tokens[UserInfo.getGuestToken(app)]!!.login_type == "guest_user")
    }

    /** "Yes" asks Play for the in-app review; this device has no Play Store, so the app says the review failed to start. */
    @Test
    fun ratingYesAsksForTheReview() {
        Account.signedIn("rate@example.com")
        settings().tap(R.id.layoutRateUs)
        tapInDialog(R.id.tvClear)
        // This returns tv1's text from the latest dialog only while that dialog is showing, and
        // null otherwise.
        fun said() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv1)?.text?.toString()
        // Account.until idles in AppRun.STEP slices for up to ten seconds of app time.
        Account.until { said() != null }
        assertEquals("In App ReviewFlow failed to start", said())
    }

    /** "No" to "enjoying the app?" opens support; a short message is refused, a long one reaches the stand-in. */
    @Test
    fun ratingNoLeadsToASupportTicket() {
        Account.signedIn("support@example.com")
        settings().tap(R.id.layoutRateUs)
        tapInDialog(R.id.tvCancel)
        val support = Account.next().get()
        assertTrue(support is SupportActivity)
        // The email field takes focus before its text is set, so the note below is styled as it is
        // for a focused field.
        support.requireViewById<EditText>(R.id.email).apply { requestFocus() }.setText("parent@example.com")
        val note = support.requireViewById<TextView>(R.id.text_email)  // white while the field is in focus
        // Light text on a dark background passes this check. For example, white on black gives 1.0
        // - 0.0 = 1.0, which is above 0.5.
        assertTrue(Color.luminance(note.currentTextColor) - Color.luminance((note.background as ColorDrawable).color) > 0.5)
        support.requireViewById<EditText>(R.id.edtDescription).setText("Too short")
        support.tap(R.id.send)
        // withText walks the dialog's views depth-first, so the check fails with null if no
        // TextView carries the message.
        assertEquals(app.getString(R.string.minimum_query), ShadowDialog.getLatestDialog().window!!.decorView
            .withText(app.getString(R.string.minimum_query))?.let { (it as TextView).text.toString() })
        assertTrue(Store.supportQueries.isEmpty())
        // The refusal is dismissed so that it is no longer the showing dialog when the send
        // confirmation appears.
        ShadowDialog.getLatestDialog().dismiss()
        support.requireViewById<EditText>(R.id.edtDescription).setText("The narration stops after the second page.")
        support.tap(R.id.send)
        tapInDialog(R.id.tvOk)
        // single() fails unless exactly one query reached the server.
        assertEquals("parent@example.com", Store.supportQueries.single()["email"])
        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(1_000)?.component?.className)
    }

    /** The credit history lists the user's story and video charges with their dates; the 1-month filter keeps them; the purchase tab is empty. */
    @Test
    fun creditHistoryListsChargesAndFilters() {
        val user = Account.signedIn("history@example.com")
        val story = Account.story()  // a story and its video, made by the app's calls
        // createVideo runs synchronously through execute(), so the video's charge is recorded
        // before the count below is taken.
        RetrofitUtil.getInstance().createVideo("Bearer ${UserInfo.getToken(app)}",
            hashMapOf("story_id" to story.story_id, "profile_id" to story.profile_id, "lang" to "en")).execute()
        // Two transactions are expected, one for the story and one for its video.
        assertEquals(2, Store.txns.count { it.user_id == user.id })
        settings().tap(R.id.layoutHistory)
        val history = Account.next(3_000).get()
        // This reads only the children the RecyclerView has laid out, not the adapter's item
        // count.
        fun rows() = history.requireViewById<RecyclerView>(R.id.rcyCredit).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) } }
        fun costs() = rows().map { it.requireViewById<TextView>(R.id.tvCreditValue).text.toString() }
        // The costs must match the server's charges in the same order, for example ["x", "y"] for
        // two transactions.
        val charged = Store.txns.filter { it.user_id == user.id }.map { "${it.credit_usage}" }
        assertEquals(charged, costs())
        assertTrue(rows().all { it.requireViewById<TextView>(R.id.tvProfileName).text == "Maya" })
        assertTrue(rows().all { it.requireViewById<TextView>(R.id.tvDate).text.isNotBlank() })
        assertTrue(history.requireViewById<ImageView>(R.id.ivFilter).let { it.isShown && it.drawable.intrinsicWidth > 0 })
        history.tap(R.id.ivFilter)
        tapInDialog(R.id.layout1)
        // The filter is applied by tapping layout1 and then appply.
        tapInDialog(R.id.appply)
        Account.idle(1_000)
        assertEquals(charged, costs())
        history.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        Account.idle(2_000)  // an unpaid user has no purchases
        // The cast to FragmentActivity reaches supportFragmentManager. single() fails unless
        // exactly one PurchaseHistoryFragment is attached.
        val purchases = (history as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PurchaseHistoryFragment>().single().binding
        assertTrue(purchases.noData.isShown && !purchases.rcyPurchase.isShown)
    }

    /** Privacy, terms, cancel-subscription and about pages open in the web view. */
    @Test
    fun pagesOpenInTheWebView() {
        Account.signedIn("pages@example.com")
        val settings = settings()
        // This returns the url extra only when the next started screen is WebViewActivity.
        // Otherwise it returns null, and the caller's non-null assertion fails.
        fun page(): String? = AppRun.nextStarted(1_000)?.takeIf { it.component?.className == WebViewActivity::class.java.name }
            ?.getStringExtra("url")
        settings.tap(R.id.layoutAbout)
        assertTrue(page()!!.endsWith("about_us.html"))
        settings.tap(R.id.layoutDataPrivacy)
        val privacy = Account.next().get()
        privacy.tap(R.id.layoutPrivacyPolicy)
        assertTrue(page()!!.endsWith("privacy_policy.html"))
        privacy.tap(R.id.layoutTermsCondition)
        assertTrue(page()!!.endsWith("terms_condition.html"))
        // These taps go to the first settings screen again, not to the privacy screen.
        settings.tap(R.id.layoutAccountSetting)
        Account.next().get().tap(R.id.layoutCancelSubscription)
        assertTrue(page()!!.endsWith("cancel_subscription.html"))
    }
}
