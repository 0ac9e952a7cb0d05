/*
 * Registers itself as a OneSignal push subscription observer as soon as it is built. On each
 * change it reads the current push token and the opt-in state.
 */
package com.app.storytimeai.util

import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState

class ExampleNotificationReceivedHandler : IPushSubscriptionObserver {

    init {
        OneSignal.User.pushSubscription.addObserver(this)
    }

    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
        val pushToken = state.current.token
        val pushIsOptedIn = state.current.optedIn
    }

}
