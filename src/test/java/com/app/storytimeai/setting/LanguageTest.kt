/*
 * Checks how the app language is chosen and carried through under Robolectric: from the device
 * locale on first run, from the first-run language screen, and from Settings' language row. Each
 * case checks both the code kept by UserInfo and the language on the matching server account in
 * Store.tokens, then text shown on a screen. Screens started by a tap are caught with
 * AppRun.nextStarted or Account.next and then brought up before their views are read.
 */
package com.app.storytimeai.setting

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.library.Screen
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.longonboarding.deviceOn
import com.app.storytimeai.longonboarding.tap
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** On a German device the first run takes German for the app and the guest account, and onboarding shows in German. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun firstRunOnAGermanDeviceIsInGerman() {
        // The de-rDE qualifier above sets the device locale; the launcher's first screen starts
        // the next one, which is waited for for up to 15 s and then brought up before its button
        // text is read.
        deviceOn("0a0b0c0d0e0f0c10")
        AppRun.bringUp(AppRun.launcherIntent())
        val onboarding = AppRun.bringUp(AppRun.nextStarted(15_000)!!).get()
        // Both the local code and the guest account on the server must have taken the locale's
        // language.
        assertEquals("de", UserInfo.getLanguageCode(app))
        assertEquals("de", Store.tokens[UserInfo.getGuestToken(app)]?.language)
        assertEquals("Weiter", onboarding.requireViewById<TextView>(R.id.onBoardingSixOneMilionNextButton).text.toString())
    }

    /** Picking Spanish on the first-run language screen makes a Spanish guest and opens onboarding. */
    @Test
    fun pickingALanguageMakesAGuestInThatLanguage() {
        deviceOn("0a0b0c0d0e0f0c11")
        // The come_from extra places the screen on its first-run path, under which apply is
        // expected to open onboarding.
        val pick = Robolectric.buildActivity(LanguageSelectionActivity::class.java,
            Intent(app, LanguageSelectionActivity::class.java).putExtra("come_from", "Splash")).setup().get()
        AppRun.idle(500)
        // The row at position 1 is the one the assertions below expect to be Spanish; the idle
        // lets the selection settle before apply is tapped.
        pick.requireViewById<RecyclerView>(R.id.rcyLanguage).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idle(500)
        pick.tap(R.id.apply)

        // The language checks come after the wait, so they read state written by the work that
        // apply started.
        assertEquals(OnboardingActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        assertEquals("es", UserInfo.getLanguageCode(app))
        assertEquals("es", Store.tokens[UserInfo.getGuestToken(app)]?.language)
    }

    /**
     * Settings' language row: Spanish is stored, reaches the stand-in, the Dashboard, Home and
     * Settings then show in Spanish and later calls are in Spanish (the FAQ); French after that shows in French.
     */
    @Test
    fun changingTheLanguageFromSettings() {
        val user = Account.signedIn("j12@example.com")
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        // Each call goes from Settings to the language screen, picks the row at the given
        // position, applies it, asserts that the Dashboard is started and returns it brought up.
        // Position 1 gives Spanish and position 2 French, as the text asserted after each call
        // shows.
        fun choose(position: Int): Activity {
            Account.open(Intent(app, SettingActivity::class.java)).get().tap(R.id.layoutLanguage)
            val pick = Account.next().get()
            pick.requireViewById<RecyclerView>(R.id.rcyLanguage).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppRun.idle(500)
            pick.tap(R.id.apply)
            val dashboard = AppRun.nextStarted(5_000)!!
            assertEquals(DashboardActivity::class.java.name, dashboard.component?.className)
            return Account.open(dashboard, 3_000).get()
        }
        fun shown(screen: Activity, id: Int) = screen.requireViewById<TextView>(id).text.toString()
        // The Dashboard shows Home, whose referral label shows the new language.
        assertEquals("Invita a un amigo", shown(choose(1), R.id.tv1Referral))  // Home, on the Dashboard
        assertEquals("es", UserInfo.getLanguageCode(app))
        assertEquals("es", user.language)
        // A Settings screen opened after the change must load its labels in the new language.
        val settings = Account.open(Intent(app, SettingActivity::class.java)).get()
        assertEquals("Editar perfil", shown(settings, R.id.tvEditProfile))
        // The FAQ questions come from the server, so the Spanish first question shows that later
        // calls carry the new language.
        settings.tap(R.id.layoutSupport)
        val faq = Account.next().get()
        assertEquals("¿Cómo funcionan los créditos?",
            Screen.tile(faq.requireViewById(R.id.rcyFaq), 0).requireViewById<TextView>(R.id.tvQuestion).text.toString())
        // A second change must replace the first both on the Dashboard and in a newly opened
        // Settings.
        assertEquals("Inviter un ami", shown(choose(2), R.id.tv1Referral))
        assertEquals("Modifier le profil", shown(Account.open(Intent(app, SettingActivity::class.java)).get(), R.id.tvEditProfile))
    }
}
