/*
 * A compact offer card that inflates offer_card_mini, fills in a title and price, and builds a
 * one-line description from trial, period and billing text. Click listeners are forwarded to the
 * inner ll_card view instead of this layout, so taps register on the card area.
 */
package com.games.retro.account.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.games.retro.account.R;

public class GoogleOfferViewMini extends LinearLayout {

    private TextView title;
    private TextView price;

    private View cardLayout;

    private TextView description;


    public GoogleOfferViewMini(Context context) {
        super(context);
        initUI(context);
    }

    public GoogleOfferViewMini(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public GoogleOfferViewMini(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public GoogleOfferViewMini(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initUI(Context context) {
        inflate(context, R.layout.offer_card_mini, this);
        title = findViewById(R.id.tv_left_top_text);
        price = findViewById(R.id.tv_price);
        description = findViewById(R.id.tv_offer_description);
        cardLayout = findViewById(R.id.ll_card);
    }

    public void setPrice(String price) {
        this.price.setText(price);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Builds the description in two parts: an optional trial prefix followed by a space, then the
     * period and billing sentence. For example, "7 days", "month" and "billed monthly" give the
     * prefix template formatted with "7 days", a space, then the second template formatted with
     * "month" and "billed monthly". An empty trialPeriod skips the prefix, and a null one throws.
     */
    public void setOfferDescription(String trialPeriod, String periodText, String billingInfo) {
        StringBuilder descriptionText = new StringBuilder();
        if (!trialPeriod.isEmpty()) {
            String temp = getResources().getString(R.string.offer_description_prefix);
            if (temp == null) temp = "%s";
            descriptionText.append(String.format(temp, trialPeriod)).append(" ");
        }
        String temp = getResources().getString(R.string.offer_description);
        // The fallback has a single placeholder, so only periodText would appear; String.format
        // ignores the extra billingInfo argument.
        if (temp == null) temp = "%s";
        descriptionText.append(String.format(temp, periodText, billingInfo));
        description.setText(descriptionText);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Every listener set on this view goes to the inner card view, including null, which
        // clears it.
        cardLayout.setOnClickListener(l);
    }
}
