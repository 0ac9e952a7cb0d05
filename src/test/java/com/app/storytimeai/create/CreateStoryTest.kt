/*
 * Exercises the story-creation wizard against the stub server. Each test signs a user in through
 * Signed and brings up CreateStoryActivity, or the Dashboard that opens it, with AppRun. It fills
 * the character rows and the two later pages held in the wizard's view pager. It then checks both
 * the screens and what Store recorded: credits, stories and drafts. The choreographer is paused
 * and animator sets use ShadowInertAnimatorSet, so layout and frames move only when the idle calls
 * advance the clock. Story prices come from the AppConstant fields set before each test; the final
 * page shows them and charges them.
 */
package com.app.storytimeai.create

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalAllFragment
import com.app.storytimeai.dashboard.create.CreateStoryDetailsFragment
import com.app.storytimeai.dashboard.create.CreateStoryFinalFragment
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.inappdailog.LowCreditPopUp
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.reader.ShadowInertAnimatorSet
import com.app.storytimeai.reader.page
import com.app.storytimeai.reader.seekTo
import org.robolectric.annotation.Config
import com.app.storytimeai.util.UserInfo
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
class CreateStoryTest {
    @Before
    fun serve() {
        // With the choreographer paused, frame callbacks run only as the clock is advanced, which
        // is why each step below is followed by an idle.
        ShadowChoreographer.setPaused(true)
        SignedInUser.freshProcess()
        StubServer.start()
        // what the Dashboard's dynamicValues call leaves for the wizard
        AppConstant.CREATE_STANDARD_STORY_AMOUNT = "5"
        AppConstant.CREATE_LONG_STORY_AMOUNT = "10"
        AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT = "15"
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * The wizard is idled after bring-up so that its first page's character list is bound before
     * rows are read.
     */
    private fun open(): CreateStoryActivity {
        val a = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), CreateStoryActivity::class.java)).get() as CreateStoryActivity
        Signed.idle()
        return a
    }

    /**
     * Rows come from the character list rcyCharacter. Signed.row scrolls to position i and fails
     * with a null holder if that row was not laid out.
     */
    private fun row(a: CreateStoryActivity, i: Int) = Signed.row(a, R.id.rcyCharacter, i)

    /**
     * Sets the field's text directly, without key events.
     */
    private fun type(v: android.view.View, id: Int, text: String) = v.findViewById<EditText>(id).setText(text)

    /**
     * Picks the first child whose text equals the label. Every child is cast to TextView, and
     * first() throws if no chip matches.
     */
    private fun chip(group: ChipGroup, text: String) =
        (0 until group.childCount).map { group.getChildAt(it) as TextView }.first { it.text == text }.performClick()

    /** From the Dashboard, two characters, a setting, a plot, a theme, two words, a length and a voice make a book that opens with them. */
    @Test
    fun threeStepsMakeABook() {
        // The user starts with 12 credits. Standard costs 5, so 7 should remain after the book is
        // made.
        val token = Signed.inAs("c5@example.com", 12, "Maya")
        val players = ArrayList<ShadowMediaPlayer>()
        // Every MediaPlayer the app creates is collected, so the voice preview's player can be
        // checked after ivVoice is tapped.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val dashboard = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)).get()
        Signed.idle(3000)
        dashboard.findViewById<android.view.View>(R.id.create).performClick()
        val wizard = AppRun.bringUp(AppRun.nextStarted(1000)!!)
        // the button starts the wizard once
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val a = wizard.get() as CreateStoryActivity
        Signed.idle()
        type(row(a, 0), R.id.edtName, "Pip")
        type(row(a, 0), R.id.edtDescription, "A tiny mouse")
        // layoutAdd adds a second character row. That row gets the "Friendly dragon" chip and the
        // name Ember.
        a.findViewById<android.view.View>(R.id.layoutAdd).performClick()
        Signed.idle(300)
        chip(row(a, 1).findViewById(R.id.chipGroup), "Friendly dragon")
        type(row(a, 1), R.id.edtName, "Ember")
        type(row(a, 0), R.id.edtDescription, "A tiny brown mouse")  // row 0 keeps no chip of its own
        a.findViewById<android.view.View>(R.id.next).performClick()
        Signed.idle()
        // Next moves the pager from page 0 to page 1 only if the character rows pass the checks.
        assertEquals(1, a.binding.viewPager.currentItem)

        val details = a.supportFragmentManager.fragments.filterIsInstance<CreateStoryDetailsFragment>().single().binding
        chip(details.chipGroupStoryPlace, "Forest")
        details.edtDescription2.setText("Finding the lost moon")
        chip(details.chipGroupStoryTheme, "Kindness")
        // Each word is put in the field and confirmed with IME done, which adds it to the
        // vocabulary. The second setText replaces the first word in the field.
        for (w in listOf("lantern", "whisper")) {
            details.edtVocabulary.setText(w)
            details.edtVocabulary.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        details.next.performClick()
        // The idle here is longer than the others before currentItem is read for the final page.
        Signed.idle(4000)
        assertEquals(2, a.binding.viewPager.currentItem)

        val last = a.supportFragmentManager.fragments.filterIsInstance<CreateStoryFinalFragment>().single().binding
        chip(last.chipGroupStoryLength, "Standard")
        // The label carries CREATE_STANDARD_STORY_AMOUNT, set to "5" before the test.
        assertEquals("Create your story (uses 5 credits)", last.createStory.text.toString())
        last.edtLanguage.performClick()  // Story language, the first list tapped, opens its list
        // The language popup must be showing. It is dismissed so that the voice list opened next
        // becomes the latest popup.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.run { assertTrue(isShowing); dismiss() }
        last.edtVoice.performClick()
        val list = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .let { it as? android.widget.ListView ?: (it as android.view.ViewGroup).getChildAt(0) as android.widget.ListView }
        // Position 1 is the second voice. Its name, Oliver, fills the field, and its preview plays
        // voices/2.wav, one of the samples Signed.inAs registered for ids 1 to 12.
        list.performItemClick(null, 1, 1)
        assertEquals("Oliver", last.edtVoice.text.toString())
        last.ivVoice.performClick()
        assertEquals(DataSource.toDataSource("http://127.0.0.1:7931/media/voices/2.wav"), players.last().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)

        last.createStory.performClick()
        val next = AppRun.nextStarted(8000)
        // 12 − 5 = 7: creating the book charged the Standard price once.
        assertEquals(7, Store.tokens[token]!!.credits)
        // The book just made is taken as the last value of Store.stories.
        val book = Store.stories.values.last()
        // There is one id per character row: 0 for Pip's row, which kept no chip, and 102 for
        // Ember's chosen chip.
        assertEquals("[0,102]", book.inputs["character_id"].toString())
        // The intent started after creation opens the Dashboard. The first row of its personal
        // shelf must show the new book's title.
        val library = AppRun.bringUp(next!!).get() as DashboardActivity
        Signed.idle(3000)
        val shelf = library.supportFragmentManager.fragments.filterIsInstance<PersonalAllFragment>().single().binding.storyList
        assertEquals(book.story_title, (Signed.row(library, shelf.id, 0).findViewById<TextView>(R.id.titleStory)).text.toString())
        Signed.row(library, shelf.id, 0).performClick()  // the book opens in the Reader
        val reader = AppRun.bringUp(AppRun.nextStarted(1000)!!).get() as ReaderActivity
        Signed.idle()
        // Each page's non-empty audio url is registered with ShadowMediaPlayer before paging, so
        // the Reader's narration can play.
        for (url in Store.stories[book.story_id]!!.story_creation_contents.map { it.audio_url }.filter { it.isNotEmpty() })
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))  // its narration plays
        // The text is the title page plus pages 1 to n, each reached with seekTo. Both names and
        // both vocabulary words must appear in it.
        val text = reader.page(0).findViewById<TextView>(R.id.storyTitle).text.toString() + (1..book.story_creation_contents.size)
            .joinToString(" ") { reader.seekTo(it); reader.page(it).findViewById<TextView>(R.id.pages).text }
        for (w in listOf("Pip", "Ember", "lantern", "whisper")) assertTrue(w, text.contains(w))
    }

    /**
     * Reads the text of a view in the most recently shown dialog.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** A profane word in a character is refused with the stand-in's message. */
    @Test
    fun profaneWordIsRefused() {
        Signed.inAs("c2@example.com", 12, "Maya")
        val a = open()
        type(row(a, 0), R.id.edtName, "Pip")
        // The word "stupid" is refused. The error dialog shows, and the pager stays on page 0.
        type(row(a, 0), R.id.edtDescription, "A stupid mouse")
        a.findViewById<android.view.View>(R.id.next).performClick()
        Signed.idle()
        assertEquals("Please remove inappropriate words and try again", dialogText(R.id.tv1))
        assertEquals(0, a.binding.viewPager.currentItem)
    }

    /** The wizard opened on a draft left before sign-up. */
    private fun resumeDraft(): CreateStoryActivity {
        val c = RuntimeEnvironment.getApplication()
        // The FromCreateStory flag and the JSON draft are stored before open(), so the wizard
        // starts from the draft.
        UserInfo.setFromCreateStory(c, true)
        UserInfo.setModel(c, Gson().toJson(CreateStoryRequestModel(arrayListOf("Pip"), arrayListOf("A tiny mouse"), arrayListOf(0),
            "A dark cave", "Finding a lamp", "", "", "", "1", null, "1", "1", "Watercolor", 601)))
        return open()
    }

    /** For a guest: Create keeps the draft and opens sign-up, and nothing is made. */
    @Test
    fun guestIsAskedToSignUp() {
        val c = RuntimeEnvironment.getApplication()
        Signed.inAs("c5g@example.com", 12, "Maya")
        // The guest token comes from the server's guestUser call. The signed-in token is then
        // emptied and the guest flag set, so the app treats the user as a guest.
        val guest = Signed.call("POST", "guestUser", "", mapOf("UUID" to "c5-guest", "lang" to "en"))["data"].asJsonObject
        UserInfo.setToken(c, "")
        UserInfo.setIsGuest(c, true)
        UserInfo.setGuestToken(c, guest["token"].asString)
        // The story count is taken first, to show that Create adds nothing for a guest.
        val stories = Store.stories.size
        val a = resumeDraft()
        a.supportFragmentManager.fragments.filterIsInstance<CreateStoryFinalFragment>().single().binding.createStory.performClick()
        assertEquals("com.app.storytimeai.authentication.SocialSignupActivity", AppRun.nextStarted(1000)?.component?.className)
        // The flag and the draft text survive the redirect, so the wizard can resume after
        // sign-up.
        assertTrue(UserInfo.getFromCreateStory(c))
        assertTrue(UserInfo.getModel(c).contains("A dark cave"))
        assertEquals(stories, Store.stories.size)
    }

    /** A draft resumed after sign-up with too few credits asks to buy, charging nothing. */
    @Test
    fun resumedDraftWithTooFewCreditsAsksToBuy() {
        // With only 3 credits, the resumed draft cannot be paid for.
        val token = Signed.inAs("c9@example.com", 3, "Maya")
        val a = resumeDraft()
        Signed.idle(2000)
        // The low-credit popup is found under the tag FullScreenDialog, and Store's balance and
        // story list stay unchanged.
        assertTrue(a.supportFragmentManager.findFragmentByTag("FullScreenDialog") is LowCreditPopUp)
        // The resumed draft lands on the final page, index 2, with the earlier pages filled from
        // it; for example, the setting shows in the details page.
        assertEquals(2, a.binding.viewPager.currentItem)
        assertEquals("A dark cave", a.supportFragmentManager.fragments.filterIsInstance<CreateStoryDetailsFragment>().single().binding.edtDescription.text.toString())
        assertEquals("Go Premium", dialogText(R.id.tvOk))
        assertEquals(3, Store.tokens[token]!!.credits)
        assertTrue(Store.stories.values.none { it.user_id == Store.tokens[token]!!.id })
    }

    /** The cross asks to confirm, and Yes goes back to the Dashboard it came from. */
    @Test
    fun cancelAsksToConfirm() {
        Signed.inAs("c7@example.com", 12, "Maya")
        // come_from "home" tells the wizard where it came from. Confirming the cross then starts
        // DashboardActivity.
        val a = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), CreateStoryActivity::class.java).putExtra("come_from", "home")).get()
        a.findViewById<android.view.View>(R.id.ivCross).performClick()
        assertEquals("Do you want to stop creating this story?", dialogText(R.id.tvCartWillBeClear))
        // tvClear is the Yes button. The wizard finishes after starting the Dashboard.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvClear).performClick()
        assertEquals("com.app.storytimeai.dashboard.DashboardActivity", AppRun.nextStarted(100)?.component?.className)
        assertTrue(a.isFinishing)
    }

    /** Switching to a Spanish profile from the wizard's avatar reloads its language and voice and the avatar letter. */
    @Test
    fun switchingProfileReloadsLanguageAndVoice() {
        // A second profile, Leo, is made with language 2. inAs had made Maya the active profile.
        Signed.profile(Signed.inAs("c6@example.com", 12, "Maya"), "Leo", language = 2)
        val wizard = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), CreateStoryActivity::class.java))
        val a = wizard.get() as CreateStoryActivity
        Signed.idle()
        a.findViewById<android.view.View>(R.id.profileView).performClick()
        // The wizard is paused by hand, as it would be when the profile screen opens over it.
        wizard.pause()
        val edit = AppRun.bringUp(AppRun.nextStarted(100)!!)
        Signed.idle(3000)
        // Row 2 of the profile list is the one whose selection leads to Leo, as the assertions
        // below show.
        Signed.row(edit.get(), R.id.rcyProfile, 2).performClick()
        Signed.idle(3000)
        edit.get().onBackPressed()
        edit.pause()
        // Back finishes the edit screen. Pausing it and then resuming the wizard follows the order
        // the device uses, and the reload is done on that resume.
        wizard.resume()
        Signed.idle(1000)
        // "L" is the first letter of Leo. Language 2 shows as Spanish with the voice Lucia.
        assertEquals("L", a.binding.toolbar.userName.text.toString())
        val last = a.supportFragmentManager.fragments.filterIsInstance<CreateStoryFinalFragment>().single().binding
        assertEquals("Spanish", last.edtLanguage.text.toString())
        assertEquals("Lucia", last.edtVoice.text.toString())
    }

    /** Remixing a book opens the wizard filled with its inputs. */
    @Test
    fun remixOpensFilledWizard() {
        val token = Signed.inAs("c8@example.com", 12, "Maya")
        val c = RuntimeEnvironment.getApplication()
        // A story is made directly through the API with fixed inputs. The remix call then returns
        // those inputs for that story.
        Signed.call("POST", "createStory", token, json = """{"profile_id":"${UserInfo.getProfileId(c)}","story_length":"1",
            "setting":"A dark cave","plot":"Finding a lamp","theme":"","vocabulary":"lamp","character_name":["Pip"],
            "character_desc":["A tiny mouse"],"character_id":[0],"image_style":"Watercolor","image_style_id":601,"tone_id":"","language_id":"1"}""")
        val remix = Signed.call("GET", "remix", token, mapOf("story_id" to Store.stories.values.last().story_id))["data"].asJsonObject
        UserInfo.setFromCreateStory(c, true)
        // r reads one string field of the remix data.
        val r = { k: String -> remix[k].asString }
        // The remix fields are packed into a draft in the order of CreateStoryRequestModel's
        // parameters and stored as JSON along with the flag.
        UserInfo.setModel(c, Gson().toJson(CreateStoryRequestModel(arrayListOf(remix["character_name"].asJsonArray[0].asString),
            arrayListOf(remix["character_desc"].asJsonArray[0].asString), arrayListOf(0), r("setting"), r("plot"), r("theme"),
            r("vocabulary"), r("tone_id"), r("story_length"), null, r("voice_id"), r("language_id"), r("image_style"), remix["image_style_id"].asInt)))
        val b = AppRun.bringUp(Intent(c, CreateStoryActivity::class.java).putExtra("come_from", "library")).get() as CreateStoryActivity
        Signed.idle()
        assertEquals("Pip", row(b, 0).findViewById<EditText>(R.id.edtName).text.toString())
        val details = b.supportFragmentManager.fragments.filterIsInstance<CreateStoryDetailsFragment>().single().binding
        assertEquals("A dark cave", details.edtDescription.text.toString())
        // The vocabulary "lamp" becomes the first chip of the vocabulary group.
        assertEquals("lamp", (details.chipGroupStoryVocabulary.getChildAt(0) as TextView).text.toString())
    }
}
