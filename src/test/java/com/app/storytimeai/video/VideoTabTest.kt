package com.app.storytimeai.video

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalAllFragment
import com.app.storytimeai.dashboard.video.GlobalBookFragment
import com.app.storytimeai.dashboard.video.VideoFragment
import com.app.storytimeai.library.Screen
import com.app.storytimeai.library.Stand
import com.app.storytimeai.util.UserInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stub.server.Store
import stub.server.StubServer
import java.time.Duration

/** Playlists and videos from the Dashboard's Video tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")  // a tall phone: whole lists on screen
class VideoTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: FragmentActivity
    private lateinit var token: String
    private val videos = ArrayList<Int>()

    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        StubServer.start()
    }

    @After
    fun stop() {
        AppRun.idle(1000)
        StubServer.stop()
        AppConstant.GO_TO_LIBRARY = false  // process-wide flags these tests set, left as a fresh process has them
        AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = false
        AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = false
    }

    /** A user with the videos of books Ada and Bo. */
    private fun twoVideos(email: String) {
        token = Stand.signIn(email)
        for (hero in listOf("Ada", "Bo")) {
            val book = Stand.book(token, hero)
            Stand.video(token, book)
            videos += Store.videos.values.single { it.story_id == book }.id
        }
    }

    private fun playlist(name: String, vararg videoIds: Int): Int {
        val pid = UserInfo.getProfileId(app)
        val id = Stand.call("POST", "createPlaylist", token, mapOf("profile_id" to pid, "playlist_name" to name))
            .getAsJsonObject("data")["playlist_id"].asInt
        for (v in videoIds) Stand.call("POST", "addVideoToPlaylist", token, mapOf("playlist_id" to id, "video_ids" to v, "profile_id" to pid))
        return id
    }

    /** Opens the Dashboard and taps its Video tab. */
    private fun openVideoTab() {
        dashboard = AppRun.bringUp(Intent(app, DashboardActivity::class.java)).get() as FragmentActivity
        AppRun.idle(1000)
        Screen.tap(dashboard.findViewById(R.id.coming_soon), 3000)
    }

    private fun grid(): RecyclerView = dashboard.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().binding.recyclerView

    private fun names() = (0 until grid().adapter!!.itemCount).map {
        Screen.tile(grid(), it).findViewById<TextView>(R.id.playList_name_tv).text.toString()
    }

    /** The Video tab shows the create tile and the user's playlists with their videos' thumbnails. */
    @Test
    fun playlistsOnTheVideoTab() {
        twoVideos("g1@example.com")
        playlist("Bedtime", *videos.toIntArray())
        openVideoTab()
        assertEquals(listOf(app.getString(R.string.create_new_playlist), "Bedtime"), names())
        AppRun.idle(2000)
        val tile = Screen.tile(grid(), 1)
        assertEquals(listOf(true, true, false), listOf(R.id.story_img, R.id.story_img2, R.id.story_img3).map {
            tile.findViewById<ImageView>(it).drawable != null  // the thumbnails of its two videos
        })
    }

    /** A name under three characters is refused; "Bedtime" is created at the stand-in and the picker opens for it. */
    @Test
    fun createAPlaylist() {
        twoVideos("g2@example.com")
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 0), 1000)
        val name = Screen.find(R.id.playlist_name_enter) as TextView
        name.text = "Be"
        assertFalse(Screen.find(R.id.next).isEnabled)
        name.text = "Bedtime"
        Screen.tap(R.id.next, 0)
        val picker = Screen.started()
        val made = Store.playlists.values.single { it.profile_id == UserInfo.getProfileId(app) }
        assertEquals("com.app.storytimeai.dashboard.video.GlobalPersonalVideoActivity", picker.component!!.className)
        assertEquals(made.playlist_id, picker.getIntExtra("playlistId", 0))

        Screen.tap(Screen.tile(grid(), 0), 1000)  // the same name again: the stand-in's refusal is shown
        (Screen.find(R.id.playlist_name_enter) as TextView).text = "Bedtime"
        Screen.tap(R.id.next, 2000)
        assertEquals("Playlist name already exists", Screen.text(R.id.tv1))
    }

    /** From the playlist's kebab "add", the user picks a video of theirs and a public one; both land in the playlist. */
    @Test
    fun addVideosThroughThePicker() {
        twoVideos("g6@example.com")
        val id = playlist("Bedtime")
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 1).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.tv_add_to_playlist, 0)
        val picker = AppRun.bringUp(Screen.started()).get() as FragmentActivity
        AppRun.idle(3000)
        Screen.tap(Screen.tile(picker.findViewById(R.id.videoList), 0), 300)
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle(3000)
        Screen.tap(Screen.tile(picker.findViewById(R.id.storyList), 0), 300)
        Screen.tap(picker.findViewById(R.id.next), 0)
        assertTrue(Screen.await { Store.playlists[id]!!.videos.size == 2 })
        assertTrue(Store.playlists[id]!!.videos.any { it in videos })
        assertTrue(Store.playlists[id]!!.videos.any { it !in videos })
    }

    /** The picker comes back from its saved state, its pages made again by the system, and lists the user's videos. */
    @Test
    fun pickerRestored() {
        twoVideos("g9@example.com")
        playlist("Bedtime")
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 1), 0)  // the empty playlist opens the picker
        val picker = AppRun.bringUp(Screen.started())
        AppRun.idle(3000)
        val saved = Bundle()
        picker.pause().stop().saveInstanceState(saved)  // as before the system ends the process
        val restored = Robolectric.buildActivity(picker.get().javaClass, picker.intent).setup(saved).get()
        AppRun.idle(3000)
        assertEquals(2, restored.findViewById<RecyclerView>(R.id.videoList).adapter!!.itemCount)
    }

    /** A video picked on the first page can still be unpicked once the next page has loaded. */
    @Test
    @Config(qualifiers = "w400dp-h700dp")  // a phone whose list scrolls
    fun unpickAfterTheNextPage() {
        token = Stand.signIn("g10@example.com", credits = 1000)
        repeat(AppConstant.LIMIT + 1) { Stand.video(token, Stand.book(token, "Hero$it")) }
        playlist("Bedtime")
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 1), 0)
        val picker = AppRun.bringUp(Screen.started()).get()
        AppRun.idle(3000)
        val list = picker.findViewById<RecyclerView>(R.id.videoList)
        Screen.tap(Screen.tile(list, 0), 300)
        list.scrollBy(0, 10_000)
        AppRun.idle(3000)
        assertEquals(AppConstant.LIMIT + 1, list.adapter!!.itemCount)
        list.scrollBy(0, -10_000)
        Screen.tap(Screen.tile(list, 0), 300)
        assertTrue(AppConstant.video_id.isEmpty())
    }

    /** Tapping a playlist plays its first video; tapping an empty one opens the picker. */
    @Test
    fun playAPlaylist() {
        twoVideos("g3@example.com")
        playlist("Bedtime", *videos.toIntArray())
        val empty = playlist("Car rides")
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 2), 0)  // Bedtime (the newest come first)
        val player = AppRun.bringUp(Screen.started()).get()
        AppRun.idle(2000)
        val playing = player.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(Store.videos[videos[0]]!!.video_url, playing.currentMediaItem!!.localConfiguration!!.uri.toString())

        Screen.tap(Screen.tile(grid(), 1), 0)
        val picker = Screen.started()
        assertEquals("com.app.storytimeai.dashboard.video.GlobalPersonalVideoActivity", picker.component!!.className)
        assertEquals(empty, picker.getIntExtra("playlistId", 0))
    }

    /** The manage screen: drag the second video to the top, play it first, remove one, delete the playlist. */
    @Test
    fun manageAPlaylist() {
        twoVideos("g4@example.com")
        val id = playlist("Bedtime", *videos.toIntArray())
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 1).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.open_video, 0)
        val manage = AppRun.bringUp(Screen.started()).get()
        AppRun.idle(2000)
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)

        drag(list, 1, 0)
        assertTrue(Screen.await { Store.playlists[id]!!.videos == videos.reversed() })
        Screen.tap(Screen.tile(grid(), 1), 0)  // the Video tab's playlist now plays it first
        assertEquals(videos[1].toString(), Screen.started().getStringExtra("video_id"))

        Screen.tap(Screen.tile(list, 1).findViewById(R.id.delete), 500)
        Screen.tap(R.id.tvOk, 2000)
        assertTrue(Screen.await { Store.playlists[id]!!.videos == listOf(videos[1]) })

        Screen.tap(manage.findViewById(R.id.open_list_delete), 500)
        Screen.tap(R.id.tvOk, 2000)
        assertTrue(Screen.await { !Store.playlists.containsKey(id) })
        assertTrue(manage.isFinishing)
    }

    /** A drag by the reorder handle, as the finger moves it: long press, move row by row, lift. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val row = Screen.tile(list, from)
        val handle = row.findViewById<android.view.View>(R.id.reorder)
        handle.performLongClick()
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        var y = at[1] - origin[1] + handle.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            AppRun.idle(100)
        }
        touch(MotionEvent.ACTION_DOWN)
        AppRun.idle(1000)  // held: the drag starts
        repeat(12) { y += (to - from) * row.height / 10f; touch(MotionEvent.ACTION_MOVE) }  // a little past the target's top
        touch(MotionEvent.ACTION_UP)
        AppRun.idle(1000)
    }

    /** The playlist's kebab "delete", confirmed, deletes it at the stand-in and from the tab. */
    @Test
    fun deleteAPlaylist() {
        twoVideos("g5@example.com")
        val id = playlist("Bedtime", videos[0])
        openVideoTab()
        Screen.tap(Screen.tile(grid(), 1).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.tv_delete, 500)
        Screen.tap(R.id.tvOk, 4000)
        assertTrue(Screen.await { !Store.playlists.containsKey(id) })
        assertEquals(listOf(app.getString(R.string.create_new_playlist)), names())
    }

    /** A video's "Add to playlist" in the Library lists the playlists, newest first, the one holding it ticked and fixed; the user adds it to the other. */
    @Test
    fun addOneVideoToAPlaylist() {
        token = Stand.signIn("g7@example.com")
        Stand.video(token, Stand.book(token, "Ada"))
        videos += Store.videos.values.last().id
        playlist("Bedtime", videos[0])
        val rides = playlist("Car rides")
        openVideoTab()
        Screen.tap(dashboard.findViewById(R.id.library), 3000)
        val all = dashboard.supportFragmentManager.fragments.filterIsInstance<PersonalAllFragment>().single().binding.storyList
        Screen.tap(Screen.tile(all, 0).findViewById(R.id.kabab), 500)
        Screen.tap(R.id.tv_add_to_playlist, 2000)
        val rows = Screen.find(R.id.rv_playlist) as RecyclerView
        val boxes = (0 until rows.adapter!!.itemCount).map { Screen.tile(rows, it).findViewById<CheckBox>(R.id.checkbox) }
        assertEquals(listOf("Car rides" to true, "Bedtime" to false), boxes.map { it.text.toString() to it.isEnabled })
        Screen.tap(boxes[0], 300)
        Screen.tap(R.id.next, 0)
        assertTrue(Screen.await { Store.playlists[rides]!!.videos == videos })
    }

    /** Tapping "create new video" opens the book picker; the user picks a book of theirs, then a public one, confirms the price and gets its video. */
    @Test
    fun createAVideoFromABook() {
        token = Stand.signIn("g8@example.com")
        val bo = Stand.book(token, "Bo")
        openVideoTab()
        Screen.tap(dashboard.findViewById(R.id.tv_create_new_video2), 0)
        val picker = AppRun.bringUp(Screen.started()).get()
        AppRun.idle(3000)
        Screen.tap(Screen.tile(picker.findViewById(R.id.videoList), 0), 500)
        assertTrue(Screen.text(R.id.tv1).contains("5"))
        Screen.tap(R.id.tvOk, 0)
        assertTrue(Screen.await { Store.videos.values.any { it.story_id == bo } })
        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
        assertEquals(2, AppConstant.GO_TO_LIBRARY_TAB_POS)

        Screen.tap(dashboard.findViewById(R.id.tv_create_new_video2), 0)  // again, now a public book
        val again = AppRun.bringUp(Screen.started()).get() as FragmentActivity
        AppRun.idle(3000)
        val tabs = again.findViewById<TabLayout>(R.id.tab_layout)
        assertTrue(tabs.isShown && tabs.tabCount == 2)  // My Library and Public library
        Screen.tap(tabs.getTabAt(1)!!.view, 3000)
        val public = again.supportFragmentManager.fragments.filterIsInstance<GlobalBookFragment>().single().binding.storyList
        Screen.tap(Screen.tile(public, 0), 500)
        Screen.tap(R.id.tvOk, 0)
        val pid = UserInfo.getProfileId(app)
        assertTrue(Screen.await { Store.videos.values.any { v -> v.profile_id == pid && Store.stories.values.any { it.story_id == v.story_id && it.is_submit == 1 } } })
        assertEquals(DashboardActivity::class.java.name, Screen.started().component!!.className)
    }
}
