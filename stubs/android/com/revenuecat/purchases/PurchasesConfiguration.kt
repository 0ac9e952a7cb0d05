// Stand-in for RevenueCat (com.revenuecat:purchases): PurchasesConfiguration, as its maker's
// setup reads: Purchases.configure(PurchasesConfiguration.Builder(context, apiKey).build()).
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}
