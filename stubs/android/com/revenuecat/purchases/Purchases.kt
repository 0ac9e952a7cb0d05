// Stand-in for RevenueCat (com.revenuecat:purchases; its billing client is not served). Billing
// answers unpaid: customer info holds only the entitlements in `entitlementsSetByTests`, which
// starts empty and which only code among the tests fills.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class Purchases private constructor() {

    /** The stand-in keeps no purchases per user, so a log-in changes nothing it answers. */
    fun logIn(newAppUserID: String) {
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val all = entitlementsSetByTests.associateBy { it.identifier }
        callback.onReceived(CustomerInfo(EntitlementInfos(all, all.filterValues { it.isActive })))
    }

    companion object {
        /** Only code among the tests adds to this (to make the user paid); the app never does. */
        @JvmField
        val entitlementsSetByTests: MutableList<EntitlementInfo> = mutableListOf()

        private var instance: Purchases? = null

        /** Throws, as RevenueCat does, until `configure` has run. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases().also { instance = it }
    }
}
