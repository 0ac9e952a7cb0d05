/*
 * Checks the e-mail contact switches end to end under Robolectric: the screen reads their state
 * from the stub server, a changed switch is sent there on update, a dialog confirms it, and a
 * fresh screen shows the saved state. Account signs the user in, opens each screen and, through
 * next, picks up the activity the last tap started, so each tap comes before its next call.
 */
package com.app.storytimeai.setting

import android.content.Intent
import android.widget.CompoundButton
import com.app.storytimeai.R
import com.app.storytimeai.longonboarding.tap
import com.app.storytimeai.longonboarding.tapInDialog
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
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
class ContactPreferencesTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** The e-mail switches load from the stand-in; a change is saved there, confirmed, and comes back. */
    @Test
    fun switchesSaveAndComeBack() {
        val user = Account.signedIn("prefs@example.com")
        Account.open(Intent(app, SettingActivity::class.java)).get().tap(R.id.layoutAccountSetting)
        Account.next().get().tap(R.id.layoutContactPreferences)
        val prefs = Account.next().get()
        val deals = prefs.requireViewById<CompoundButton>(R.id.switchh1)
        assertTrue(deals.isChecked)
        deals.isChecked = false
        prefs.tap(R.id.update)
        // Update sends both switches, so the untouched one must still read on.
        assertEquals("off", user.prefs["deal_offer_status"])
        assertEquals("on", user.prefs["new_content_status"])
        tapInDialog(R.id.tvOk)
        assertTrue(prefs.isFinishing)
        // Opened directly rather than through Settings, so the switch states come from the
        // server's saved copy.
        val again = Account.open(Intent(app, ContactPreferencesActivity::class.java)).get()
        assertFalse(again.requireViewById<CompoundButton>(R.id.switchh1).isChecked)
        assertTrue(again.requireViewById<CompoundButton>(R.id.switchh).isChecked)
    }
}
