package com.app.storytimeai.gamification

import android.content.Intent
import com.app.storytimeai.AppRun
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.inappdailog.BadgesMilestoneBottomSheet
import com.app.storytimeai.reader.Reading
import com.app.storytimeai.reader.ShadowInertAnimatorSet
import com.app.storytimeai.reader.endPage
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowInertAnimatorSet::class])
class MilestoneTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /**
     * Reading a public book to its end adds the read point on the device; with every other
     * Bronze task done, the Bronze milestone sheet opens (the stand-in gives its credits once) and
     * leads to the Silver badges.
     */
    @Test
    fun readingCompletesBronze() {
        Reading.userWithStory("mile@example.com")
        val user = Store.tokens[UserInfo.getToken(app)]!!
        for (i in 0..6) user.points[i] = if (i == 5) 0 else 1  // every Bronze task but reading, done earlier
        // the user looked at the badges, so the device knows the counters
        val badges = Account.open(Intent(app, GamificationInfoActivity::class.java))
        Account.until { AppConstant.BADGE_7_POINT == 1 }
        badges.pause().stop().destroy()
        val credits = user.credits

        AppConstant.IS_PUBLIC_LIBRARY = true  // as a Discover book's tap sets it
        val reader = Reading.openFromLibrary().get()
        reader.binding.bookView.setCurrentItem(reader.endPage, false)  // swiped to the end
        val sheets = { reader.supportFragmentManager.fragments.filterIsInstance<BadgesMilestoneBottomSheet>() }
        Account.until { user.points[5] == 1 && sheets().isNotEmpty() }  // the read reaches the stand-in; the sheet opens
        assertEquals(1, AppConstant.BADGE_6_POINT)
        val sheet = sheets().single()
        assertEquals("Bronze milestone reached!", sheet.binding.tv1.text.toString())
        assertEquals(credits + 10, user.credits)

        sheet.binding.redirectAction.performClick()
        assertEquals(GamificationInfoActivity::class.java.name, AppRun.nextStarted(500)!!.component!!.className)
        assertEquals(1, AppConstant.GAMIFICATION_FRAGMENT_POSITION)
    }
}
