/*
 * A selectable offer card on ConstraintLayout that inflates offer_card_v3 and keeps its selection
 * state in a checkbox, mirrored by the ll_offer background. isEnabled and setEnabled are
 * redirected to that checkbox, so switchEnable flips selection by reading the checked state and
 * writing its inverse. setTexts fills the left-top, trial and right-side text and shows or removes
 * the popular badge. setIds records a product id and offer token that callers read back through
 * the getters.
 */
package com.games.retro.account.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.games.retro.account.R;

public class GoogleOfferViewV2 extends ConstraintLayout {

    public static final int MAX_CARD_HEIGHT = 300;
    private TextView trial;
    private TextView rightText;
    private CheckBox checkBox;

    /**
     * Holds the last trial string given to setTexts, so getTrialText returns it.
     */
    private String trialText;

    private TextView saveBanner;

    private TextView bottomBanner;

    /**
     * Both ids start as empty strings, so the getters return "" until setIds runs.
     */
    private String productId = "";
    private String offerIdToken = "";
    public String getOfferIdToken() {
        return offerIdToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getTrialText() {
        return trialText;
    }


    private TextView leftTopText;

    public GoogleOfferViewV2(Context context) {
        super(context);
        initUI(context);
    }

    public GoogleOfferViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public GoogleOfferViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public GoogleOfferViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initUI(Context context) {
        inflate(context, R.layout.offer_card_v3, this);
        leftTopText = findViewById(R.id.tv_left_top_text);
        trial = findViewById(R.id.tv_trial);
        rightText = findViewById(R.id.tv_right_text);
        checkBox = findViewById(R.id.offer_checkBox);
    }

    /**
     * For example, with the checkbox checked this calls setEnabled(false), which unchecks it and
     * switches to the plain background.
     */
    public void switchEnable() {
        setEnabled(!checkBox.isChecked());
    }

    /**
     * Reports the checkbox state instead of the View enabled flag; setEnabled here never calls
     * super, so the two can differ.
     */
    public boolean isEnabled() {
        return checkBox.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A selected card gets the highlighted rounded background, and an unselected one the plain
        // rounded background.
        findViewById(R.id.ll_offer).setBackgroundResource(enabled ? R.drawable.rounded_offer_bg_highlighted : R.drawable.rounded_bg);
        checkBox.setChecked(enabled);
    }

    public void setTexts(final String firstPhase,
                         final String trial,
                         final String secondPhase,
                         final String basePhase,
                         final String baseTax,
                         final String subsTax,
                         final String saveBanner,
                         boolean popular) {
        // The trial text is stored first so that getTrialText matches what was passed. The three
        // text views are filled next, and the popular badge is shown or removed last.
        trialText = trial;

        setLeftTopText(firstPhase);
        setTrialText(trialText);
        setRightSideText(basePhase);

        findViewById(R.id.popular).setVisibility(popular ? VISIBLE : GONE);
    }

    public void setLeftTopText(final String firstPhase) {
        leftTopText.setText(firstPhase);
    }

    public void setTrialText(final String trialText) {
        // Null or empty trial text hides the trial view and leaves its previous text in place.
        if (trialText == null || trialText.isEmpty()) {
            trial.setVisibility(GONE);
        } else {
            trial.setText(trialText);
            trial.setVisibility(GONE);
        }
    }

    public void setRightSideText(final String basePhase) {
        rightText.setText(basePhase);
    }

    public void setEconomyBannerText(final String saveBannerText) {
        if (saveBannerText == null || saveBannerText.isEmpty()) {
            saveBanner.setVisibility(GONE);
        } else {
            saveBanner.setText(saveBannerText);
            saveBanner.setVisibility(VISIBLE);
        }
    }
    public void setBottomBannerText(final String bottomBannerText) {
        if (bottomBannerText == null || bottomBannerText.isEmpty()) {
            bottomBanner.setVisibility(GONE);
        } else {
            bottomBanner.setText(bottomBannerText);
            bottomBanner.setVisibility(VISIBLE);
        }
    }

    /**
     * Values are stored as given, so passing null replaces the empty-string defaults with null.
     */
    public void setIds(String productId, String offerIdToken) {
        this.productId = productId;
        this.offerIdToken = offerIdToken;
    }
}
