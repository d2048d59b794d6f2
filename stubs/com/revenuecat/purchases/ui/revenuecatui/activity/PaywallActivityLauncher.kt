// Stand-in for RevenueCat's paywall launcher, com.revenuecat.purchases.ui.revenuecatui.activity
// (purchases-ui is not served by the registry): no paywall can be shown, so each launch ends cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity

import androidx.activity.ComponentActivity

class PaywallActivityLauncher(activity: ComponentActivity, private val resultHandler: PaywallResultHandler) {

    fun launch() {
        resultHandler.onActivityResult(PaywallResult.Cancelled)
    }
}
