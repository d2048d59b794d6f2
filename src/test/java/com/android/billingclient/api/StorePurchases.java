package com.android.billingclient.api;

/**
 * Test code only: makes the billing stand-in's store hold a paid subscription, or none again.
 */
public final class StorePurchases {

    public static void buy(String productId) {
        BillingClient.purchases.add(new Purchase(productId, "test-token-" + productId));
    }

    public static void clear() {
        BillingClient.purchases.clear();
    }
}
