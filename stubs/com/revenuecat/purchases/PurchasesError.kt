// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesError (SDK not served by the registry).
package com.revenuecat.purchases

class PurchasesError(val message: String)
