// Stand-in for RevenueCat's com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener (SDK not served by the registry).
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
