// Stand-in for RevenueCat's com.revenuecat.purchases.Purchases (the SDK is not served by the registry,
// and its store backend cannot be reached): a store where nothing was bought and no offering is set up.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    private var listener: UpdatedCustomerInfoListener? = null

    /** The listener the app set; a customer-info change is handed to it. */
    val updatedCustomerInfoListener: UpdatedCustomerInfoListener?
        get() = listener

    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        this.listener = listener
    }

    /** No purchase is ever made here, so the customer has no active subscription. */
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(emptySet()))
    }

    /** Answers as a project without a configured offering: no current offering, no placements. */
    fun getOfferings(callback: ReceiveOfferingsCallback) {
        callback.onReceived(Offerings(null, emptyMap()))
    }

    companion object {
        /** Throws until configure has been called, as the SDK does. */
        lateinit var sharedInstance: Purchases
            private set

        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }
    }
}
