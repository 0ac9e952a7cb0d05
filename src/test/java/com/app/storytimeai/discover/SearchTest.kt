/*
 * Drives the search screen reached from the dashboard's public library, against a stub server
 * whose Store the Discover helpers seed and the assertions read back. The steps run in order: an
 * author publishes a book and a video, a second user signs in and owns a playlist, and then the
 * dashboard, public library and search screen come up in turn. Each query is typed and submitted
 * with the Done action, and each phase waits on AppRun.idle before its checks.
 */
package com.app.storytimeai.discover

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.discover.Discover.item
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.Store
import stub.server.StubServer

/** Searching public books and videos from Discover. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Discover.TALL)
class SearchTest {
    @Before fun serve() = StubServer.start()
    @After fun stop() = StubServer.stop()

    /** Two letters search nothing; a title word finds the book (a tap reads it) and the videos (selected, added to a playlist). */
    @Test fun searchAndAddToPlaylist() {
        // The book and the video share a title and a category, so one query has to find both.
        val author = Discover.account("e9-author@example.com")
        val book = Discover.publish(author, "Quillon", category = 4)
        val video = Discover.publishVideo(author, "Quillon", category = 4)
        val me = Discover.signIn("e9@example.com")
        // The dialog tap below picks this playlist by its name.
        val list = Discover.playlist(me, "Quiet time")
        val dash = AppRun.bringUp(Discover.screen("dashboard.DashboardActivity")).get()
        AppRun.idle(1000)
        dash.findViewById<View>(R.id.public_library).performClick()
        AppRun.idle(2000)
        dash.findViewById<View>(R.id.search).performClick()
        val search = Discover.next()
        val field = search.findViewById<EditText>(R.id.edtSearch)
        val results = search.findViewById<RecyclerView>(R.id.rcySearchList)
        // Each read of nextStartedActivity takes the next started intent off the queue, so it is
        // null when nothing was opened.
        val app = shadowOf(search.application)

        field.setText("qu")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.idle(2000)
        assertFalse(results.isShown)
        assertNull(app.nextStartedActivity)

        field.setText("quillon")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.idle(2000)
        // Both sides use distinct because the book and video titles may coincide: if
        // titleOf(video) equals book, the expected list is that one title.
        assertEquals(listOf(book, Discover.titleOf(video)).distinct(), (0 until results.adapter!!.itemCount).flatMap { Discover.texts(results.item(it)) }.distinct())
        results.item(0).performClick()
        // The default of 0 makes a missing story_id extra fail the check.
        assertEquals(Store.stories.values.first { it.story_title == book }.story_id, app.nextStartedActivity.getIntExtra("story_id", 0))

        search.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle(500)
        search.findViewById<View>(R.id.checkbox).performClick()  // select all
        search.findViewById<View>(R.id.addToPlaylist).performClick()
        AppRun.idle(2000)
        Discover.tap(Discover.dialog(), "Quiet time")
        Discover.dialog().findViewById<View>(R.id.next).performClick()
        AppRun.idle(2000)
        assertEquals(listOf(video.id), Store.playlists[list]!!.videos)
        assertFalse(search.findViewById<View>(R.id.addToPlaylist).isShown)  // the sheet's broadcast cleared the selection
    }
}
