/*
 * Checks the notification bell and list end to end against the stub server, for a user who made
 * twelve stories. The Dashboard's toolbar shows the unread count. Tapping the bell starts
 * NotificationListActivity, which loads the notices and marks them read on the server. Resuming
 * the Dashboard afterwards clears the bell.
 */
package com.app.storytimeai.dashboard.notification

import android.content.Intent
import android.view.View
import com.app.storytimeai.AppRun
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.dashboard.notification.adapter.NotificationListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.Store

@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    @Before
    fun serve() = SignedInUser.serve()

    @After
    fun stop() = SignedInUser.stop()

    /** After 12 stories are made the bell shows 12; the list shows the newest notice with its date and marks them read; on a phone one scroll down brings all 12; the bell clears. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun bellCountAndList() {
        val user = SignedInUser.create()
        // Credits are set on the server's user directly, so twelve createStory calls are not
        // refused.
        user.credits = 100  // enough for 12 stories
        repeat(12) { SignedInUser.createStory() }
        val dashboard = AppRun.bringUp(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        val d = dashboard.get() as DashboardActivity
        AppRun.idle(2_000)
        val bell = d.findViewById<View>(com.app.storytimeai.R.id.toolbar)
        val count = bell.findViewById<View>(com.app.storytimeai.R.id.notificationCount)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("12", bell.findViewById<android.widget.TextView>(com.app.storytimeai.R.id.tvNotificationCount).text.toString())

        bell.findViewById<View>(com.app.storytimeai.R.id.notification).performClick()
        val listIntent = AppRun.nextStarted(500)!!
        assertEquals(NotificationListActivity::class.java.name, listIntent.component!!.className)
        // The Dashboard is paused before the list comes up, as a device does when one activity
        // starts another.
        dashboard.pause()
        val list = AppRun.bringUp(listIntent).get() as NotificationListActivity
        AppRun.idle(2_000)
        val row = list.binding.rcyNotification.findViewHolderForAdapterPosition(0)!! as NotificationListAdapter.ViewHolder
        // Store keeps notices from earlier tests, so only this user's are compared; the first in
        // Store is the one row 0 shows.
        val notices = Store.notifications.filter { it.user_id == user.id }
        val notice = notices.first()
        assertEquals(notice.body, row.binding.tvNotification.text.toString())
        assertTrue(notice.body, notice.body.startsWith("Your story \"") && notice.body.endsWith("\" is ready"))
        // Time as hh:mm with AM or PM, a comma, then dd/dd/yyyy, and a trailing space.
        assertTrue(row.binding.tvDate.text.toString(), row.binding.tvDate.text.matches(Regex("\\d\\d:\\d\\d [AP]M,\\d\\d/\\d\\d/\\d{4} ")))
        // Opening the list alone marks every notice read on the server.
        assertTrue(notices.all { it.read_status == "1" })
        list.binding.rcyNotification.scrollBy(0, 2_000)
        AppRun.idle(2_000)
        assertEquals(12, list.binding.rcyNotification.adapter!!.itemCount)

        list.finish()
        // Resuming the Dashboard asks for the count again, and with none unread the badge is
        // hidden.
        dashboard.resume()
        AppRun.idle(1_000)
        assertEquals(View.GONE, count.visibility)
    }
}
