/*
 * Immutable holder for a subscription offer's display strings (price, title, trial text) together
 * with its SKU and its period.
 */
package com.games.retro.account.ui.model;

public class SubscribeOffer {

    private final String price;
    private final String title;
    private final Period period;
    private final String trial, sku;


    public SubscribeOffer(String price, String title, Period period, String trial, String sku) {
        this.price = price;
        this.title = title;
        this.period = period;
        this.trial = trial;
        this.sku = sku;
    }

    public Period getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getTrial() {
        return trial;
    }

    /**
     * Also covers three-month, six-month and three-day periods, which PeriodType cannot express.
     */
    public enum Period {YEAR, MONTH, MONTH3, WEEK, MONTH6, DAY3}

    public enum PeriodType {YEAR, MONTH, WEEK, DAY}
}
