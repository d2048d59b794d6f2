// Stand-in for RevenueCat's com.revenuecat.purchases.CustomerInfo (SDK not served by the registry).
// Only code in this package can build one, so outside the tests a customer never has a subscription.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import java.util.Set;

public final class CustomerInfo {
    private final Set<String> activeSubscriptions;

    CustomerInfo(Set<String> activeSubscriptions) {
        this.activeSubscriptions = activeSubscriptions;
    }

    /** Product ids of the subscriptions in force. */
    @NonNull
    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }
}
