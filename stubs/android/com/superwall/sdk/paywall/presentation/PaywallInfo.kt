// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served): PaywallInfo, which
// the app only prints.
package com.superwall.sdk.paywall.presentation

data class PaywallInfo(val presentedByEventWithName: String)
