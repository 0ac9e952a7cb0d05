package com.app.storytimeai.setting

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.library.Screen
import com.app.storytimeai.library.Stand
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import stub.server.Store
import stub.server.StubServer

/** The parts of Settings that SettingsTest leaves: the guest label, invite and the FAQ. */
@RunWith(RobolectricTestRunner::class)
class FaqAndInviteTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // animations that repeat forever: frames only as app time passes
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    private fun open(intent: Intent): Activity = AppRun.bringUp(intent).get().also { AppRun.idle(1500) }

    private fun settings() = open(Intent(app, SettingActivity::class.java))

    /** A guest sees the guest label with the number of the guest account, and Go premium leads to the paywall. */
    @Test
    fun guestSeesTheGuestLabel() {
        val guest = Stand.call("POST", "guestUser", form = mapOf("UUID" to "j1-guest", "lang" to "en")).getAsJsonObject("data")
        UserInfo.setIsGuest(app, true)
        UserInfo.setGuestToken(app, guest["token"].asString)
        UserInfo.setUserId(app, guest["user_id"].asInt)
        settings()
        assertEquals("Signed in as Guest user" + guest["user_id"].asInt, Screen.text(R.id.guestName))
        Screen.tap(R.id.confirm, 500)  // a guest's "Go premium" opens the paywall screen
        assertEquals(PremiumActivity::class.java.name, Screen.started().component?.className)
    }

    /** "Invite a friend" opens the share sheet. */
    @Test
    fun inviteAFriend() {
        Stand.signIn("j5@example.com")
        val s = settings() as FragmentActivity
        Screen.tap(R.id.layoutInviteFriend, 1000)
        assertTrue(s.supportFragmentManager.fragments.any { it is ShareAppBottomSheet })
    }

    /** The FAQ lists the stand-in's questions, and the language filter reloads them in Spanish. */
    @Test
    fun faqWithItsLanguageFilter() {
        Stand.signIn("j7@example.com")
        settings()
        Screen.tap(R.id.layoutSupport, 500)
        val faq = open(Screen.started())
        fun first() = Screen.tile(faq.findViewById(R.id.rcyFaq), 0).findViewById<TextView>(R.id.tvQuestion).text.toString()
        assertEquals("How do credits work?", first())
        assertEquals(Store.data.getAsJsonObject("faq").getAsJsonArray("en").size(), faq.findViewById<RecyclerView>(R.id.rcyFaq).adapter!!.itemCount)

        Screen.tap(R.id.tvFaqFilter, 500)
        Screen.tap(Screen.tile(Screen.find(R.id.recyclerView) as RecyclerView, 1), 2000)  // Spanish
        assertEquals("¿Cómo funcionan los créditos?", first())
    }
}
