package com.app.storytimeai.deeplink

import android.content.pm.ShortcutManager
import com.app.storytimeai.AppRun
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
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
import org.robolectric.shadows.ShadowChoreographer
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ShortcutTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    /** The app publishes its four shortcuts; "My Library" (id2) opens the Dashboard on My Library, and is not run again when the Dashboard resumes. */
    @Test
    fun myLibraryShortcutOpensTheLibrary() {
        Account.signedIn("parent@example.com")
        AppRun.bringUp(AppRun.launcherIntent())
        AppRun.nextStarted(6_000)
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("id1", "id2", "id3", "id4"), shortcuts.map { it.id }.sorted())
        val myLibrary = shortcuts.single { it.shortLabel == "My Library" }

        val opened = Account.open(myLibrary.intent!!, 3_000)
        val dashboard = opened.get() as DashboardActivity
        assertTrue(dashboard.supportFragmentManager.findFragmentById(com.app.storytimeai.R.id.container) is PersonalLibraryFragment)

        // the user moves to Home; coming back to the Dashboard does not run the shortcut again
        dashboard.findViewById<android.view.View>(com.app.storytimeai.R.id.home).performClick()
        AppRun.idle(1_000)
        opened.pause().resume()
        AppRun.idle(1_000)
        assertFalse(dashboard.supportFragmentManager.findFragmentById(com.app.storytimeai.R.id.container) is PersonalLibraryFragment)
    }
}
