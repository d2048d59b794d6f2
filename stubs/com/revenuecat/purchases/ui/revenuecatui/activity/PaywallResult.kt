// Stand-in for RevenueCat's com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult (purchases-ui not served by the registry).
package com.revenuecat.purchases.ui.revenuecatui.activity

sealed class PaywallResult {
    /** The paywall was closed without a purchase. */
    object Cancelled : PaywallResult()
}
