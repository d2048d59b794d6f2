// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing) and its
// nested types. The store's subscription has two base plans: a monthly one, offered with a free
// three-day trial, and a yearly one.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.offers = offers;
    }

    static ProductDetails subscription(String productId) {
        PricingPhase trial = new PricingPhase(0, "Free", "P3D", 2, 1);
        PricingPhase month = new PricingPhase(4_990_000, "$4.99", "P1M", 1, 0);
        PricingPhase year = new PricingPhase(29_990_000, "$29.99", "P1Y", 1, 0);
        return new ProductDetails(productId, Arrays.asList(
                new SubscriptionOfferDetails(productId, "monthly", "free-trial", Arrays.asList(trial, month)),
                new SubscriptionOfferDetails(productId, "yearly", null, Collections.singletonList(year))));
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always a subscription in this stub, whatever product was queried; the library reports the
     * type the store holds for the product.
     */
    public String getProductType() {
        return BillingClient.ProductType.SUBS;
    }

    /**
     * A fixed name here for every product; the library gives the name set for the product in the
     * store.
     */
    public String getName() {
        return "Premium";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, String basePlanId, String offerId, List<PricingPhase> phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = productId + ":" + basePlanId + ":" + offerId;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String formattedPrice;
        private final String billingPeriod;
        private final int recurrenceMode;
        private final int billingCycleCount;

        PricingPhase(long priceAmountMicros, String formattedPrice, String billingPeriod, int recurrenceMode, int billingCycleCount) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
            this.billingCycleCount = billingCycleCount;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        /**
         * Always USD in this stub, whatever the formatted price says; the library gives the ISO
         * 4217 code of the store's currency for the user.
         */
        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }
    }
}
