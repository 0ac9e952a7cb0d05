/*
 * Drives the screens that finish sign-up and sign-in. The stub server starts before each test and
 * stops after it. Each test writes the app's session into UserInfo, builds the screen with
 * Robolectric and taps through its views and dialogs with shared helpers. It then checks two
 * things: the intent of the next started activity, and the account state kept in the server's
 * Store (tokens, prefs, the deleted flag). The app reads these UserInfo settings back, so they
 * must be written before the activity is built.
 */
package com.app.storytimeai.authentication

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.longonboarding.StandInSignIn
import com.app.storytimeai.longonboarding.deviceOn
import com.app.storytimeai.longonboarding.existingAccount
import com.app.storytimeai.longonboarding.tap
import com.app.storytimeai.longonboarding.tapInDialog
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SignUpCompletionTest {
    /**
     * UserInfo reads and writes through this application, so what a test stores is what the
     * activities it builds will read.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** A new Google account, signed in on this device, on the review screen that sign-up opens. */
    private fun reviewScreenOfNewAccount(email: String): ReviewContentActivity {
        val account = existingAccount(email)
        // The account's token and login type are copied into UserInfo, so the review screen built
        // next runs as that signed-in user.
        UserInfo.setToken(app, account.token)
        UserInfo.setLoginType(app, account.login_type)
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller taps them.
        return Robolectric.buildActivity(ReviewContentActivity::class.java).setup().get()
    }

    /**
     * A guest stopped by the sign-in wall signs in to an existing account and is taken
     * where they were going (here support).
     */
    @Test
    fun signInWallReturnsToTheStoredTarget() {
        // This device id differs from the one used in invalidTokenLogsOutToAFreshGuest, so each
        // test has its own id.
        deviceOn("0a0b0c0d0e0f0b10")
        val account = existingAccount("cleo.wall@example.com", "Cleo")
        // The "support" target is stored before the wall opens. After sign-in the app is expected
        // to route there with come_from "sign_up".
        UserInfo.setComeFrom(app, "support")
        val wall = Robolectric.buildActivity(SocialSignupActivity::class.java).setup().get()
        wall.tap(R.id.googleLogin)
        // The e-mail is the one used to make the account above, so this sign-in reaches an
        // existing account rather than a new one.
        StandInSignIn(wall).submit("cleo.wall@example.com", "Cleo")

        val next = AppRun.nextStarted(15_000)
        assertEquals(SupportActivity::class.java.name, next?.component?.className)
        assertEquals("sign_up", next?.getStringExtra("come_from"))
        // The token the app now holds must resolve in Store to the same user id as the existing
        // account. That shows the session belongs to it.
        assertEquals(account.user_id, Store.tokens[UserInfo.getToken(app)]?.id)
    }

    /**
     * The terms must be ticked; then the e-mail choices (deals turned off) go to the
     * stand-in and profile creation opens.
     */
    @Test
    fun acceptingTermsStoresTheEmailChoicesAndOpensProfileCreation() {
        val review = reviewScreenOfNewAccount("dora.terms@example.com")
        review.tap(R.id.termsAndCondition)
        review.tap(R.id.proceed)
        // With the terms not ticked, proceed shows a dialog instead of starting an activity. Its
        // tv1 text must equal the accept_terms_condition string.
        assertEquals(app.getString(R.string.accept_terms_condition),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv1).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // Tapping the terms box again ticks it, so this time proceed is allowed.
        review.tap(R.id.termsAndCondition)
        review.tap(R.id.chooseNotificationLayout)
        // switchh1 sits under the notification choices opened just before. Turning it off is what
        // leaves deal_offer_status "off" while new_content_status stays "on".
        review.tap(R.id.switchh1)
        review.tap(R.id.proceed)
        val next = AppRun.nextStarted(15_000)
        assertEquals(CreateProfileActivity::class.java.name, next?.component?.className)
        assertEquals("sign_up", next?.getStringExtra("edit_profile_from"))
        val prefs = Store.tokens[UserInfo.getToken(app)]!!.prefs
        // Comparing the two prefs as a Pair checks both in one assertion, e.g. ("off", "on").
        assertEquals("off" to "on", prefs["deal_offer_status"] to prefs["new_content_status"])
    }

    /** The terms link of the review screen, readable on its background, opens the terms page in the in-app browser. */
    @Test
    fun termsLinkOpensTheTermsPage() {
        val review = reviewScreenOfNewAccount("tom.terms@example.com")
        val terms = review.findViewById<CheckBox>(R.id.termsAndCondition)
        val back = Color.luminance((terms.background as ColorDrawable).color)
        // Offsets 24 to 25 fall inside the link part of the label. getSpans returns the spans that
        // overlap that range, and single() fails if there is none or more than one.
        val link = (terms.text as Spanned).getSpans(24, 25, ForegroundColorSpan::class.java).single().foregroundColor
        // Color.luminance ranges from 0 to 1. The link colour and the plain text colour must each
        // be more than 0.5 above the background; for example, text at 1.0 on a background at 0.2
        // passes with 0.8.
        assertTrue(listOf(link, terms.currentTextColor).all { Color.luminance(it) - back > 0.5 })
        (terms.text as Spanned).getSpans(24, 25, ClickableSpan::class.java).single().onClick(terms)

        // nextStartedActivity takes the intent the span started. That intent is used to build
        // WebViewActivity, so its title and loaded url can be checked.
        val page = shadowOf(app).nextStartedActivity
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(app.getString(R.string.terms_condition), browser.findViewById<TextView>(R.id.textView).text.toString())
        assertTrue(page.getStringExtra("url")!!.endsWith("/terms_condition.html"))
        // The shadow WebView records the last url passed to loadUrl, which must match the intent's
        // url extra.
        assertEquals(page.getStringExtra("url"), shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** Back on the review screen, confirmed, deletes the new account and opens the dashboard. */
    @Test
    fun backFromReviewDeletesTheNewAccount() {
        val review = reviewScreenOfNewAccount("eve.back@example.com")
        // The token is read before back, because afterwards UserInfo's token is "".
        val token = UserInfo.getToken(app)
        review.tap(R.id.back)
        // Back opens a confirmation dialog, and tvClear confirms it.
        tapInDialog(R.id.tvClear)

        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        // After deletion Store still holds the account with deleted set, so the saved token still
        // finds it.
        assertTrue(Store.tokens[token]!!.deleted)
        assertEquals("", UserInfo.getToken(app))
    }

    /**
     * A session the backend no longer knows ends; after the notice a fresh guest is made
     * and the dashboard opens, with the tutorial flags kept.
     */
    @Test
    fun invalidTokenLogsOutToAFreshGuest() {
        deviceOn("0a0b0c0d0e0f0b11")
        // Store has no entry for this token, so the session is unknown to the server when proceed
        // calls it.
        UserInfo.setToken(app, "usr_unknown")
        UserInfo.setLoginType(app, "google")
        // The tutorial flag is set first so that the last assertion shows the logout keeps it.
        UserInfo.setIsTTSTutorialDone(app, true)
        val review = Robolectric.buildActivity(ReviewContentActivity::class.java).setup().get()
        review.tap(R.id.proceed)
        tapInDialog(R.id.tvOk)
        // After tvOk closes the first dialog, the latest dialog must show the account_not_exist
        // text.
        assertEquals(app.getString(R.string.account_not_exist), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv1).text.toString())

        val next = AppRun.nextStarted(15_000)
        assertEquals(DashboardActivity::class.java.name, next?.component?.className)
        assertEquals("logout", next?.getStringExtra("dashboard_resume_type"))
        // A new guest token is stored and Store lists it as guest_user, while the signed-in token
        // is emptied.
        assertEquals("guest_user", Store.tokens[UserInfo.getGuestToken(app)]?.login_type)
        assertEquals("", UserInfo.getToken(app))
        assertTrue(UserInfo.getIsTTSTutorialDone(app))
    }
}
