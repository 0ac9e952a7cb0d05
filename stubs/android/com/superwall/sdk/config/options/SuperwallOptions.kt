// Stand-in for Superwall (com.superwall.sdk:superwall-android, not served): SuperwallOptions.
package com.superwall.sdk.config.options

class SuperwallOptions {
    var localeIdentifier: String? = null
}
