package com.app.storytimeai.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.storytimeai.R
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ReferralCodeTest {
    @Before
    fun serve() {
        StubServer.start()
        Store.referralDevices.clear()  // this device has redeemed no code yet (the stand-in keeps state between tests)
    }

    @After
    fun stop() = StubServer.stop()

    /** Settings' "Enter referral code" row: the sheet, a code typed and Redeem tapped. */
    private fun redeem(code: String): EnterReferralCodeBottomSheet {
        val settings = Account.open(Intent(app, SettingActivity::class.java)).get() as SettingActivity
        settings.binding.layoutEnterReferralCode.performClick()
        Account.idle(500)
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<EnterReferralCodeBottomSheet>().single()
        sheet.binding.edtPromoCode.setText(code)
        sheet.binding.redeem.performClick()
        Account.until { ShadowDialog.getShownDialogs().any { it.isShowing && (it.findViewById<View>(R.id.tvOk) != null || it.findViewById<View>(R.id.tv3) != null) } || sheet.binding.invalidPromoCode.isShown }
        return sheet
    }

    /** The text of view [id] in the dialog on screen that has one. */
    private fun shown(id: Int): TextView =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { it.findViewById<TextView>(id) }

    /** A wrong code marks the field; another user's code gives the stand-in's credits; a second redemption on the device gets 406's message. */
    @Test
    fun redeemReferralCodes() {
        val friend = Account.signedIn("friend@example.com")
        val user = Account.signedIn("parent@example.com")
        val credits = user.credits

        val wrong = redeem("WRONG1")
        assertTrue(wrong.binding.invalidPromoCode.isShown)
        assertEquals(R.drawable.bg_invalid_prome_code, shadowOf(wrong.binding.layoutPromoCode.background).createdFromResId)

        redeem(friend.referal_code)
        assertEquals("Referral code applied! You received 10 free credits", shown(R.id.tv1).text.toString())
        shown(R.id.tvOk).performClick()
        Account.until { UserInfo.getAvailableCredit(app) == (credits + 10).toFloat() }
        assertEquals(credits + 10, user.credits)
        assertEquals((credits + 10).toFloat(), UserInfo.getAvailableCredit(app))

        // another account signed in on this device
        val other = Account.signedIn("other@example.com")
        redeem(friend.referal_code)
        assertEquals("You have already used a referral code", shown(R.id.tv3).text.toString())
        assertEquals(credits, other.credits)
    }
}
