// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served). Unpaid: a registered
// event presents a plain paywall screen (SuperwallPaywallActivity) that is closed with no
// purchase, so the feature block does not run. Only when a test has put an active entitlement in
// the RevenueCat stand-in (Purchases.entitlementsSetByTests) is the paywall skipped as
// UserIsSubscribed and the feature run.
package com.superwall.sdk

import android.app.Application
import android.content.Intent
import com.revenuecat.purchases.Purchases
import com.superwall.sdk.config.options.SuperwallOptions
import com.superwall.sdk.paywall.presentation.PaywallInfo
import com.superwall.sdk.paywall.presentation.PaywallPresentationHandler
import com.superwall.sdk.paywall.presentation.internal.state.PaywallSkippedReason
import com.superwall.sdk.paywall.vc.SuperwallPaywallActivity

class Superwall private constructor(private val context: Application) {
    val options = SuperwallOptions()

    /** The paywall on screen and the handler to tell, read by SuperwallPaywallActivity. */
    internal var presented: Pair<PaywallInfo, PaywallPresentationHandler?>? = null

    internal fun present(event: String, handler: PaywallPresentationHandler?, feature: (() -> Unit)?) {
        if (Purchases.entitlementsSetByTests.any { it.isActive }) {
            handler?.skipHandler?.invoke(PaywallSkippedReason.UserIsSubscribed())
            feature?.invoke()
            return
        }
        presented = PaywallInfo(event) to handler
        context.startActivity(
            Intent(context, SuperwallPaywallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        private var configured: Superwall? = null

        /** Throws, as Superwall does, until `configure` has run. */
        @JvmStatic
        val instance: Superwall
            get() = configured ?: throw IllegalStateException(
                "Superwall has not been configured. Call Superwall.configure first."
            )

        @JvmStatic
        fun configure(applicationContext: Application, apiKey: String) {
            configured = Superwall(applicationContext)
        }
    }
}
