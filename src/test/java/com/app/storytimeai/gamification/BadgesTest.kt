package com.app.storytimeai.gamification

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.home.HomeFragmentDailyReward
import com.app.storytimeai.databinding.ItemBadgeTabLayoutBinding
import com.app.storytimeai.gamification.fragments.BronzeBadgeFragment
import com.app.storytimeai.library.Screen
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class BadgesTest {
    @Before
    fun serve() {
        ShadowChoreographer.setPaused(true)  // Home's pulses repeat forever: frames only as app time passes
        StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    /** The user made a story, converted it to a video and read a public book, as the app's calls do. */
    private fun createConvertAndRead(token: String) {
        val api = RetrofitUtil.getInstance()
        val story = Account.story().story_id
        api.createVideo("Bearer $token", hashMapOf("story_id" to story, "profile_id" to UserInfo.getProfileId(app), "lang" to "en")).execute()
        api.readBookVideo("Bearer $token", "en").execute()
    }

    /** Home's badge for creating stories, tapped: the badges screen on its Bronze tab. */
    private fun badgesFromHome(): Pair<GamificationInfoActivity, BronzeBadgeFragment> {
        val dashboard = Account.open(Intent(app, DashboardActivity::class.java), 13_000).get() as DashboardActivity
        dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragmentDailyReward>().last().binding.ivCreateStory.performClick()
        val badges = Account.open(Account.started(GamificationInfoActivity::class.java)!!).get() as GamificationInfoActivity
        return badges to badges.supportFragmentManager.fragments.filterIsInstance<BronzeBadgeFragment>().single()
    }

    /** Home's badge opens the badges screen; the Bronze tab shows the counters of what the user did. */
    @Test
    fun badgesShowTheUsersCounters() {
        val user = Account.signedIn("badges@example.com")
        createConvertAndRead(UserInfo.getToken(app))
        val bronze = badgesFromHome().second
        val rows: RecyclerView = bronze.binding.storyList
        fun row(i: Int): ItemBadgeTabLayoutBinding {
            rows.scrollToPosition(i)
            AppRun.idle(200)
            return ItemBadgeTabLayoutBinding.bind(rows.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertEquals(listOf("1/1", "1/1", "0/1", "0/1", "0/1", "1/1", "0/1"), (0..6).map { row(it).tvBadgeCount.text.toString() })
        assertEquals("Done", row(0).tvBadgeAction.text.toString())
        assertEquals("Start", row(2).tvBadgeAction.text.toString())
        assertEquals("3/7", bronze.binding.tvCount.text.toString())
        assertEquals(listOf(1, 1, 0, 0, 0, 1, 0), user.points.toList())
    }

    /**
     * A task's Start opens where it is done: creating a story opens the wizard, reading opens
     * Discover with its tooltip, submitting and sharing open the Library's All tab with theirs, once.
     */
    @Test
    fun badgeTasksOpenTheirScreens() {
        Account.signedIn("tasks@example.com")
        var (badges, bronze) = badgesFromHome()
        fun start(i: Int): Intent {
            val rows: RecyclerView = bronze.binding.storyList
            rows.scrollToPosition(i)
            AppRun.idle(200)
            ItemBadgeTabLayoutBinding.bind(rows.findViewHolderForAdapterPosition(i)!!.itemView).tvBadgeAction.performClick()
            return AppRun.nextStarted(500)!!
        }
        assertEquals(CreateStoryActivity::class.java.name, start(0).component!!.className)
        Account.story()  // a book whose menu the Library's tooltips point at
        val discover = start(5)
        assertEquals(DashboardActivity::class.java.name, discover.component!!.className)
        assertEquals("public_library", discover.getStringExtra("from_reader"))
        assertEquals("read_book", AppConstant.FROM_GAMIFICATION_TYPE)
        assertTrue(badges.isFinishing)
        AppRun.bringUp(discover)
        AppRun.idle(3_000)
        assertEquals(app.getString(R.string.gamification_read_book_tool_tip), Screen.text(R.id.infoText))

        /** The tooltip over the All tab's first menu after that row's Start, or null. */
        fun libraryTip(i: Int): String? {
            val before = shadowOf(app).latestPopupWindow
            bronze = badgesFromHome().second
            AppRun.bringUp(start(i))
            AppRun.idle(3_000)
            val tip = shadowOf(app).latestPopupWindow.takeIf { it !== before && it.isShowing }
            return tip?.contentView?.findViewById<TextView>(R.id.infoText)?.text?.toString()
        }
        assertEquals(app.getString(R.string.gamification_submit_tool_tip), libraryTip(6))
        val share = app.getString(R.string.gamification_share_tool_tip) + " " + UserInfo.getShareCredit(app) + " " + app.getString(R.string.credits2)
        assertEquals(share, libraryTip(2))
        assertEquals(null, libraryTip(6))
    }
}
