package com.app.storytimeai.discover

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.discover.Discover.item
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.Store
import stub.server.StubServer

/** The video player, its actions and its cast button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Discover.TALL)
class PlayerTest {
    @Before fun serve() {
        StubServer.start()
        AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
        AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
        // The cast button's router, as a fresh process has none (Robolectric resets the framework's between tests, not this one).
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    }

    @After fun stop() = StubServer.stop()

    private fun playing(a: Activity) = a.findViewById<PlayerView>(R.id.playerView).player!!

    /** A video tapped in Discover plays; a like reaches the stand-in; the up-next list plays the next; 90 % watched counts a read. */
    @Test fun playAVideo() {
        val mine = Discover.publishVideo(Discover.account("e7-author@example.com"), "Rex", category = 1)
        val seed = Store.videos.values.first { it.is_submit == 1 && it.category_id == 1 && it !== mine }
        val me = Discover.signIn("e7@example.com")
        val dash = AppRun.bringUp(Discover.screen("dashboard.DashboardActivity")).get()
        AppRun.idle(1000)
        dash.findViewById<View>(R.id.public_library).performClick()
        AppRun.idle(2000)
        dash.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle(3000)
        Discover.shown<RecyclerView>(dash.window.decorView, R.id.viewPager).item(0)
            .findViewById<RecyclerView>(R.id.inner_recyclerview).item(0).performClick()
        val player = Discover.next(4000)

        assertEquals(mine.video_url, playing(player).currentMediaItem!!.localConfiguration!!.uri.toString())
        val upNext = player.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(Discover.texts(upNext.item(0)).contains(Discover.titleOf(seed)))

        player.findViewById<View>(R.id.thumbs_up_iv).performClick()
        AppRun.idle(1000)
        assertEquals(setOf(Store.tokens[me.token]!!.id), mine.likes)
        assertEquals("1", player.findViewById<TextView>(R.id.thumbs_up).text.toString())

        upNext.item(0).findViewById<View>(R.id.story_img).performClick()
        AppRun.idle(2000)
        assertEquals(seed.video_url, playing(player).currentMediaItem!!.localConfiguration!!.uri.toString())

        val reads = Store.tokens[me.token]!!.points[Store.POINTS.indexOf("read_points")]
        playing(player).seekTo(playing(player).duration * 92 / 100)  // the viewer watches on to 92 %
        AppRun.idle(3000)
        assertEquals(reads + 1, Store.tokens[me.token]!!.points[Store.POINTS.indexOf("read_points")])
    }

    /** Discover's Videos tab on the Dashboard, and its category rows. */
    private fun videoRows(): Pair<Activity, RecyclerView> {
        val dash = AppRun.bringUp(Discover.screen("dashboard.DashboardActivity")).get()
        AppRun.idle(1000)
        dash.findViewById<View>(R.id.public_library).performClick()
        AppRun.idle(2000)
        Discover.all(dash.window.decorView).first { it is TabLayout && it.isShown }.let { it as TabLayout }.getTabAt(1)!!.select()
        AppRun.idle(3000)
        // the Videos page's own list: the Books page beside it is laid out too
        val videos = (dash as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.app.storytimeai.dashboard.publicLibrary.ExplorePublicLibraryVideoFragment>().single()
        return dash to videos.requireView().findViewById(R.id.viewPager)
    }

    /** On a tablet: the tablet's video tiles have their own heart, which marks and unmarks the video too. */
    @Test @Config(qualifiers = "w800dp-h2400dp-xlarge") fun videoHeartOnTablet() {
        val me = Discover.signIn("e8tablet@example.com")
        com.app.storytimeai.util.UserInfo.setIsTablet(Discover.app, true)  // as the splash finds on this screen
        val seed = Store.videos.values.first { it.is_submit == 1 && it.category_id == 3 }
        val rows = videoRows().second
        Discover.heartTwice({ rows.item(1).findViewById<RecyclerView>(R.id.inner_recyclerview).item(0).findViewById(R.id.fav) }, me, seed.story_id)
    }

    /** A public video's menu adds it to one of the user's playlists, remixes its book and shares it; its heart marks and unmarks it. */
    @Test fun videoActions() {
        val me = Discover.signIn("e8@example.com")
        val list = Discover.playlist(me, "Car rides")
        val seed = Store.videos.values.first { it.is_submit == 1 && it.category_id == 3 }
        val (dash, rows) = videoRows()
        val menu = { rows.item(1).findViewById<RecyclerView>(R.id.inner_recyclerview).item(0).findViewById<View>(R.id.kabab).performClick() }
        val popup = { org.robolectric.Shadows.shadowOf(dash.application).latestPopupWindow.contentView }

        menu()
        Discover.tap(popup(), "Add to playlist")
        AppRun.idle(2000)
        Discover.tap(Discover.dialog(), "Car rides")
        Discover.dialog().findViewById<View>(R.id.next).performClick()
        AppRun.idle(2000)
        assertEquals(listOf(seed.id), Store.playlists[list]!!.videos)

        AppRun.idle(1600)  // the menu ignores taps within 1.5 s of the last
        menu()
        Discover.tap(popup(), "Remix the book")
        AppRun.idle(2000)
        assertEquals("com.app.storytimeai.dashboard.create.CreateStoryActivity", AppRun.nextStarted(1000)?.component?.className)
        assertTrue(com.app.storytimeai.util.UserInfo.getModel(dash).contains("Luna"))  // the video's book's hero, for the wizard

        AppRun.idle(1600)
        menu()
        assertTrue(Discover.texts(popup()).none { it == "Delete" })  // Discover's video menus hide delete
        Discover.tap(popup(), "Share video")
        val sheet = (dash as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet>().single()
        assertEquals(Discover.titleOf(seed), sheet.binding.bookName.text.toString())
        sheet.binding.cvShare.performClick()
        assertEquals(android.content.Intent.ACTION_SEND, AppRun.nextStarted(1000)?.action)
        Discover.heartTwice({ rows.item(1).findViewById<RecyclerView>(R.id.inner_recyclerview).item(0).findViewById(R.id.fav) }, me, seed.story_id)
    }

    /** With no cast device around, the cast button's chooser lists none and the video plays on here. */
    @Test fun castWithNoDevice() {
        Discover.signIn("e10@example.com")
        val v = Store.videos.values.first { it.is_submit == 1 }
        val player = AppRun.bringUp(Discover.screen("dashboard.publicLibrary.RecommendedVideoActivity", "type" to "category",
            "videoUrl" to v.video_url, "video_id" to "${v.id}", "title" to Discover.titleOf(v), "category_id" to "${v.category_id}")).get()
        AppRun.idle(2000)
        player.findViewById<View>(R.id.cast).performClick()
        AppRun.idle(1000)
        assertEquals(listOf("Cast to", "Finding devices"), Discover.texts(Discover.dialog()))  // the chooser finds none
        assertEquals(null, AppRun.nextStarted(500))
        assertTrue(playing(player).playWhenReady)
        assertEquals(v.video_url, playing(player).currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
