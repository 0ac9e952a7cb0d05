package com.app.storytimeai.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.AppRun
import com.app.storytimeai.OnClearFromRecentService
import com.app.storytimeai.dashboard.SignedInUser
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.google.firebase.messaging.RemoteMessage
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = SignedInUser.serve()

    @After
    fun stop() = SignedInUser.stop()

    /** FCM delivers a data message to the app's messaging service; returns the notification it posted. */
    private fun deliver(vararg data: Pair<String, String>): Notification {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        AppRun.idle(200)  // local broadcasts arrive on the main looper
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
    }

    /** The user taps the notification: the activity its intent names comes up; returns what that starts. */
    private fun tap(notification: Notification): Intent? {
        AppRun.bringUp(shadowOf(notification.contentIntent).savedIntent)
        return AppRun.nextStarted(3_000)
    }

    /** A "Story Generation" push posts a notification on the app's channel and tells the lists; its tap opens that story in the Reader. */
    @Test
    fun storyPushOpensTheStory() {
        SignedInUser.create()
        SignedInUser.createStory()
        val story = Store.stories.values.last()
        var told = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { told++ }
        }, IntentFilter("story_created"))

        val n = deliver("title" to "Story Generation", "body" to "Your story is ready", "story_id" to story.story_id.toString())
        assertEquals("STORYTIMEAIAPPS", n.channelId)
        assertEquals("Story Generation", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your story is ready", n.extras.getString(NotificationCompat.EXTRA_BIG_TEXT))
        assertEquals(1, told)

        val reader = tap(n)!!
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(story.story_id, reader.getIntExtra("story_id", 0))
        assertEquals(story.story_title, reader.getStringExtra("title"))
    }

    /** A "Video created!" push with an image shows it as a big picture; its tap opens the video player on that video. */
    @Test
    fun videoPushOpensThePlayer() {
        SignedInUser.create()
        val image = StubServer.HOST + "media/banners/banner1.png"
        val n = deliver("title" to "Video created!", "body" to "Your video is ready", "type" to "Video created!",
            "video_id" to "77", "video_title" to "Maya's kite", "video_url" to "http://127.0.0.1:7931/media/videos/77.mp4", "imageUrl" to image)
        assertEquals(NotificationCompat.BigPictureStyle::class.java.name, n.extras.getString(NotificationCompat.EXTRA_COMPAT_TEMPLATE))

        val player = tap(n)!!
        assertEquals(RecommendedVideoActivity::class.java.name, player.component!!.className)
        assertEquals("77", player.getStringExtra("video_id"))
        assertEquals("Maya's kite", player.getStringExtra("title"))
        assertEquals("personal", player.getStringExtra("type"))
    }

    /** A "badges" push opens the badges screen. */
    @Test
    fun badgePushOpensBadges() {
        SignedInUser.create()
        val n = deliver("title" to "Badge unlocked", "body" to "You reached the bronze badge", "type" to "badges")
        assertEquals(GamificationInfoActivity::class.java.name, tap(n)!!.component!!.className)
    }

    /** The launch starts the time-in-app service; removing the task from recents stops it, which logs the time. */
    @Test
    fun timeInAppService() {
        SignedInUser.create()
        AppRun.bringUp(AppRun.launcherIntent())
        AppRun.idle(1_500)
        val started = shadowOf(app).nextStartedService!!
        assertEquals(OnClearFromRecentService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(OnClearFromRecentService::class.java, started).create().startCommand(0, 1)
        AppRun.idle(5_000)
        service.get().onTaskRemoved(Intent())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }

    /** On a first run the new guest becomes the push identity, tagged with the app's language. */
    @Test
    fun guestIsThePushIdentity() {
        AppRun.bringUp(AppRun.launcherIntent())
        AppRun.nextStarted(15_000)
        assertEquals(UserInfo.getUserId(app).toString(), OneSignal.User.externalId)
        assertEquals(UserInfo.getLanguageCode(app), OneSignal.User.getTags()["custom.lang"])
    }
}
