/*
 * Turns each Firebase Cloud Messaging push into a high-priority system notification that opens
 * DashboardActivity, then sends in-app local broadcasts so open screens can refresh.
 * onMessageReceived first builds and posts the notification, then broadcasts a notification-count
 * refresh, then sends story or video refresh broadcasts depending on the payload's "title" and
 * "type" keys. The same keys decide which intent extras and UserInfo values are stored. An
 * optional imageUrl is downloaded on the calling thread and shown as a big picture. isImage and
 * myBitmap are instance state written while a message is handled.
 */
package com.app.storytimeai.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.util.UserInfo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val TAG = "MyFirebaseToken"
    val ADMIN_CHANNEL_ID = "STORYTIMEAIAPPS"
    /**
     * Assigned in sendNotification before its first use, so it must not be read before a message
     * has been handled.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Set true whenever a payload carries an imageUrl key. The download still happens only when
     * the current message has a non-empty imageUrl.
     */
    var isImage = false
    var myBitmap: Bitmap? = null

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        println("MyFirebaseMessagingService.onNewToken $s")
        Log.e(TAG, "Refreshed token: $s")
    }

    /**
     * Blocking HTTP fetch that decodes the response body and stores the result in myBitmap as well
     * as returning it. A malformed URL or network failure is an IOException and yields null, and
     * undecodable data also gives null.
     */
    fun getBitmapFromURL(src: String?): Bitmap? {
        return try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                val myBitmap = input.use { BitmapFactory.decodeStream(it) }
                this.myBitmap = myBitmap
                myBitmap
            } finally {
                // Runs in finally so the connection is released even when reading or decoding
                // throws.
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The notification is posted before any broadcast, so a slow image download delays the
        // refresh broadcasts.
        sendNotification(remoteMessage)
        sendRefreshDynamicLinkApi()

        Log.d("FCMSERVICE", remoteMessage.data.toString())

        val title = remoteMessage.data["title"]
        val image = remoteMessage.data["imageUrl"]
        val storyId = remoteMessage.data["type"]

        image?.apply {
            isImage = true
        }

        // Only an exact "Story Generation" title triggers the story_created broadcast.
        if (title != null) if (title == "Story Generation") {
            sendStoryCreatedBroadCast()
        }

        // Here "type", not "title", is matched against "Video created!", which sends both the
        // video-tab and all-list refreshes.
        if (storyId != null) {
            if (storyId == "Video created!") {
                sendCreateVideoBroadCastToVideoTab()
                sendRefreshAllListBroadcast()
            }
        }
    }

    private fun sendNotification(message: RemoteMessage) {

        val intent = Intent(this, DashboardActivity::class.java).putExtra("notification", true)
        // Branches are checked in order. For example, title "Story Generation" with type "Video
        // created!" gets only the story extras and stores nothing in UserInfo.
        if (message.data["title"] == "Story Generation") {
            intent.putExtra("notification_title", message.data["title"])
                .putExtra("notification_story_id", message.data["story_id"])

        } else if (message.data["type"] == "Video created!") {
            // A missing key is turned into the literal text "null" by toString before being
            // stored.
            UserInfo.setNotificationType(this, message.data["type"].toString())
            UserInfo.setNotificationVideoId(this, message.data["video_id"].toString())
            UserInfo.setNotificationVideoTitle(this, message.data["video_title"].toString())
            UserInfo.setNotificationVideoUrl(this, message.data["video_url"].toString())
            intent.putExtra("notification_story_id", message.data["video_id"])
                .putExtra("notification_video_url", message.data["video_url"])
                .putExtra("notification_video_title", message.data["video_title"])
                .putExtra("notification_type", message.data["type"])

        } else if (message.data["type"] == "badges") {
            UserInfo.setNotificationType(this, message.data["type"].toString())
            intent.putExtra("notification_type", message.data["type"])
        }
        // Reuses an existing dashboard on top of the stack instead of stacking a new one, so the
        // extras arrive as a new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, whose extras are replaced by the latest message's.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder =
            NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.data["title"])
                .setContentText(message.data["body"])
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(message.data["body"])
                )
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH

        message.data["imageUrl"]?.apply {
            isImage = true
        }


        // When a bitmap loads, BigPictureStyle replaces the BigTextStyle set above, and the same
        // image becomes the large icon.
        if (isImage){
            message.data["imageUrl"]?.apply {
                if (isNotEmpty()) {
                    val bitmap = getBitmapFromURL(this)
                    if (bitmap != null) {
                        notificationBuilder.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                        ).setLargeIcon(bitmap)
                    }

                }
            }
        }

        // Channels are needed on Android 8 and later. Creating one with an existing id does not
        // reset its importance.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                ADMIN_CHANNEL_ID,
                "Firebase Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
        )
        // A fixed id of 0 means each new push replaces the previously shown notification.
        notificationManager.notify(
            0,
            notificationBuilder.build()
        )
    }

    private fun sendStoryCreatedBroadCast() {
        val intent = Intent("story_created")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    private fun sendRefreshDynamicLinkApi() {
        // Despite the method name, this only broadcasts the NOTIFICATION_COUNT_REFRESH action.
        val intent = Intent(AppConstant.NOTIFICATION_COUNT_REFRESH)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendCreateVideoBroadCastToVideoTab() {
        val intent = Intent("REFRESH_VIDEO_LIST")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendRefreshAllListBroadcast() {
        val intent = Intent("REFRESH_ALL_LIST")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
