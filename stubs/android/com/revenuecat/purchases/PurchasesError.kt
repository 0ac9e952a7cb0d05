// Stand-in for RevenueCat (com.revenuecat:purchases): PurchasesError; the stand-in never fails.
package com.revenuecat.purchases

class PurchasesError(val message: String)
