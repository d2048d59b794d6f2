// Stand-in for RevenueCat's com.revenuecat.purchases.Offerings (SDK not served by the registry).
package com.revenuecat.purchases

class Offerings internal constructor(val current: Offering?, private val placements: Map<String, Offering>) {

    /** The offering set up for the placement, or null when there is none. */
    fun getCurrentOfferingForPlacement(placementId: String): Offering? = placements[placementId]
}
