/*
 * Measures how long the app's task lives: starting the service stores the start time in shared
 * AppConstant state, and the elapsed time goes to Firebase Analytics when the service is
 * destroyed, such as after the task is swiped away.
 */
package com.app.storytimeai

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import com.app.storytimeai.constant.AppConstant
import com.google.firebase.analytics.FirebaseAnalytics

class OnClearFromRecentService : Service() {

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppConstant.TIME_SPENT_IN_APP = SystemClock.elapsedRealtime()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onStartCommand having run first; started at 10000 and destroyed at 70000, this
        // logs 60000 ms.
        val elapsedMillis = SystemClock.elapsedRealtime() - AppConstant.TIME_SPENT_IN_APP
        logAnalyticsTimeEvent("A_TIME_SPENT_ON_APP", elapsedMillis)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e("ClearFromRecentService", "END")
        stopSelf()
    }

    fun logAnalyticsTimeEvent(eventName: String, time: Long) {
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, time.toString())
        })
    }
}
