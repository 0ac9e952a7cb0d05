package com.app.storytimeai.setting

import android.content.Intent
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
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** Job A2: on a French device the first run takes French for the app and the guest account. */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun firstRunOnAFrenchDeviceIsInFrench() {
        deviceOn("0a0b0c0d0e0f0c10")
        AppRun.bringUp(AppRun.launcherIntent())
        AppRun.nextStarted(15_000)
        assertEquals("fr", UserInfo.getLanguageCode(app))
        assertEquals("fr", Store.tokens[UserInfo.getGuestToken(app)]?.language)
    }

    /** Job A4: picking Spanish on the first-run language screen makes a Spanish guest and opens onboarding. */
    @Test
    fun pickingALanguageMakesAGuestInThatLanguage() {
        deviceOn("0a0b0c0d0e0f0c11")
        val pick = Robolectric.buildActivity(LanguageSelectionActivity::class.java,
            Intent(app, LanguageSelectionActivity::class.java).putExtra("come_from", "Splash")).setup().get()
        AppRun.idle(500)
        pick.requireViewById<RecyclerView>(R.id.rcyLanguage).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idle(500)
        pick.tap(R.id.apply)

        assertEquals(OnboardingActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        assertEquals("es", UserInfo.getLanguageCode(app))
        assertEquals("es", Store.tokens[UserInfo.getGuestToken(app)]?.language)
    }

    /** J12: Settings' language row: Spanish is stored, reaches the stand-in, and later calls are in Spanish (the FAQ). */
    @Test
    fun changingTheLanguageFromSettings() {
        val user = Account.signedIn("j12@example.com")
        val settings = Account.open(Intent(app, SettingActivity::class.java)).get()
        settings.tap(R.id.layoutLanguage)
        val pick = Account.next().get()
        pick.requireViewById<RecyclerView>(R.id.rcyLanguage).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idle(500)
        pick.tap(R.id.apply)
        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(5_000)?.component?.className)
        assertEquals("es", UserInfo.getLanguageCode(app))
        assertEquals("es", user.language)
        settings.tap(R.id.layoutSupport)
        val faq = Account.next().get()
        assertEquals("¿Cómo funcionan los créditos?",
            Screen.tile(faq.requireViewById(R.id.rcyFaq), 0).requireViewById<android.widget.TextView>(R.id.tvQuestion).text.toString())
    }
}
