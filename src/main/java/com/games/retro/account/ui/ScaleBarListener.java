package com.games.retro.account.ui;

import android.view.View;
import android.widget.SeekBar;

public class ScaleBarListener implements SeekBar.OnSeekBarChangeListener {

    public static final int MAX = 100;
    private static final float minScale = 0.5f;
    private static final float maxScale = 3;
    private static final float scaleStep = 0.025f;

    private final View view;
    private OnScaleCompleteListener stopScaleListener;

    public ScaleBarListener(View view, OnScaleCompleteListener stopScaleListener) {
        this.view = view;
        if (stopScaleListener != null) {
            this.stopScaleListener = stopScaleListener;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.setScaleX(getScaleFromProgress(progress));
        view.setScaleY(getScaleFromProgress(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (stopScaleListener != null) {
            stopScaleListener.onScaleComplete();
        }
    }

    public static int getProgressFromScale(float scale) {
        // Inverse of getScaleFromProgress; rounded to the nearest step, as the float quotient of a
        // step's own scale can fall just below it.
        return Math.round((scale - minScale) / scaleStep);
    }

    private float getScaleFromProgress(int progress) {
        // Progress 0 gives 0.5 and progress MAX (100) gives 0.5 + 100 * 0.025 = 3.0, the maxScale.
        return minScale + progress * scaleStep;
    }

    public interface OnScaleCompleteListener {
        default void onScaleComplete() {
            //in overriding class change the settings depend on it
        }
    }

}
