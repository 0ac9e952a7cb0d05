/*
 * Checks where the low-credit sheet on story creation leads, against the stub server. The helper
 * sets 2 credits, opens the create screen as if from home, expects exactly one LowCreditPopUp and
 * taps its button. The test calls the helper once as a Basic user and again after turning on the
 * premium flag.
 */
package com.app.storytimeai.inappdailog

import android.content.Intent
import com.app.storytimeai.AppRun
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LowCreditTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** Create with 2 credits: the low-credit sheet's call to action. */
    private fun lowCreditAction(): Intent {
        // The credit is set before the screen opens, because the sheet's message is checked
        // against this count.
        UserInfo.setAvailableCredit(app, 2f)
        val create = Account.open(Intent(app, CreateStoryActivity::class.java).putExtra("come_from", "home")).get() as CreateStoryActivity
        val sheet = create.supportFragmentManager.fragments.filterIsInstance<LowCreditPopUp>().single()
        // The actual text is passed as the failure message, so a mismatch shows what the sheet
        // said.
        assertTrue(sheet.binding.tv2.text.toString(), sheet.binding.tv2.text.startsWith("You have 2 credits"))
        sheet.binding.tvOk.performClick()
        return AppRun.nextStarted(1_000)!!
    }

    /** The low-credit sheet sends a Basic user to Go premium and a premium user to Buy credits. */
    @Test
    fun lowCreditSheetLeadsToThePaywalls() {
        Account.signedIn("low@example.com")
        assertEquals(PremiumActivity::class.java.name, lowCreditAction().component!!.className)
        UserInfo.setIsPremium(app, true)
        // A second create screen opens for the same account, now with the premium flag on.
        assertEquals(CreditPurchaseActivity::class.java.name, lowCreditAction().component!!.className)
    }
}
