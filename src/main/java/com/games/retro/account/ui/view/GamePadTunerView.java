package com.games.retro.account.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.games.retro.account.databinding.ViewVirtualKeypadTunerBinding;
import com.games.retro.account.ui.ScaleBarListener;

/**
 * The pad tuner (view_virtual_keypad_tuner): a control dragged is moved and saved where it is
 * dropped; the scale bar scales the control touched last and saves its scale when let go.
 */
public class GamePadTunerView extends FrameLayout {

    public interface OnDoneClickListener {
        void onDone();
    }

    private final ViewVirtualKeypadTunerBinding binding;
    private final ViewSaveStateHelper saveStateHelper = new ViewSaveStateHelper();
    private OnDoneClickListener onDoneClickListener;

    public GamePadTunerView(@NonNull Context context) {
        this(context, null);
    }

    public GamePadTunerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewVirtualKeypadTunerBinding.inflate(LayoutInflater.from(context), this, true);
        for (String tag : ViewSaveStateHelper.viewTags) {
            View view = binding.getRoot().findViewWithTag(tag);
            if (view != null) bindDrag(view, tag);
        }
        binding.scaleBar.setMax(ScaleBarListener.MAX);
        binding.scaleBar.setEnabled(false);
        binding.btnDone.setOnClickListener(v -> {
            if (onDoneClickListener != null) onDoneClickListener.onDone();
        });
        binding.btnRestore.setOnClickListener(v -> {
            saveStateHelper.restoreToDefaults(this);
            GamePadView.resetControls(this);
            binding.scaleBar.setProgress(ScaleBarListener.getProgressFromScale(1));
        });
    }

    /**
     * Touching a control also hands it to the scale bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindDrag(View view, String tag) {
        final float[] offset = new float[2];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    offset[0] = v.getX() - event.getRawX();
                    offset[1] = v.getY() - event.getRawY();
                    selectForScale(v, tag);
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + offset[0]);
                    v.setY(event.getRawY() + offset[1]);
                    break;
                case MotionEvent.ACTION_UP:
                    saveStateHelper.saveNewPosition(v, tag);
                    break;
            }
            return true;
        });
    }

    private void selectForScale(View view, String tag) {
        // The bar is set before its listener, so showing the control's scale does not change it.
        binding.scaleBar.setOnSeekBarChangeListener(null);
        binding.scaleBar.setProgress(ScaleBarListener.getProgressFromScale(view.getScaleX()));
        binding.scaleBar.setOnSeekBarChangeListener(new ScaleBarListener(view, new ScaleBarListener.OnScaleCompleteListener() {
            @Override
            public void onScaleComplete() {
                saveStateHelper.saveNewScale(view, tag);
            }
        }));
        binding.scaleBar.setEnabled(true);
    }

    /**
     * Shows the pad of that system, as GamePadView does.
     */
    public void setSystem(String system) {
        GamePadView.showPadOf(system, binding.pspPad, binding.mdPad, binding.nesPad);
    }

    /**
     * Shows the PSP d-pad or stick of the pad mode in use, as GamePadView does.
     */
    public void refreshControlsAvailability() {
        GamePadView.showPadModeOf(PreferenceManager.getDefaultSharedPreferences(getContext()), binding.btnPspDpad, binding.btnPspGpad);
    }

    public void setOnDoneClickListener(OnDoneClickListener listener) {
        onDoneClickListener = listener;
    }

    /**
     * Saved positions are applied after every layout, as GamePadView does.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        saveStateHelper.restoreSavedPositions(this);
    }
}
