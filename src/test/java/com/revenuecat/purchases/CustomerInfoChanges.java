package com.revenuecat.purchases;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Test code only: RevenueCat reports a change of the customer's active subscriptions to the
 * listener the app set.
 */
public final class CustomerInfoChanges {

    public static void activeSubscriptions(String... productIds) {
        Purchases.Companion.getSharedInstance().getUpdatedCustomerInfoListener()
                .onReceived(new CustomerInfo(new HashSet<>(Arrays.asList(productIds))));
    }
}
