package com.app.storytimeai.subscription

import android.widget.TextView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.reader.Reading
import com.app.storytimeai.reader.ShadowInertAnimatorSet
import com.app.storytimeai.reader.page
import com.app.storytimeai.reader.seekTo
import com.app.storytimeai.reader.tap
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
class PurchaseDialogTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** The newest dialog on screen. */
    private fun dialogOk(): TextView = ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById(R.id.tvOk)

    /** Redraw with no credits left and no free redraws: the dialog's button, tapped. */
    private fun redrawWithoutCredits(): String {
        val reader = Reading.openFromLibrary(Reading.libraryRow().copy(redraw_limit = 0)).get()
        reader.seekTo(2)
        reader.page(2).findViewById<android.view.View>(R.id.redraw).tap()
        dialogOk().tap()  // the prompt as it stands
        val button = dialogOk().text.toString()
        dialogOk().performClick()
        return button + " -> " + AppRun.nextStarted(1_000)!!.component!!.shortClassName
    }

    /** With too few credits a Basic user is offered Go premium, a premium user Buy credits, each opening its paywall. */
    @Test
    fun tooFewCreditsOfferThePaywalls() {
        Reading.userWithStory("few@example.com")
        Store.tokens[UserInfo.getToken(app)]!!.credits = 0
        UserInfo.setAvailableCredit(app, 0f)
        assertEquals("Go Premium -> .subscription.PremiumActivity", redrawWithoutCredits())
        StubServer.setSubscribed(UserInfo.getToken(app), true)  // bought premium (test-only hook); credits still 0
        assertEquals("Buy credits -> .subscription.CreditPurchaseActivity", redrawWithoutCredits())
    }
}
