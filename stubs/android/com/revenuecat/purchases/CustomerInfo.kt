// Stand-in for RevenueCat (com.revenuecat:purchases): CustomerInfo, EntitlementInfos,
// EntitlementInfo and PeriodType, only what the app reads.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>, val active: Map<String, EntitlementInfo>)

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val expirationDate: Date?
)

/** In RevenueCat's order: the app stores the ordinals. */
enum class PeriodType { NORMAL, INTRO, TRIAL }
