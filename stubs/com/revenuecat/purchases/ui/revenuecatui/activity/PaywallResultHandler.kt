// Stand-in for RevenueCat's com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler (purchases-ui not served by the registry).
package com.revenuecat.purchases.ui.revenuecatui.activity

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}
