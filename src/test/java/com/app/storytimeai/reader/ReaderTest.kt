package com.app.storytimeai.reader

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.inappdailog.CovertToVideoPopUp
import com.app.storytimeai.inappdailog.ImageQuickNotesBottomSheet
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.reader.model.timeModel
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.Store
import stub.server.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() {
        Reading.closeAll()
        StubServer.stop()
    }

    /** The book opens on its cover, then its pages, then the end page; narration is generated. */
    @Test
    fun opensCoverPagesAndEndPage() {
        val story = Store.stories[Reading.userWithStory("ava@example.com")]!!
        UserInfo.setRedrawImageInfoShown(app, false)
        val reader = Reading.openFromLibrary().get()

        // the first personal-library book opened brings the redraw quick notes
        assertTrue(reader.supportFragmentManager.fragments.any { it is ImageQuickNotesBottomSheet })
        assertEquals(story.story_title, reader.page(0).text(R.id.storyTitle))
        assertEquals("Created by Mia", reader.page(0).text(R.id.createdBy))
        assertEquals(story.story_creation_contents.size + 2, reader.binding.bookView.adapter!!.itemCount)
        reader.seekTo(1)
        assertEquals(story.story_creation_contents[0].paragraph_text, reader.page(1).text(R.id.pages))
        reader.swipeTo(reader.endPage)
        assertEquals(story.story_title, reader.page(reader.endPage).text(R.id.bookName))
        assertTrue(story.story_creation_contents.all { it.audio_url.isNotEmpty() })
    }

    /** The seek bar pages through with an n/N counter; a tap on a page shows the bars, which hide again. */
    @Test
    fun pagesWithCounterAndBarsThatHide() {
        Reading.userWithStory("ben@example.com")
        val reader = Reading.openFromLibrary().get()
        reader.seekTo(3)
        assertEquals("3/5", reader.binding.tv1.text.toString() + reader.binding.tv2.text)

        reader.page(3).findViewById<View>(R.id.clickableArea).tap()
        assertEquals(View.VISIBLE, reader.binding.topView.visibility)
        assertEquals(View.VISIBLE, reader.binding.bottomView.visibility)
        AppRun.idle(5_000)
        assertEquals(View.GONE, reader.binding.topView.visibility)
    }

    /** Play narrates the page and highlights the word its speech mark has reached; Replay after a pause starts the page again. */
    @Test
    fun narrationHighlightsTheSpokenWord() {
        val story = Store.stories[Reading.userWithStory("cleo@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        reader.seekTo(1)
        reader.binding.ivPause.performClick()
        Reading.narrate(1_300)

        val marks: List<timeModel> = Gson().fromJson(story.story_creation_contents[0].aws_speechmarks,
            object : TypeToken<List<timeModel>>() {}.type)
        val spoken = marks.last { it.time <= 1_300 }
        assertEquals(spoken.value to spoken.start.toInt(), reader.page(1).highlighted(R.color.app_tutorial_highlight).single())
        assertEquals(R.drawable.pause_new, shadowOf(reader.binding.ivPause.drawable).createdFromResId)

        reader.binding.ivPause.performClick()
        Reading.narrate(800)  // play ignores taps within 2 s of the last
        reader.binding.ivReplay.performClick()
        Reading.narrate(300)
        val player = ReaderActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(reader) as android.media.MediaPlayer
        assertTrue(player.isPlaying && player.currentPosition < 1_300)
    }

    /** A story in a language without narration says so when play is tapped. */
    @Test
    fun noNarrationForALanguageWithoutIt() {
        Reading.userWithStory("dan@example.com", languageId = "8")
        val reader = Reading.openFromLibrary().get()
        reader.seekTo(1)
        reader.binding.ivPause.tap()
        assertEquals(app.getString(R.string.narration_not_avaliable), Reading.dialogText())
    }

    /** The story's vocabulary words are highlighted on its pages. */
    @Test
    fun vocabularyIsHighlighted() {
        val story = Store.stories[Reading.userWithStory("eve@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        val position = 1 + story.story_creation_contents.indexOfFirst { "lantern" in it.paragraph_text }
        reader.seekTo(position)
        assertTrue(reader.page(position).highlighted(R.color.highlight_colour).any { it.first == "lantern" })
    }

    /** The creator redraws page 2 with a typed prompt: a new image of that prompt, one free redraw fewer. */
    @Test
    fun redrawWithATypedPromptReplacesTheImage() {
        val story = Store.stories[Reading.userWithStory("fay@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        val freeRedraws = AppConstant.REDRAW_LIMIT
        reader.seekTo(2)
        reader.page(2).findViewById<View>(R.id.redraw).tap()
        Reading.dialogView<EditText>(R.id.edtPrompt).setText("A red kite over the river")
        Reading.dialogView<View>(R.id.tvOk).tap(2_000)

        val page = story.story_creation_contents[1]
        val image = { reader.page(2).findViewById<ImageView>(R.id.image) }
        Reading.until(10_000) { Reading.shownColour(image()) == Reading.colourAt(page.image_url) }
        assertEquals("A red kite over the river", page.edited_image_prompt)
        assertEquals(freeRedraws - 1, AppConstant.REDRAW_LIMIT)
        assertEquals(freeRedraws - 1, story.redraw_limit)
        assertEquals(Reading.colourAt(page.image_url), Reading.shownColour(image()))
    }

    /** A profane prompt is refused and the image stays. */
    @Test
    fun profanePromptIsRefused() {
        val story = Store.stories[Reading.userWithStory("gus@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        val image = story.story_creation_contents[1].image_url
        reader.seekTo(2)
        reader.page(2).findViewById<View>(R.id.redraw).tap()
        Reading.dialogView<EditText>(R.id.edtPrompt).setText("A stupid dragon")
        Reading.dialogView<View>(R.id.tvOk).tap()
        val refusal = "Please remove inappropriate words and try again"
        Reading.until(10_000) { refusal in Reading.dialogTexts(R.id.tv1) }

        assertTrue(refusal in Reading.dialogTexts(R.id.tv1))
        assertEquals(image, story.story_creation_contents[1].image_url)
    }

    /** With the free redraws used up a redraw costs credits; without enough credits premium is offered. */
    @Test
    fun redrawAfterTheFreeOnesCostsCredits() {
        val story = Store.stories[Reading.userWithStory("hal@example.com")]!!
        story.redraw_limit = 0
        val user = Store.tokens[UserInfo.getToken(app)]!!
        val credits = user.credits
        var reader = Reading.openFromLibrary().get()
        reader.seekTo(2)
        reader.page(2).findViewById<View>(R.id.redraw).tap()
        Reading.dialogView<View>(R.id.tvOk).tap()
        Reading.until(10_000) { user.credits < credits }
        assertEquals(credits - 1, user.credits)
        AppRun.idle(2_000)

        user.credits = 0
        reader = Reading.openFromLibrary().get()
        reader.seekTo(2)
        reader.page(2).findViewById<View>(R.id.redraw).tap()
        Reading.dialogView<View>(R.id.tvOk).tap()
        assertEquals(app.getString(R.string.go_premium), Reading.dialogText(R.id.tvOk))
    }

    /** A story opened from another family's link is saved to the reader's library. */
    @Test
    fun savesASharedStory() {
        val storyId = Reading.userWithStory("ivy@example.com")
        val sharer = UserInfo.getProfileId(app)
        Reading.signIn("jon@example.com")
        val reader = Reading.openFromLink(storyId, sharer).get()
        assertEquals(View.VISIBLE, reader.binding.save.visibility)
        reader.binding.save.tap()
        Reading.until(10_000) { Store.saves.any { it.story_id == storyId } }

        assertEquals(app.getString(R.string.story_saved), Reading.dialogText())
        assertEquals(View.GONE, reader.binding.save.visibility)
        assertTrue(Store.saves.any { it.story_id == storyId && it.share_to == UserInfo.getProfileId(app) })
    }

    /** The end page's PDF is made by the stand-in and handed to the download manager; it holds the pages' text. */
    @Test
    fun downloadsThePdf() {
        val story = Store.stories[Reading.userWithStory("kim@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val before = manager.requestCount
        reader.endPageTap(R.id.layoutDownloadPdf)
        Reading.until(10_000) { manager.requestCount > before }

        val request = shadowOf(manager.getRequest(manager.requestCount - 1L))
        assertEquals(story.pdf_url, request.uri.toString())
        val text = Loader.loadPDF(URL(story.pdf_url).readBytes()).use { PDFTextStripper().getText(it) }.replace(Regex("\\s+"), " ")
        assertTrue(story.story_creation_contents.all { it.paragraph_text in text })
    }

    /** Share opens the book's share sheet, whose share button sends the link with the referral code. */
    @Test
    fun sharesTheBook() {
        Reading.userWithStory("lou@example.com")
        val reader = Reading.openFromLibrary().get()
        reader.endPageTap(R.id.tvShareStory)
        val sheet = reader.supportFragmentManager.fragments.filterIsInstance<ShareBookVideoBottomSheet>().single()
        sheet.binding.cvShare.tap()

        val sent = AppRun.nextStarted(3_000)!!  // the link is made off the main thread
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(UserInfo.getReferalCode(app)))
    }

    /** Convert to video asks to confirm the cost, then the stand-in makes the video and the Library's videos tab opens. */
    @Test
    fun convertsTheBookToAVideo() {
        val storyId = Reading.userWithStory("max@example.com")
        val user = Store.tokens[UserInfo.getToken(app)]!!
        val credits = user.credits
        val reader = Reading.openFromLibrary().get()
        reader.endPageTap(R.id.ivConvertToVideoEndPage)
        Reading.dialogView<View>(R.id.tvClear).performClick()
        val dashboard = AppRun.nextStarted(10_000)

        assertEquals(credits - Store.data.getAsJsonObject("dynamic_values").get("standard_video").asInt, user.credits)
        assertEquals(DashboardActivity::class.java.name, dashboard?.component?.className)
        assertTrue(AppConstant.GO_TO_LIBRARY)
        assertEquals(2, AppConstant.GO_TO_LIBRARY_TAB_POS)
        assertTrue(Reading.library("video").any { it.story_id == storyId })
    }

    /** The first end page reached offers the conversion in a popup, whose button leads to the same confirmation. */
    @Test
    fun firstEndPageOffersTheConversion() {
        val storyId = Reading.userWithStory("mel@example.com")
        UserInfo.setConvertToVideoPopUpShown(app, false)
        val reader = Reading.openFromLibrary().get()
        reader.swipeTo(reader.endPage)
        val popup = reader.supportFragmentManager.fragments.filterIsInstance<CovertToVideoPopUp>().single()
        popup.binding.tv2.tap(3_000)
        Reading.dialogView<View>(R.id.tvClear).performClick()
        AppRun.nextStarted(10_000)

        assertTrue(Reading.library("video").any { it.story_id == storyId })
    }

    /** Submit shows the stand-in's note, then its answer; the typed note reaches it, the button goes and the book is public. */
    @Test
    fun submitsToThePublicLibrary() {
        val story = Store.stories[Reading.userWithStory("ned@example.com")]!!
        val reader = Reading.openFromLibrary().get()
        reader.endPageTap(R.id.tvSubmitStory)
        assertEquals(Store.data.get("submit_message").asString, Reading.dialogText(R.id.tvCartWillBeClearText))
        Reading.dialogView<EditText>(R.id.submitNoteEt).setText("Our favourite")
        Reading.dialogView<View>(R.id.tvClear).tap()
        Reading.until(10_000) { story.is_submit == 1 }
        AppRun.idle(1_000)

        assertTrue("Thank you! It is now in the public library" in Reading.dialogTexts(R.id.tv1))
        assertEquals(View.GONE, reader.page(reader.endPage).findViewById<View>(R.id.tvSubmitStory).visibility)
        assertEquals(1, story.is_submit)
        assertEquals("Our favourite", story.comment)
        assertTrue(Reading.discoverTitles().contains(story.story_title))
    }

    /** Remix opens the story wizard with this story's inputs; create opens it empty. */
    @Test
    fun remixAndNewStoryOpenTheWizard() {
        Reading.userWithStory("oli@example.com")
        val reader = Reading.openFromLibrary().get()
        reader.endPageTap(R.id.tvRemixStort)
        assertEquals(CreateStoryActivity::class.java.name, AppRun.nextStarted(10_000)?.component?.className)
        assertTrue(UserInfo.getModel(app).contains("lantern,river"))

        AppRun.idle(2_000)
        reader.page(reader.endPage).findViewById<View>(R.id.tvCreateStory).tap()
        assertEquals(CreateStoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("", UserInfo.getModel(app))
    }

    /** Reading a public book to its end page counts for the reading badge. */
    @Test
    fun readingAPublicBookIsCounted() {
        Reading.userWithStory("pat@example.com")
        val user = Store.tokens[UserInfo.getToken(app)]!!
        val read = user.points[5]
        AppConstant.IS_PUBLIC_LIBRARY = true
        val reader = Reading.openFromLibrary().get()
        reader.swipeTo(reader.endPage)
        Reading.until(10_000) { user.points[5] > read }
        assertEquals(read + 1, user.points[5])
    }

    /** Close goes back to the library, or to onboarding when it was skipped. */
    @Test
    fun closeReturnsToTheOrigin() {
        Reading.userWithStory("quinn@example.com")
        var reader = Reading.openFromLibrary().get()
        reader.binding.close.tap()
        val back = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, back.component!!.className)
        assertEquals("library", back.getStringExtra("from_reader"))
        assertTrue(reader.isFinishing)

        UserInfo.setIsOnboardingSkipped(app, true)
        reader = Reading.openFromLibrary().get()
        reader.onBackPressed()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(UserInfo.getIsOnboardingSkipped(app))
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The words of a page's text shown with the given highlight colour, with where each starts. */
    private fun View.highlighted(colour: Int): List<Pair<String, Int>> {
        val text = findViewById<TextView>(R.id.pages).text as? Spanned ?: return emptyList()
        return text.getSpans(0, text.length, BackgroundColorSpan::class.java)
            .filter { it.backgroundColor == ContextCompat.getColor(app, colour) }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to text.getSpanStart(it) }
    }
}
