/*
 * Helpers that sort RevenueCat period types, either from a live EntitlementInfo or from a
 * PeriodType ordinal saved as an Int. Only active entitlements count as a trial or a purchase, and
 * INTRO and TRIAL both count as a trial.
 */
@file:JvmName("PurchaseTrackingManagerKt")

package com.app.storytimeai.util

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType

private const val INVALID_PURCHASE_STATE = -1

private fun isPeriodTypeNormal(periodTypeOrdinal: Int): Boolean {
    return PeriodType.NORMAL.ordinal == periodTypeOrdinal
}

/**
 * -1 matches no ordinal, so a product with no saved state is never treated as a trial.
 */
internal fun isPeriodTypeTrial(periodTypeOrdinal: Int): Boolean {
    return PeriodType.INTRO.ordinal == periodTypeOrdinal ||
            PeriodType.TRIAL.ordinal == periodTypeOrdinal
}

fun EntitlementInfo.isFreeTrial(): Boolean {
    return isActive && (periodType == PeriodType.TRIAL || periodType == PeriodType.INTRO)
}

fun EntitlementInfo.isPurchase(): Boolean {
    return isActive && periodType == PeriodType.NORMAL
}
