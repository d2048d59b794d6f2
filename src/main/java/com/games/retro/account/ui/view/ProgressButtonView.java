/*
 * A button-style ConstraintLayout that combines a progress bar, a text label and a premium icon.
 * initView inflates view_progress_button and fixes the bar maximum at 100, so setProgress takes a
 * percentage. setBtnHeight resizes the bar. The two setText overloads replace the label and either
 * clear or set a start-side drawable.
 */
package com.games.retro.account.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.games.retro.account.R;

public class ProgressButtonView extends ConstraintLayout {

    private ProgressBar progressBar;
    private TextView tvText;
    private ImageView ivPremium;

    public ProgressButtonView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ProgressButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_progress_button, this);
        progressBar = findViewById(R.id.bg_progress);
        // With max 100, setProgress(45) fills 45 percent of the bar, and ProgressBar clamps values
        // outside 0 to 100.
        progressBar.setMax(100);
        tvText = findViewById(R.id.tv_text);
        ivPremium =  findViewById(R.id.iv_premium);
    }

    public void setBtnHeight(int px) {
        // Reuses the bar's own layout params and sets them back, so the new pixel height triggers
        // a fresh layout pass; only the bar is resized.
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.height = px;
        progressBar.setLayoutParams(params);
    }

    public void setProgress(int progress) {
        // The animated overload of ProgressBar.setProgress requires API level 24 or later.
        progressBar.setProgress(progress, true);
    }

    /**
     * Free content hides the premium icon; anything else shows it.
     */
    public void isFree(boolean isFree) {
        if (isFree) ivPremium.setVisibility(GONE);
        else ivPremium.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        tvText.setText(text);
        // Clears any start drawable left by the resource overload, so the plain text shows without
        // an icon.
        tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
    }

    public void setText(@StringRes int textResource, @DrawableRes int drawableRes) {
        tvText.setText(textResource);
        // Puts the drawable on the start edge, which is the left in left-to-right layouts and the
        // right in right-to-left ones; 0 shows no icon.
        tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes,0,0,0);

    }
}
