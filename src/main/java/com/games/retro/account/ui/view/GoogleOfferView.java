/*
 * A LinearLayout card that inflates the offer_card layout into itself and writes a title, price,
 * billing period and trial text into the inflated TextViews. Every constructor calls initUI, so
 * the TextView fields are bound before any setter can run.
 */
package com.games.retro.account.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.games.retro.account.R;

public class GoogleOfferView  extends LinearLayout {

    private TextView title;
    private TextView price;
    private TextView period;
    private TextView trialPeriod;

    public GoogleOfferView(Context context) {
        super(context);
        initUI(context);
    }

    public GoogleOfferView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public GoogleOfferView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public GoogleOfferView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initUI(Context context) {
        inflate(context, R.layout.offer_card, this);
        title = findViewById(R.id.tv_left_top_text);
        price = findViewById(R.id.tv_price);
        period = findViewById(R.id.tv_period);
        trialPeriod = findViewById(R.id.tv_trial_count);
    }

    public void setPrice(String price) {
        this.price.setText(price);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setPeriod(String periodText) {
        // The billing string is a format template, and periodText fills its placeholder. If the
        // resource came back null, the empty fallback template makes String.format return an empty
        // period line.
        String temp = getResources().getString(R.string.offer_card_billing_info);
        if (temp == null) temp = "";
        String text = String.format(temp, periodText);
        period.setText(text);
    }

    public void setTrial(String trialPeriod) {
        this.trialPeriod.setText(trialPeriod);
        // The trial text is always written, but trial_layout is only made visible for non-empty
        // text. Nothing here hides it again, so an empty value keeps whatever visibility it
        // already had. A null argument throws on isEmpty.
        if (!trialPeriod.isEmpty())
            findViewById(R.id.trial_layout).setVisibility(VISIBLE);
    }
}
