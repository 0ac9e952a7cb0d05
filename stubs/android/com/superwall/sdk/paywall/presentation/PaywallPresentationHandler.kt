// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served):
// PaywallPresentationHandler. The handlers may be set after `register`, as the app does: the
// stand-in calls them only once the main looper runs on.
package com.superwall.sdk.paywall.presentation

import com.superwall.sdk.paywall.presentation.internal.state.PaywallSkippedReason

class PaywallPresentationHandler {
    internal var presentHandler: ((PaywallInfo) -> Unit)? = null
    internal var dismissHandler: ((PaywallInfo) -> Unit)? = null
    internal var errorHandler: ((Throwable) -> Unit)? = null
    internal var skipHandler: ((PaywallSkippedReason) -> Unit)? = null

    fun onPresent(handler: (PaywallInfo) -> Unit) {
        presentHandler = handler
    }

    fun onDismiss(handler: (PaywallInfo) -> Unit) {
        dismissHandler = handler
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun onSkip(handler: (PaywallSkippedReason) -> Unit) {
        skipHandler = handler
    }
}
