// Stand-in for RevenueCat's com.revenuecat.purchases.Offering (SDK not served by the registry).
package com.revenuecat.purchases

class Offering(val identifier: String)
