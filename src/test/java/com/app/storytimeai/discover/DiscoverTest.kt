package com.app.storytimeai.discover

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.discover.Discover.item
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.Store
import stub.server.StubServer

/** Discover's books and videos by category, its filter, "view all", reading and book actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Discover.TALL)
class DiscoverTest {
    @Before fun serve() {
        StubServer.start()
        AppConstant.CATEGORY_ID_FILTER = ""  // a fresh start: no filter chosen yet
        AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
        AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
    }
    @After fun stop() = StubServer.stop()

    private fun title(category: Int) = Store.stories.values.first { it.is_submit == 1 && it.category_id == category }.story_title

    /** The Dashboard's Discover tab, on the page of the given tab (0 books, 1 videos). */
    private fun discover(email: String, tab: Int = 0): Activity {
        Discover.signIn(email)
        val a = AppRun.bringUp(Discover.screen("dashboard.DashboardActivity")).get()
        AppRun.idle(1000)
        a.findViewById<View>(R.id.public_library).performClick()
        AppRun.idle(3000)
        if (tab != 0) {
            a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
            AppRun.idle(3000)
        }
        return a
    }

    /** The rows (one per category) of the Discover page that is showing. */
    private fun rows(a: Activity): RecyclerView = Discover.shown(a.window.decorView, R.id.viewPager)

    private fun rowTexts(a: Activity): List<String> {
        val list = rows(a)
        return (0 until list.adapter!!.itemCount).flatMap {
            val row = list.item(it)
            row.findViewById<RecyclerView>(R.id.inner_recyclerview).item(0)
            Discover.texts(row)
        }
    }

    /** Discover shows public books in rows by category; a pull to refresh brings a book published since. */
    @Test fun booksByCategory() {
        val a = discover("e1@example.com")
        val seen = rowTexts(a)
        assertTrue("$seen", seen.containsAll(listOf("Adventure", title(1), "Animals", title(2), "Bedtime", title(5))))

        val mine = Discover.publish(Discover.account("e1-author@example.com"), "Pip", category = 4)
        Discover.pull(Discover.shown(a.window.decorView, R.id.pullToRefresh))
        AppRun.idle(3000)
        assertTrue("${rowTexts(a)}", rowTexts(a).containsAll(listOf("Friendship", mine)))
    }

    /** The Videos tab shows public videos in rows by category. */
    @Test fun videosByCategory() {
        val a = discover("e2@example.com", tab = 1)
        val titled = Store.videos.values.filter { it.is_submit == 1 }.map { v -> Store.stories.values.first { it.story_id == v.story_id }.story_title }
        val seen = rowTexts(a)
        assertTrue("$seen", seen.containsAll(listOf("Adventure", "Fantasy") + titled))
        assertFalse(seen.contains("Animals"))
    }

    /** Filtering by a category and a language reloads Discover with only those books. */
    @Test fun filterByCategoryAndLanguage() {
        val a = discover("e3@example.com")
        a.findViewById<View>(R.id.filter).performClick()
        val filter = Discover.next()
        Discover.tap(filter.window.decorView, "Spanish")
        Discover.tap(filter.window.decorView, "Category")
        Discover.tap(filter.window.decorView, "Fantasy")
        filter.findViewById<View>(R.id.apply_btn).performClick()
        AppRun.idle(3000)
        assertEquals(listOf("Fantasy", "View all", title(3)), rowTexts(a))
    }

    /** A row's "view all" opens the category's grid of books. */
    @Test fun viewAllInCategory() {
        val mine = Discover.publish(Discover.account("e4-author@example.com"), "Odo", category = 2)
        val a = discover("e4@example.com")
        Discover.tap(rows(a).item(1), "View all")
        val all = Discover.next()
        val grid = all.findViewById<RecyclerView>(R.id.storyList)
        assertEquals(2, grid.adapter!!.itemCount)
        assertTrue(Discover.texts(all.window.decorView).containsAll(listOf(mine, title(2))))
    }

    /** A tap on a public book opens it in the Reader. */
    @Test fun readPublicBook() {
        val a = discover("e5@example.com")
        rows(a).item(0).findViewById<RecyclerView>(R.id.inner_recyclerview).item(0).performClick()
        val reader = shadowOf(a.application).nextStartedActivity
        assertEquals("com.app.storytimeai.reader.ReaderActivity", reader.component!!.className)
        assertEquals(Store.stories.values.first { it.story_title == title(1) }.story_id, reader.getIntExtra("story_id", 0))
        assertTrue(reader.getBooleanExtra("from_public_library", false))
    }

    /** A public book's menu in "view all" saves that book as a PDF, remixes it and shares it; its heart marks and unmarks it. */
    @Test fun bookActions() {
        val mine = Discover.publish(Discover.account("e6-author@example.com"), "Zeph", category = 5)  // the newest: first of several, no PDF yet
        val me = Discover.signIn("e6@example.com")
        AppConstant.CATEGORY_ID = 5
        AppConstant.CATEGORY_TYPE = "book"
        val all = AppRun.bringUp(Discover.screen("dashboard.publicLibrary.ViewAllPublicLibraryActivity")).get()
        AppRun.idle(2000)
        val book = Store.stories.values.last { it.story_title == mine }
        val tile = { all.findViewById<RecyclerView>(R.id.storyList).item(0) }

        tile().findViewById<View>(R.id.kabab).performClick()
        Discover.tap(shadowOf(all.application).latestPopupWindow.contentView, "Save to PDF")
        val downloads = shadowOf(all.getSystemService(android.app.DownloadManager::class.java))
        com.app.storytimeai.library.Screen.await { downloads.requestCount > 0 }  // the stand-in makes the PDF first
        val download = downloads.getRequest(0)
        assertEquals(book.pdf_url, shadowOf(download).uri.toString())
        Discover.heartTwice({ tile().findViewById(R.id.fav) }, me, book.story_id)

        AppRun.idle(600)  // the menu ignores a second tap within 500 ms
        tile().findViewById<View>(R.id.kabab).performClick()
        Discover.tap(shadowOf(all.application).latestPopupWindow.contentView, "Remix")
        assertEquals("com.app.storytimeai.dashboard.create.CreateStoryActivity", AppRun.nextStarted(3000)?.component?.className)
        assertTrue(com.app.storytimeai.util.UserInfo.getModel(all).contains("Zeph"))  // the book's hero, for the wizard

        AppRun.idle(600)
        tile().findViewById<View>(R.id.kabab).performClick()
        val menu = shadowOf(all.application).latestPopupWindow.contentView
        assertFalse(Discover.texts(menu).contains("Convert to video"))  // the public book menus hide it (first commit)
        Discover.tap(menu, "Share now")
        val sheet = (all as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet>().single()
        assertEquals(book.story_title, sheet.binding.bookName.text.toString())
        sheet.binding.cvShare.performClick()
        assertEquals(android.content.Intent.ACTION_SEND, AppRun.nextStarted(1000)?.action)
    }
}
