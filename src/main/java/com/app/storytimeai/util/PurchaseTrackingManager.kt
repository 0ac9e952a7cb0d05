/*
 * Fetches the RevenueCat customer info and turns entitlement states into AppsFlyer and Amplitude
 * events. It uses flags that UserInfo keeps per product, so each event fires once while an
 * entitlement stays in the same state. Active entitlements may log a trial start or a paid
 * conversion. Inactive ones clear the flags and the saved state, and log a trial cancel if the
 * saved state was a trial. The saved state is a PeriodType ordinal, with -1 for none, and it links
 * the steps. The context is held weakly, so once it is gone every step does nothing.
 */
package com.app.storytimeai.util

import android.content.Context
import android.util.Log

import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import java.lang.ref.WeakReference

class PurchaseTrackingManager(context: Context) {
    /**
     * Each step reads this again and skips its work when the context has been collected, so the
     * manager does not keep the context alive.
     */
    private val ctxWeakRef = WeakReference(context)

    /**
        Handle purchase entitlements and call needed tracking events.
        Tracked AppsFlyer events:
        - Trial Started: if free trial started or
        - Subscription Converted: when user purchased new subscription.
    */
    fun handleSubscriptionTracking() {
        val purchasesSdk = Purchases.sharedInstance
        // The result arrives later through the callback. On error, nothing is tracked or reset.
        purchasesSdk.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                val tag = this::class.simpleName
                Log.e(tag, "Failed to get customer info: ${error.message}")
            }
            override fun onReceived(customerInfo: CustomerInfo) {
                val (activeEntitlements, inactiveEntitlements) = getEntitlements(customerInfo)

                trackPurchases(activeEntitlements)
                resetInactiveEntitlementsTrackingFlags(inactiveEntitlements)
            }

        })
    }

    private fun resetInactiveEntitlementsTrackingFlags(
        inactiveEntitlements: List<EntitlementInfo>,
    ) {
        // Clearing both flags lets the same product be logged again if it becomes active again
        // later.
        inactiveEntitlements.forEach {
            val productIdentifier = it.productIdentifier
            ctxWeakRef.get()?.let { ctx ->
                UserInfo.setPurchaseTracked(
                    ctx,
                    productIdentifier,
                    false
                )
                UserInfo.setFreeTrialTracked(
                    ctx,
                    productIdentifier,
                    false
                )
                // This check must run before the state is reset to -1 below, because it reads that
                // saved state. With the steps swapped, trial_canceled would never be logged.
                if (shouldTrackFreeTrialCanceled(productIdentifier)) {
                    Amplitude.getInstance().logEvent("trial_canceled")
                }
                UserInfo.setPurchaseState(
                    ctx,
                    productIdentifier,
                    -1
                )
            }
        }
    }

    private fun trackPurchases(
        activeEntitlements: List<EntitlementInfo>,
    ) {
        activeEntitlements.forEach {
            val productIdentifier = it.productIdentifier
            // Both checks run on the same entitlement, but isFreeTrial needs TRIAL or INTRO and
            // isPurchase needs NORMAL. So at most one of the two events fires per entitlement on
            // each call.
            if (shouldTrackFreeTrial(it)) {
                trackFreeTrial(productIdentifier)
            }
            if (shouldTrackPurchase(it)) {
                trackSubscriptionConverted(productIdentifier)
            }
        }
    }

    /**
        Track purchase.
        Track both AppsFlyer and Amplitude events here.
     */
    private fun trackSubscriptionConverted(productId: String) {
        ctxWeakRef.get()?.let { ctx ->
            if (isPeriodTypeTrial(
                    UserInfo.getPurchaseState(ctx, productId)
                )
            ) {
                Amplitude.getInstance().logEvent("trial_converted")
            }

            AppsFlyerLib.getInstance().logEvent(
                ctx,
                "Subscription Converted",
                mapOf("af_order_id" to productId)
            )

            // Marking the purchase as tracked stops this event from repeating on later calls while
            // the entitlement stays active.
            UserInfo.setPurchaseTracked(ctx, productId, true)
            UserInfo.setPurchaseState(ctx, productId, PeriodType.NORMAL.ordinal)
        }
    }

    /**
        Track free trial.
        Track both AppsFlyer and Amplitude events here.
     */
    private fun trackFreeTrial(productId: String) {
        ctxWeakRef.get()?.let { ctx ->
            AppsFlyerLib.getInstance().logEvent(ctx, "Trial Started", emptyMap<String, Any>())
            Amplitude.getInstance().logEvent("trial_started")

            UserInfo.setFreeTrialTracked(ctx, productId, true)
            // INTRO is saved even if the entitlement's period is TRIAL. isPeriodTypeTrial treats
            // both as a trial, so the later conversion and cancel checks still match.
            UserInfo.setPurchaseState(ctx, productId, PeriodType.INTRO.ordinal)
        }
    }

    private fun shouldTrackPurchase(entitlementInfo: EntitlementInfo): Boolean {
        return ctxWeakRef.get()?.let {
            val productIdentifier = entitlementInfo.productIdentifier
            // Tracks a purchase only if it has not been tracked yet and is an active NORMAL
            // period. Returns false when the context is gone.
            !UserInfo.getPurchaseTracked(it, productIdentifier) && entitlementInfo.isPurchase()
        } ?: false
    }

    private fun shouldTrackFreeTrial(entitlementInfo: EntitlementInfo): Boolean {
        return ctxWeakRef.get()?.let {
            val productIdentifier = entitlementInfo.productIdentifier
            // Same rule as shouldTrackPurchase, but for an active TRIAL or INTRO period and with
            // the free-trial flag.
            !UserInfo.getFreeTrialTracked(it, productIdentifier) && entitlementInfo.isFreeTrial()
        } ?: false
    }

    private fun shouldTrackFreeTrialCanceled(productId: String): Boolean {
        return ctxWeakRef.get()?.let { ctx ->
            isPeriodTypeTrial(UserInfo.getPurchaseState(ctx, productId))
        } ?: false
    }

    /**
     * Splits every entitlement, active or not, into two lists by isActive. Each entitlement lands
     * in exactly one list.
     */
    private fun getEntitlements(
        customerInfo: CustomerInfo,
    ): Pair<MutableList<EntitlementInfo>, MutableList<EntitlementInfo>> {
        val entitlements = customerInfo.entitlements.all.values
        val activeEntitlements: MutableList<EntitlementInfo> = mutableListOf()
        val inactiveEntitlements: MutableList<EntitlementInfo> = mutableListOf()
        entitlements.forEach {
            if (it.isActive) {
                activeEntitlements.add(it)
            } else {
                inactiveEntitlements.add(it)
            }
        }
        return Pair(activeEntitlements, inactiveEntitlements)
    }
}
