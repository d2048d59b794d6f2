/*
 * Turns Google Play Billing ProductDetails into a local tree of Product, Offer, PricingPhase and
 * BillingPeriod. Each level has a static factory that builds the level below it, so a single
 * fromProductDetails call converts a whole product. Offer picks out its base, trial and
 * introductory phases by recurrence mode and price. Offer.costForPeriod uses the base phase's
 * daily rate to estimate what a subscription costs over a given period once cheaper finite phases
 * are deducted.
 */
package com.games.retro.account.ui.model;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class Product {
    private final String productId;
    private final ProductType productType;
    private final String name;
    private final List<Offer> offers;

    public Product(String productId, ProductType productType, String name, List<Offer> offers) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.offers = offers;
    }

    /**
     * Returns null when the details carry no subscription offer list, so callers must handle null
     * for one-time products.
     */
    public static Product fromProductDetails(ProductDetails details) {
        if (details.getSubscriptionOfferDetails() == null) {
            return null;
        }
        return new Product(details.getProductId(),
                ProductType.fromString(details.getProductType()),
                details.getName(), getOffersFromOfferDetails(details.getProductId(), details.getSubscriptionOfferDetails()));
    }


    /**
     * Keeps the order of offerList. An empty list gives an empty result.
     */
    public static List<Offer> getOffersFromOfferDetails(String productId, List<ProductDetails.SubscriptionOfferDetails> offerList) {
        List<Offer> offers = new ArrayList<>();
        if (!offerList.isEmpty()) {
            for (ProductDetails.SubscriptionOfferDetails offer : offerList) {
                offers.add(Offer.fromOfferDetails(productId, offer));
            }
        }
        return offers;
    }

    public String getName() {
        return name;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public enum ProductType {
        SUBS("subs"),
        INAPP_PURCHASE("inapp");


        public final String label;

        ProductType(String label) {
            this.label = label;
        }

        /**
         * A label that matches neither "subs" nor "inapp", including null, falls back to SUBS.
         */
        public static ProductType fromString(String label) {
            if (SUBS.label.equals(label)) {
                return SUBS;
            } else if (INAPP_PURCHASE.label.equals(label)) {
                return INAPP_PURCHASE;
            } else {
                return SUBS;
            }
        }
    }

    public static class Offer {
        final String productId;
        final String offerIdToken;
        final String basePlanId;
        final String offerId;
        /**
         * Mutable and not set by any factory here; it starts as "" until a caller assigns it.
         */
        public String productName = "";
        final List<PricingPhase> pricingPhases;

        public Offer(String productId, String offerIdToken, String basePlanId, String offerId, List<PricingPhase> pricingPhases) {
            this.productId = productId;
            this.offerIdToken = offerIdToken;
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.pricingPhases = pricingPhases;
        }

        public static Offer fromOfferDetails(String productId, ProductDetails.SubscriptionOfferDetails details) {
            return new Offer(productId, details.getOfferToken(), details.getBasePlanId(), details.getOfferId(),
                    getPricingPhasesFromOfferDetails(details.getPricingPhases().getPricingPhaseList()));
        }

        private static List<PricingPhase> getPricingPhasesFromOfferDetails(List<ProductDetails.PricingPhase> phaseList) {
            List<PricingPhase> phases = new ArrayList<>();
            for (ProductDetails.PricingPhase pp : phaseList) {
                phases.add(PricingPhase.fromPP(pp));
            }
            return phases;
        }

        /**
         * Returns 0 when no infinitely recurring phase exists. The result is in micros, like the
         * Billing prices.
         */
        public long costForPeriod(BillingPeriod period) {
            PricingPhase base = getBasePhase();
            if (base == null) {
                return 0;
            }
            // Daily rate of the base phase, using integer division. Example: a P1M base at
            // 3,000,000 micros gives 3,000,000 / (1 * 30) = 100,000 per day.
            long oneDayPrice = base.priceAmountMicros / ((long) base.billingPeriod.count * base.billingPeriod.period.days);

            // Continuing the example, a P1Y period gives 100,000 * 365 = 36,500,000.
            long total = oneDayPrice * period.getDayQuantity();

            // Each non-infinite phase is priced against the base rate over its own single billing
            // period. Only phases that are cheaper than that are deducted.
            for (PricingPhase p : getPricingPhases()) {
                if (p.getRecurrenceMode() != PricingPhase.INFINITE_RECURRING) {
                    long costForParticularPeriod = p.priceAmountMicros;
                    long fullPrice = oneDayPrice * p.getBillingPeriod().getDayQuantity();
                    if (costForParticularPeriod < fullPrice) {
                        // Example: a free P1W trial has fullPrice 100,000 * 7 = 700,000, so total
                        // becomes 36,500,000 - 700,000 + 0 = 35,800,000.
                        total = total - fullPrice + costForParticularPeriod;
                    }
                }
            }
            Log.d("ProductTAG", "Final price for period:" + period.period + " offerID: " + this.offerId + " is: " + total);
            return total;
        }

        /**
         * First phase in list order that recurs indefinitely, or null.
         */
        public PricingPhase getBasePhase() {
            for (PricingPhase phase : getPricingPhases()) {
                if (phase.getRecurrenceMode() == PricingPhase.INFINITE_RECURRING) {
                    return phase;
                }
            }
            return null;
        }

        /**
         * First finite phase at zero price, or null. Non-recurring phases never match.
         */
        public PricingPhase getTrialPhase() {
            for (PricingPhase phase : getPricingPhases()) {
                if (phase.getRecurrenceMode() == PricingPhase.FINITE_RECURRING && phase.getPriceAmountMicros() == 0L) {
                    return phase;
                }
            }
            return null;
        }

        /**
         * First finite phase with a positive price, or null, so a free trial phase is skipped
         * here.
         */
        public PricingPhase getFirstPhase() {
            for (PricingPhase phase : getPricingPhases()) {
                if (phase.getRecurrenceMode() == PricingPhase.FINITE_RECURRING && phase.getPriceAmountMicros() > 0L) {
                    return phase;
                }
            }
            return null;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferIdToken() {
            return offerIdToken;
        }

        public List<PricingPhase> getPricingPhases() {
            return pricingPhases;
        }

        public String getProductId() {
            return productId;
        }
    }

    public final static class BillingPeriod {
        final int count;
        final Period period;

        public BillingPeriod(int count, Period period) {
            this.count = count;
            this.period = period;
        }

        /**
         * Example: count 3 with MONTH gives 3 * 30 = 90 days.
         */
        public int getDayQuantity() {
            return count * period.days;
        }

        /**
         * Fixed day counts, with 30 days per month and 365 per year, so every period converts to
         * days without calendar lookups.
         */
        public enum Period {
            YEAR(365),
            MONTH(30),
            WEEK(7),
            DAY(1);

            public final int days;

            Period(int days) {
                this.days = days;
            }
        }

        /**
         * Parses a three-character ISO 8601 period such as "P1M". Longer strings such as "P12W"
         * fail the length check and return null.
         */
        public static BillingPeriod fromString(String period) {

            // The check only requires a 'P' somewhere in the string, not at index 0.
            if (period.toCharArray().length != 3 || period.lastIndexOf('P') < 0) {
                Log.e("Billing Product", "Wrong billing period string format");
                return null;
            }
            Period billingPeriod;
            int count = 1;
            try {
                // Index 1 is read as a single digit. A non-digit is logged and count stays 1.
                count = Integer.parseInt(String.valueOf(period.toCharArray()[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Index 2 selects the unit; any letter other than Y, M or W, including 'D', maps to
            // DAY.
            switch (period.toCharArray()[2]) {
                case 'Y': {
                    billingPeriod = Period.YEAR;
                    break;
                }
                case 'M': {
                    billingPeriod = Period.MONTH;
                    break;
                }
                case 'W': {
                    billingPeriod = Period.WEEK;
                    break;
                }
                default: {
                    billingPeriod = Period.DAY;
                    break;
                }
            }
            return new BillingPeriod(count, billingPeriod);
        }

        public int getCount() {
            return count;
        }

        public Period getPeriod() {
            return period;
        }
    }

    public static class PricingPhase {
        /**
         * Compared with the raw recurrence mode that fromPP copies from the Billing library, so
         * these values must equal that library's recurrence mode codes.
         */
        public final static int INFINITE_RECURRING = 1, FINITE_RECURRING = 2, NON_RECURRING = 3;
        long priceAmountMicros;
        String formattedPrice;
        String priceCurrencyCode;
        BillingPeriod billingPeriod;
        int recurrenceMode;
        int billingCycleCount;

        public PricingPhase(long priceAmountMicros, String formattedPrice, String priceCurrencyCode, BillingPeriod billingPeriod, int recurrenceMode, int billingCycleCount) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
            this.billingCycleCount = billingCycleCount;
        }

        /**
         * billingPeriod is null when the library's period string fails BillingPeriod.fromString,
         * and costForPeriod then cannot use this phase.
         */
        public static PricingPhase fromPP(ProductDetails.PricingPhase pp) {
            return new PricingPhase(pp.getPriceAmountMicros(), pp.getFormattedPrice(), pp.getPriceCurrencyCode(),
                    BillingPeriod.fromString(pp.getBillingPeriod()), pp.getRecurrenceMode(), pp.getBillingCycleCount());
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public BillingPeriod getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
