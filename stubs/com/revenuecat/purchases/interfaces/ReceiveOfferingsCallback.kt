// Stand-in for RevenueCat's com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback (SDK not served by the registry).
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

interface ReceiveOfferingsCallback {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}
