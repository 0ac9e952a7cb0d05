package com.app.storytimeai.profile

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.create.Signed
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /**
     * This getter reads the application again on each access, not once when the test object is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The list yields one view for each item the adapter counts, so only rows that exist can be
     * clicked.
     */
    private fun rows(a: android.app.Activity, list: Int) =
        (0 until a.findViewById<RecyclerView>(list).adapter!!.itemCount).map { Signed.row(a, list, it) }

    private fun click(a: android.app.Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun Long.idle() = Signed.idle(this)

    /** The wizard's name step: [name] typed, Next tapped. */
    private fun name(a: android.app.Activity, name: String) {
        a.findViewById<EditText>(R.id.editTextName).setText(name)
        3000L.idle()
        click(a, R.id.createAccountNameNextButton)
        2000L.idle()
    }

    /** The wizard's next steps: the second age, [language], the first narrator, Create; returns the screen it opens. */
    private fun ageLanguageNarrator(a: android.app.Activity, language: String): Intent {
        // rcyLanguage is the list on the age step, and index 1 picks its second entry. The record
        // check in wizardMakesAProfile expects that entry to be stored as age 5.
        rows(a, R.id.rcyLanguage)[1].performClick()
        click(a, R.id.createAccountAgeNextButton)
        2000L.idle()
        rows(a, R.id.createLanguageRecyclerview).first { it.findViewById<TextView>(R.id.tvLanguage).text == language }.performClick()
        click(a, R.id.createAccountLanguageNextButton)
        2000L.idle()
        val narrator = rows(a, R.id.songRecyclerview)[0]
        narrator.performClick()
        // The tick must be visible after the click, which confirms that the narrator row was
        // really selected before Create.
        assertEquals(View.VISIBLE, narrator.findViewById<View>(R.id.tickIcon).visibility)
        click(a, R.id.createAccountNaratteCreateButton)
        // Only the intent is returned, and the caller decides whether to bring that screen up.
        return AppRun.nextStarted(5000)!!
    }

    /** The wizard refuses an empty and a profane name, then makes Maya, 4-6, Spanish, first narrator. */
    @Test
    fun wizardMakesAProfile() {
        val token = Signed.inAs("i1@example.com", 10)
        val a = AppRun.bringUp(Intent(app, CreateProfileActivity::class.java).putExtra("edit_profile_from", "sign_up")).get()
        1000L.idle()
        // Next with no name typed is refused by a toast, not a dialog.
        click(a, R.id.createAccountNameNextButton)
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        name(a, "Damn")
        assertEquals("Please remove inappropriate words and try again", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv1).text)
        // The refusal dialog has to be dismissed here, or the check below would still find it
        // showing.
        ShadowDialog.getLatestDialog().dismiss()
        name(a, "Maya")
        // the refusal is not shown again for the clean name
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<TextView>(R.id.tv1)?.text?.startsWith("Please remove") == true })
        val next = ageLanguageNarrator(a, "Spanish")
        // The choreographer is paused before the Dashboard comes up, per the comment on this line.
        ShadowChoreographer.setPaused(true)  // the Dashboard's animations run by the clock
        val dashboard = AppRun.bringUp(next).get()
        3000L.idle()
        // single() also proves that the wizard created exactly one profile for this user.
        val p = Store.profiles.values.single { it.user_id == Store.tokens[token]!!.id }
        assertEquals(listOf("Maya", 5, 2, 3), listOf(p.name, p.age, p.language_id, p.voice_id))
        val avatar = dashboard.findViewById<View>(R.id.toolbar).findViewById<androidx.cardview.widget.CardView>(R.id.profileView)
        assertEquals("M", avatar.findViewById<TextView>(R.id.userName).text)
        assertEquals(android.graphics.Color.parseColor(p.default_color), avatar.cardBackgroundColor.defaultColor)
    }

    private fun openEdit(): android.app.Activity {
        val a = AppRun.bringUp(Intent(app, ProfileEditActivity::class.java).putExtra("come_from", "from_home")).get()
        3000L.idle()
        return a
    }

    /** From ProfileEdit's "+": a second profile made in the wizard becomes the active one; then the Dashboard. */
    @Test
    fun plusMakesASecondProfile() {
        val token = Signed.inAs("i1b@example.com", 10, "Maya")
        rows(openEdit(), R.id.rcyProfile)[0].performClick()
        // Row 0 is the "+" tile. The wizard it starts must be launched within 500 ms of app time.
        val a = AppRun.bringUp(AppRun.nextStarted(500)!!).get()
        1000L.idle()
        name(a, "Leo")
        assertEquals("com.app.storytimeai.dashboard.DashboardActivity", ageLanguageNarrator(a, "English").component?.className)
        assertEquals(listOf("Maya", "Leo"), Store.profiles.values.filter { it.user_id == Store.tokens[token]!!.id }.map { it.name })
        assertEquals("Leo", UserInfo.getName(app))
    }

    /** Tapping another profile makes it the active one and loads it into the form. */
    @Test
    fun switchesProfile() {
        Signed.inAs("i2@example.com", 10, "Maya", "Leo")
        val a = openEdit()
        // Row 0 is the "+" tile, so index 2 is the second of the profiles Maya and Leo.
        rows(a, R.id.rcyProfile)[2].performClick()
        3000L.idle()
        assertEquals("Leo", UserInfo.getName(app))
        assertEquals("Leo", a.findViewById<EditText>(R.id.edtFirstName).text.toString())
        assertEquals(Store.profiles.values.single { it.name == "Leo" }.id, UserInfo.getProfileId(app))
    }

    /** A new name and a colour from the slider are saved to the stand-in. */
    @Test
    fun editsNameAndColour() {
        val token = Signed.inAs("i3@example.com", 10, "Maya")
        val a = openEdit()
        a.findViewById<EditText>(R.id.edtFirstName).setText("Mira")
        // A single right-key press moves the colour slider one step. The record check below
        // expects the resulting stored colour.
        a.findViewById<View>(R.id.seekbar_font).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        click(a, R.id.update)
        4000L.idle()
        val p = Store.profiles.values.single { it.user_id == Store.tokens[token]!!.id }
        assertEquals("Mira", p.name)
        assertEquals("#ff005ea2", p.default_color)
        assertEquals("Mira", UserInfo.getName(app))
        assertTrue(a.isFinishing)
    }

    /** Deleting the active profile falls back to the other one; deleting the last one says "No Profile". */
    @Test
    fun deletesProfiles() {
        Signed.inAs("i4@example.com", 10, "Leo", "Maya")
        val a = openEdit()
        // Each pass deletes the active profile. The first pass must fall back to Maya, and the
        // second, with none left, must show "No Profile".
        for (left in listOf("Maya", "No Profile")) {
            click(a, R.id.deleteProfile)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvClear).performClick()
            4000L.idle()
            assertEquals(left, UserInfo.getName(app))
        }
        // After the last profile is deleted the app starts the Dashboard. Only 100 ms are waited
        // for it, because the deletes have already let time pass.
        assertEquals("com.app.storytimeai.dashboard.DashboardActivity", AppRun.nextStarted(100)?.component?.className)
    }
}
