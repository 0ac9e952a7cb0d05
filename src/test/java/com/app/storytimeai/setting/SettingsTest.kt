package com.app.storytimeai.setting

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.library.Screen
import com.app.storytimeai.library.Stand
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // animations that repeat forever: frames only as app time passes
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))  // throttles count from boot
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    private fun open(type: Class<out Activity>, intent: Intent = Intent(app, type)): Activity {
        val a = AppRun.bringUp(intent).get()
        AppRun.idle(1500)
        return a
    }

    private fun settings() = open(SettingActivity::class.java)

    /** Taps the view and returns the screen the app then starts. */
    private fun next(id: Int): Intent {
        Screen.tap(id, 500)
        return Screen.started()
    }

    private fun page(intent: Intent) = intent.component!!.className to intent.getStringExtra("url")

    /** J1: from the Dashboard's gear the user sees the Basic plan and the balance the stand-in holds. */
    @Test
    fun openSettingsFromTheGear() {
        Stand.signIn("j1@example.com", credits = 37)
        val dashboard = open(DashboardActivity::class.java)
        dashboard.findViewById<android.view.View>(R.id.toolbar).findViewById<android.view.View>(R.id.ivSetting).performClick()
        val setting = open(SettingActivity::class.java, Screen.started())
        assertEquals("Basic", Screen.text(R.id.tvSubscriptionPlanName))
        assertEquals("37.0", Screen.text(R.id.tvCreditBalanceValue).trim())
        assertFalse(setting.findViewById<TextView>(R.id.guestName).isShown)
    }

    /** J1: a guest sees the guest label with the number of the guest account. */
    @Test
    fun guestSeesTheGuestLabel() {
        val guest = Stand.call("POST", "guestUser", form = mapOf("UUID" to "j1-guest", "lang" to "en")).getAsJsonObject("data")
        UserInfo.setIsGuest(app, true)
        UserInfo.setGuestToken(app, guest["token"].asString)
        UserInfo.setUserId(app, guest["user_id"].asInt)
        settings()
        assertEquals("Signed in as Guest user" + guest["user_id"].asInt, Screen.text(R.id.guestName))
    }

    /** J2: only a premium user is offered "Manage subscription", which opens the store's subscriptions page. */
    @Test
    fun manageSubscriptionForPremiumOnly() {
        val token = Stand.signIn("j2@example.com")
        settings().let { assertFalse(it.findViewById<TextView>(R.id.manageSubscription).isShown) }

        StubServer.setSubscribed(token, true)
        UserInfo.setIsPremium(app, true)  // as the last is_subscribed answer stored it
        settings()
        val store = next(R.id.manageSubscription)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/account/subscriptions?sku="))
        StubServer.setSubscribed(token, false)
    }

    /** J3: "Go premium" opens the paywall; without an account the user is sent to sign-up. */
    @Test
    fun goPremiumOrSignUp() {
        Stand.signIn("j3@example.com")
        settings()
        assertEquals("com.app.storytimeai.subscription.PremiumActivity", next(R.id.confirm).component!!.className)

        UserInfo.setToken(app, "")
        settings()
        assertEquals("com.app.storytimeai.authentication.SocialSignupActivity", next(R.id.confirm).component!!.className)
    }

    /** J5: "Invite a friend" opens the share sheet. */
    @Test
    fun inviteAFriend() {
        Stand.signIn("j5@example.com")
        val s = settings() as FragmentActivity
        Screen.tap(R.id.layoutInviteFriend, 1000)
        assertTrue(s.supportFragmentManager.fragments.any { it is ShareAppBottomSheet })
    }

    /** J6: logging out leaves a new guest on the Dashboard. */
    @Test
    fun logOutToANewGuest() {
        val token = Stand.signIn("j6@example.com")
        settings()
        Screen.tap(R.id.layoutLogout, 500)
        Screen.tap(R.id.tvClear, 1500)
        assertEquals(app.getString(R.string.logout_successfully), Screen.text(R.id.tv1))
        Screen.tap(R.id.tvOk, 3000)

        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
        assertTrue(UserInfo.getIsGuest(app))
        assertEquals("", UserInfo.getToken(app))
        val guest = Store.tokens[UserInfo.getGuestToken(app)]!!
        assertEquals("guest_user", guest.login_type)
        assertNotEquals(Store.tokens[token]!!.id, guest.id)
    }

    /** J7: the FAQ lists the stand-in's questions, and the language filter reloads them in Spanish. */
    @Test
    fun faqWithItsLanguageFilter() {
        Stand.signIn("j7@example.com")
        settings()
        val faq = open(FaqActivity::class.java, next(R.id.layoutSupport))
        val list = faq.findViewById<RecyclerView>(R.id.rcyFaq)
        assertEquals("How do credits work?", (Screen.tile(list, 0).findViewById<TextView>(R.id.tvQuestion)).text.toString())
        assertEquals(Store.data.getAsJsonObject("faq").getAsJsonArray("en").size(), list.adapter!!.itemCount)

        Screen.tap(R.id.tvFaqFilter, 500)
        val languages = Screen.find(R.id.recyclerView) as RecyclerView
        Screen.tap(Screen.tile(languages, 1), 2000)  // Spanish
        assertEquals("¿Cómo funcionan los créditos?", (Screen.tile(faq.findViewById(R.id.rcyFaq), 0).findViewById<TextView>(R.id.tvQuestion)).text.toString())
    }

    /** J8: a query under 20 characters is refused; a longer one with an e-mail reaches the stand-in and thanks the user. */
    @Test
    fun contactSupport() {
        val support = open(SupportActivity::class.java)
        support.findViewById<TextView>(R.id.email).text = "parent@example.com"
        support.findViewById<TextView>(R.id.edtDescription).text = "Too short"
        Screen.tap(R.id.send, 1000)
        assertEquals(app.getString(R.string.minimum_query), Screen.text(R.id.tv1))
        Screen.tap(R.id.tvOk, 300)

        support.findViewById<TextView>(R.id.edtDescription).text = "The narration stops after page two."
        Screen.tap(R.id.send, 2000)
        assertTrue(Screen.await { Store.supportQueries.lastOrNull()?.get("query") == "The narration stops after page two." })
        assertEquals("parent@example.com", Store.supportQueries.last()["email"])
        Screen.tap(R.id.tvOk, 500)
        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
    }

    /** J9: the credit history lists the story and video charges with dates, and the 1-month filter keeps them; no purchases. */
    @Test
    fun creditAndPurchaseHistory() {
        val token = Stand.signIn("j9@example.com")
        Stand.video(token, Stand.book(token, "Ada"))
        settings()
        val history = open(HistoryActivity::class.java, next(R.id.layoutHistory))
        fun rows() = history.findViewById<RecyclerView>(R.id.rcyCredit).let { list ->
            (0 until list.adapter!!.itemCount).map { Screen.tile(list, it).findViewById<TextView>(R.id.tvCreditValue).text.toString() }
        }
        assertEquals(listOf("5", "5"), rows())
        assertTrue(Regex("\\d\\d:\\d\\d [AP]M \\| \\d\\d/\\d\\d/\\d{4}").matches(
            Screen.tile(history.findViewById(R.id.rcyCredit), 0).findViewById<TextView>(R.id.tvDate).text))

        Screen.tap(R.id.ivFilter, 500)
        Screen.tap(R.id.layout1, 200)
        Screen.tap(R.id.appply, 2000)
        assertEquals(listOf("5", "5"), rows())

        history.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle(2000)
        val purchases = (history as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PurchaseHistoryFragment>().single()
        assertTrue(purchases.binding.noData.isShown)
    }

    /** J10: the data and privacy page opens the privacy policy and the terms in the web view. */
    @Test
    fun dataAndPrivacyPages() {
        Stand.signIn("j10@example.com")
        settings()
        open(DataAndPrivacyActivity::class.java, next(R.id.layoutDataPrivacy))
        assertEquals("com.app.storytimeai.authentication.WebViewActivity" to "https://dev.company.example/privacy_policy.html", page(next(R.id.layoutPrivacyPolicy)))
        assertEquals("https://dev.company.example/terms_condition.html", next(R.id.layoutTermsCondition).getStringExtra("url"))
    }

    /** J11: "Rate us", answered "No", leads to support. */
    @Test
    fun rateUsNoLeadsToSupport() {
        Stand.signIn("j11@example.com")
        settings()
        Screen.tap(R.id.layoutRateUs, 500)
        assertEquals(app.getString(R.string.are_you_enjoying_the_app), Screen.text(R.id.tvCartWillBeClear))
        assertEquals(SupportActivity::class.java.name, next(R.id.tvCancel).component!!.className)
    }

    /** J12: changing the language to Spanish from Settings stores it, reaches the stand-in and returns to the Dashboard. */
    @Test
    fun changeTheAppLanguage() {
        val token = Stand.signIn("j12@example.com")
        settings()
        val intent = next(R.id.layoutLanguage)
        assertEquals("Setting", intent.getStringExtra("come_from"))
        val pick = open(LanguageSelectionActivity::class.java, intent)
        Screen.tap(Screen.tile(pick.findViewById(R.id.rcyLanguage), 1), 600)  // Español
        Screen.tap(R.id.apply, 2000)
        assertEquals("es", UserInfo.getLanguageCode(app))
        assertTrue(Screen.await { Store.tokens[token]!!.language == "es" })
        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
        val faq = open(FaqActivity::class.java)  // a later call carries lang=es
        assertEquals("¿Cómo funcionan los créditos?", Screen.tile(faq.findViewById(R.id.rcyFaq), 0).findViewById<TextView>(R.id.tvQuestion).text.toString())
    }

    /** J13 + J15: account settings open the cancel-subscription page; settings open the about page. */
    @Test
    fun cancelSubscriptionAndAboutPages() {
        Stand.signIn("j13@example.com")
        settings()
        assertEquals("com.app.storytimeai.authentication.WebViewActivity" to "https://dev.app.example/about_us.html", page(next(R.id.layoutAbout)))
        open(AccountSettingActivity::class.java, next(R.id.layoutAccountSetting))
        assertEquals("https://dev.app.example:2023/cancel_subscription.html", next(R.id.layoutCancelSubscription).getStringExtra("url"))
    }

    /** J14: deleting the account after confirming removes it from the stand-in and starts a fresh guest. */
    @Test
    fun deleteTheAccount() {
        val token = Stand.signIn("j14@example.com")
        open(AccountSettingActivity::class.java)
        Screen.tap(R.id.layoutDeleteAccount, 500)
        Screen.tap(R.id.tvCancel, 2000)  // "Delete and start over"
        assertTrue(Screen.await { Store.tokens[token]!!.deleted })
        Screen.tap(R.id.tvOk, 3000)
        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
        assertEquals("guest_user", Store.tokens[UserInfo.getGuestToken(app)]!!.login_type)
    }

    /** H3: the e-mail contact preferences come from the stand-in, and a change is saved there and confirmed. */
    @Test
    fun contactPreferences() {
        val token = Stand.signIn("h3@example.com")
        open(AccountSettingActivity::class.java)
        val prefs = open(ContactPreferencesActivity::class.java, next(R.id.layoutContactPreferences))
        val deals = prefs.findViewById<CompoundButton>(R.id.switchh1)
        val before = Store.tokens[token]!!.prefs["deal_offer_status"]
        assertEquals(before == "on", deals.isChecked)
        deals.isChecked = !deals.isChecked
        Screen.tap(R.id.update, 2000)
        assertTrue(Screen.await { Store.tokens[token]!!.prefs["deal_offer_status"] != before })
        assertEquals(app.getString(R.string.preferences_updated_successfully), Screen.text(R.id.tv1))
        Screen.tap(R.id.tvOk, 300)
        val again = open(ContactPreferencesActivity::class.java)
        assertEquals(before != "on", again.findViewById<CompoundButton>(R.id.switchh1).isChecked)
    }
}
