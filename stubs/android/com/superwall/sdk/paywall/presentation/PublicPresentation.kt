// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served): the `register`
// extension. The paywall is presented (or skipped) on the main looper's next turn.
package com.superwall.sdk.paywall.presentation

import android.os.Handler
import android.os.Looper
import com.superwall.sdk.Superwall

fun Superwall.register(
    event: String,
    params: Map<String, Any>? = null,
    handler: PaywallPresentationHandler? = null,
    feature: (() -> Unit)? = null
) {
    Handler(Looper.getMainLooper()).post { present(event, handler, feature) }
}
