package com.app.storytimeai.library

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalAllFragment
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryBookFragment
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryVideoFragment
import com.app.storytimeai.dashboard.video.BottomSheetAddVideoToPlayListDialogFragment
import com.app.storytimeai.inappdailog.SharingOnStoryCreationPopUp
import com.app.storytimeai.util.UserInfo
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stub.server.Store
import stub.server.StubServer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonalLibraryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: FragmentActivity
    private lateinit var token: String
    private var ada = 0
    private var bo = 0

    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // animations that repeat forever: frames only as app time passes
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))  // the lists' 800 ms request throttles count from boot
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    /** A user who created the books Ada and Bo and converted Ada to a video. */
    private fun twoBooksAndAVideo(email: String) {
        token = Stand.signIn(email)
        ada = Stand.book(token, "Ada")
        bo = Stand.book(token, "Bo")
        Stand.video(token, ada)
    }

    /** Opens the Dashboard and taps the Library tab, as the user does. */
    private fun openLibrary() {
        dashboard = AppRun.bringUp(Intent(app, DashboardActivity::class.java)).get() as FragmentActivity
        AppRun.idle(1000)
        Screen.tap(dashboard.findViewById(R.id.library), 3000)
    }

    private fun all() = page<PersonalAllFragment>().binding.storyList
    private fun books() = page<PersonalLibraryBookFragment>().binding.storyList
    private fun videos() = page<PersonalLibraryVideoFragment>().binding.storyList
    private inline fun <reified T> page(): T = dashboard.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        Screen.tile(list, it).findViewById<TextView>(R.id.titleStory).text.toString()
    }

    /** Opens the tile's kebab menu. */
    private fun kebab(list: RecyclerView, position: Int) = Screen.tap(Screen.tile(list, position).findViewById(R.id.kabab), 500)

    private fun video() = Store.videos.values.single { it.story_id == ada }

    /** Two books and the video made from one show under All, the books under Books, the video under Videos. */
    @Test
    fun allBooksAndVideosTabs() {
        twoBooksAndAVideo("f1@example.com")
        openLibrary()

        assertEquals(listOf("Ada and the Moonlit Forest", "Bo and the Moonlit Forest", "Ada and the Moonlit Forest"), titles(all()))
        assertTrue(Screen.tile(all(), 0).findViewById<android.view.View>(R.id.video_icon).isShown)
        assertEquals(listOf("Bo and the Moonlit Forest", "Ada and the Moonlit Forest"), titles(books()))
        assertEquals(listOf("Ada and the Moonlit Forest"), titles(videos()).drop(1))  // after the "create a new video" tile
    }

    /** The user favourites Ada, then filters Books on favourites (rows without radio buttons) and sees just Ada. */
    @Test
    fun favouriteABookAndFilterOnFavourites() {
        twoBooksAndAVideo("f2@example.com")
        openLibrary()
        Screen.tap(Screen.tile(books(), 1).findViewById(R.id.fav))
        assertTrue(Screen.await { Store.favourites.contains("${UserInfo.getProfileId(app)}:$ada") })

        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle(500)
        Screen.tap(R.id.filter, 0)
        val filter = AppRun.bringUp(AppRun.nextStarted(1000)!!).get()
        val rows = filter.findViewById<RecyclerView>(R.id.category_recycler)
        assertTrue((0 until rows.adapter!!.itemCount).none { Screen.tile(rows, it).findViewById<android.view.View>(R.id.radioButtonLayout).isShown })
        Screen.tap(Screen.tile(rows, 1).findViewById(R.id.historical), 200)  // "Favourites"
        Screen.tap(filter.findViewById(R.id.apply_btn), 3000)

        assertTrue(filter.isFinishing)
        assertEquals(listOf("Ada and the Moonlit Forest"), titles(books()))
    }

    /** A book opens in the reader, a video in the player, the first Videos tile in the book picker. */
    @Test
    fun openABookAndAVideo() {
        twoBooksAndAVideo("f3@example.com")
        openLibrary()
        val started = shadowOf(app)

        Screen.tap(Screen.tile(all(), 1), 0)
        val reader = started.nextStartedActivity
        assertEquals("com.app.storytimeai.reader.ReaderActivity", reader.component!!.className)
        assertEquals("from_personal_library", reader.getStringExtra("on_reader_activity_from"))
        assertEquals(bo, reader.getIntExtra("story_id", 0))

        Screen.tap(Screen.tile(all(), 0), 0)
        val player = started.nextStartedActivity
        assertEquals("com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity", player.component!!.className)
        assertEquals("personal", player.getStringExtra("type"))
        assertEquals(video().id.toString(), player.getStringExtra("video_id"))

        Screen.tap(Screen.tile(videos(), 0), 0)
        assertEquals("com.app.storytimeai.dashboard.video.GlobalPersonalBookActivity", started.nextStartedActivity.component!!.className)
    }

    /** The heart on a video likes it at the stand-in. */
    @Test
    fun likeAVideo() {
        twoBooksAndAVideo("f5@example.com")
        openLibrary()
        Screen.tap(Screen.tile(videos(), 1).findViewById(R.id.fav))  // the Videos tab draws the like heart in fav
        assertTrue(Screen.await { video().likes.contains(Store.tokens[token]!!.id) })
    }

    /** A book saved from another family's link is unsaved after confirming; All and Books drop it. */
    @Test
    fun unsaveASharedBook() {
        val other = Stand.signIn("f6-friend@example.com")
        val kims = Stand.book(other, "Kim")
        token = Stand.signIn("f6@example.com")
        val me = UserInfo.getProfileId(app)
        Stand.call("POST", "shareStory", token, mapOf("story_id" to kims, "share_to" to me, "profile_id" to me, "lang" to "en"))
        openLibrary()
        assertEquals(1, books().adapter!!.itemCount)

        Screen.tap(Screen.tile(all(), 0).findViewById(R.id.ivUnsave), 500)
        Screen.tap(R.id.tvClear, 3000)
        assertTrue(Screen.await { Store.saves.none { it.share_to == me } })
        assertEquals(0, all().adapter!!.itemCount)
        assertEquals(0, books().adapter!!.itemCount)
    }

    /** Cancelling the delete dialog keeps the book; confirming deletes it at the stand-in and in the list. */
    @Test
    fun deleteABook() {
        twoBooksAndAVideo("f7@example.com")
        openLibrary()
        kebab(all(), 1)
        Screen.tap(R.id.tv_delete, 500)
        Screen.tap(R.id.tvCancel, 500)
        assertTrue(Store.stories.containsKey(bo))

        kebab(all(), 1)
        Screen.tap(R.id.tv_delete, 500)
        Screen.tap(R.id.tvClear, 3000)
        assertTrue(Screen.await { !Store.stories.containsKey(bo) })
        assertEquals(listOf("Ada and the Moonlit Forest", "Ada and the Moonlit Forest"), titles(all()))
    }

    /** "Share now" opens the share sheet for the book. */
    @Test
    fun shareABook() {
        twoBooksAndAVideo("f8@example.com")
        openLibrary()
        kebab(all(), 1)
        Screen.tap(R.id.tv_share_now, 1000)
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is ShareBookVideoBottomSheet })
    }

    /** "Save as PDF" has the stand-in make the book's PDF and hands it to the download manager. */
    @Test
    fun downloadAPdf() {
        twoBooksAndAVideo("f9@example.com")
        openLibrary()
        kebab(all(), 1)
        Screen.tap(R.id.tv_save_to_pdf_sub, 3000)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(Screen.await { downloads.requestCount == 1 })
        val url = shadowOf(downloads.getRequest(1) ?: downloads.getRequest(0)).uri.toString()
        assertEquals(Store.stories[bo]!!.pdf_url, url)
        assertEquals("%PDF", URL(url).openStream().use { String(it.readNBytes(4)) })
    }

    /** Converting a book shows its price, and after confirming the stand-in holds its video. */
    @Test
    fun convertABookToAVideo() {
        twoBooksAndAVideo("f10@example.com")
        openLibrary()
        kebab(all(), 1)
        Screen.tap(R.id.tv_convert_video, 500)
        assertTrue(Screen.text(R.id.tvCartWillBeClear).contains("5"))
        Screen.tap(R.id.tvClear, 3000)
        assertTrue(Screen.await { Store.videos.values.any { it.story_id == bo } })
    }

    /** "Add to playlist" on a video opens the playlist sheet for it. */
    @Test
    fun addAVideoToAPlaylist() {
        twoBooksAndAVideo("f11@example.com")
        openLibrary()
        Screen.tap(Screen.tile(all(), 0).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.tv_add_to_playlist, 2000)
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is BottomSheetAddVideoToPlayListDialogFragment })
    }

    /** The user submits the video with a note and sees the stand-in's answer; a book's note on the All tab stops at 255. */
    @Test
    fun submitAVideo() {
        twoBooksAndAVideo("f12@example.com")
        openLibrary()
        Screen.tap(Screen.tile(videos(), 1).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.tv_submit_choice, 2000)
        (Screen.find(R.id.submitNoteEt) as TextView).text = "Made by Maya for her grandma"
        Screen.tap(R.id.tvClear, 3000)
        assertEquals(1, video().is_submit)
        assertEquals("Thank you! It is now in the public library", Screen.text(R.id.tv1))

        kebab(all(), 1)
        Screen.tap(R.id.tv_submit_choice, 2000)
        (Screen.find(R.id.submitNoteEt) as TextView).text = "a".repeat(300)
        assertEquals("255/255", Screen.text(R.id.textCountTv))
        Screen.tap(R.id.tvClear, 3000)
        assertEquals("a".repeat(255), Store.stories[bo]!!.comment)
    }

    /** Remix opens the story wizard filled with the book's inputs. */
    @Test
    fun remixABook() {
        twoBooksAndAVideo("f13@example.com")
        openLibrary()
        kebab(all(), 1)
        Screen.tap(R.id.tv_remix, 2000)
        val wizard = shadowOf(app).nextStartedActivity
        assertEquals("com.app.storytimeai.dashboard.create.CreateStoryActivity", wizard.component!!.className)
        assertEquals("library", wizard.getStringExtra("come_from"))
        assertTrue(UserInfo.getModel(app).toString().contains("Bo"))
    }

    /** After creating the third book the library offers sharing and asks for a rating; "Yes" reaches the stand-in. */
    @Test
    fun promptsAfterCreating() {
        twoBooksAndAVideo("f14@example.com")
        UserInfo.setCreateStoryCount(app, 3)
        AppConstant.FROM_STORY_CREATION = true
        openLibrary()
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is SharingOnStoryCreationPopUp })
        assertEquals(app.getString(R.string.are_you_enjoying_the_app), Screen.text(R.id.tvCartWillBeClear))
        Screen.tap(R.id.tvClear, 2000)
        assertEquals(1, Store.tokens[token]!!.rating_count)
    }

    /** The first book submitted brings the rating prompt; "No" is reported to the stand-in and leads to support. */
    @Test
    fun ratingPromptAfterSubmittingABook() {
        twoBooksAndAVideo("j16@example.com")
        openLibrary()
        kebab(books(), 0)
        Screen.tap(R.id.tv_submit_choice, 2000)
        Screen.tap(R.id.tvClear, 3000)
        assertEquals(1, Store.stories[bo]!!.is_submit)
        assertEquals(app.getString(R.string.are_you_enjoying_the_app), Screen.text(R.id.tvCartWillBeClear))
        Screen.tap(R.id.tvCancel, 2000)
        assertEquals(1, Store.tokens[token]!!.rating_count)
        assertEquals("com.app.storytimeai.setting.SupportActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
