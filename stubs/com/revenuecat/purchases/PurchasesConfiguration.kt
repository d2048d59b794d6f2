// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesConfiguration (SDK not served by the registry).
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {

    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}
