// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served): PaywallSkippedReason.
package com.superwall.sdk.paywall.presentation.internal.state

/**
 * Superwall.present in this stub passes only UserIsSubscribed, when a test set an active
 * entitlement; no other reason arises.
 */
sealed class PaywallSkippedReason {
    class Holdout : PaywallSkippedReason()
    class NoRuleMatch : PaywallSkippedReason()
    class EventNotFound : PaywallSkippedReason()
    class UserIsSubscribed : PaywallSkippedReason()
}
