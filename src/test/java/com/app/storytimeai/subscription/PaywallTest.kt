/*
 * Each test opens a purchase screen, expects it to start a SuperwallPaywallActivity, reads the
 * paywall's title and taps Close. It then requires the opening screen to have finished itself.
 * After that, the test checks that nothing was bought: the device isn't premium, the server's
 * record is unsubscribed and the credits are unchanged. closePaywall has to run in this order,
 * because the title view is read before Close destroys the paywall.
 */
package com.app.storytimeai.subscription

import android.content.Intent
import android.widget.TextView
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.subscription.Account.withText
import com.app.storytimeai.util.UserInfo
import com.superwall.sdk.paywall.vc.SuperwallPaywallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** Opens the screen, closes the stand-in paywall it shows and returns the paywall's title. */
    private fun closePaywall(screen: Class<*>): String {
        val opened = Account.open(Intent(app, screen))
        val paywall = Account.next()
        assertTrue(paywall.get() is SuperwallPaywallActivity)
        // The title is taken as the first child of the parent that holds the first view reading
        // "Close" in depth-first order.
        val title = (paywall.get().window.decorView.withText("Close")!!.parent as android.view.ViewGroup)
            .getChildAt(0) as TextView
        paywall.get().window.decorView.withText("Close")!!.performClick()
        // Account.close destroys the paywall only if it is finishing, then idles for half a
        // second.
        Account.close(paywall)
        assertTrue(opened.get().isFinishing)
        // The app runs for another 2.5 seconds, so work started by the close is done before the
        // caller's checks.
        Account.idle(2_500)
        return title.text.toString()
    }

    /** Go premium shows the paywall; closing it buys nothing, the user stays Basic. */
    @Test
    fun goPremiumClosedUnpaid() {
        val user = Account.signedIn("premium@example.com")
        val credits = user.credits
        assertEquals("Paywall: subscriptions_paywall", closePaywall(PremiumActivity::class.java))
        assertFalse(UserInfo.getIsPremium(app))
        // is_subscribed is held on the server as the string "0", not as a number.
        assertEquals("0", user.is_subscribed)
        assertEquals(credits, user.credits)
        assertEquals(credits.toFloat(), UserInfo.getAvailableCredit(app))
    }

    /** Buy credits shows the credit paywall; closing it leaves the balance as it was. */
    @Test
    fun buyCreditsClosedUnpaid() {
        val user = Account.signedIn("credits@example.com")
        val credits = user.credits
        assertEquals("Paywall: credit_paywall", closePaywall(CreditPurchaseActivity::class.java))
        assertEquals(credits, user.credits)
        assertFalse(UserInfo.getIsPremium(app))
    }
}
