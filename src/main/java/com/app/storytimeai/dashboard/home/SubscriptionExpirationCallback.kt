/*
 * Handles a RevenueCat customer info request by logging each active entitlement with its
 * expiration date and whether that date has passed, or by logging that none are active. A failed
 * request logs the error message.
 */
package com.app.storytimeai.dashboard.home

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.util.Date

internal class SubscriptionExpirationCallback : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) {
        val entitlements = customerInfo.entitlements.active
        if (entitlements.isNotEmpty()) {
            for ((entitlementId, entitlementInfo) in entitlements) {
                Log.d("RevenueCat", "User has active entitlement: $entitlementId")
                val expirationDate = entitlementInfo.expirationDate
                Log.d("RevenueCat", "Entitlement: $entitlementId expires on: $expirationDate")
                // A null expiration date is logged as expired, since the elvis fallback is true;
                // any other date is compared with the current time.
                if (expirationDate?.before(Date()) ?: true) {
                    Log.d("RevenueCat", "Entitlement: $entitlementId is expired")
                } else {
                    Log.d("RevenueCat", "Entitlement: $entitlementId is still active")
                }
            }
        } else {
            Log.d("RevenueCat", "User has no active subscription")
        }
    }

    override fun onError(error: PurchasesError) {
        Log.e("RevenueCat", "Failed to get customer info: ${error.message}")
    }
}
