package com.games.retro.account.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.games.library.utils.Const;
import com.games.retro.account.databinding.ViewVirtualKeypadBinding;
import com.games.retro.account.ui.fragment.game_settings.FragmentControlSettings;
import com.games.retro.build.BuildHelper;

/**
 * The on-screen pad (view_virtual_keypad). Buttons report ACTION_DOWN on touch and ACTION_UP on
 * release; each cross reports the direction under the finger, and ACTION_UP when it is let go.
 */
public class GamePadView extends FrameLayout {

    public enum Button {
        START, SELECT, MODE, SHIFT_LEFT, SHIFT_RIGHT,
        BTN_GEN_A, BTN_GEN_B, BTN_GEN_C, BTN_GEN_X, BTN_GEN_Y, BTN_GEN_Z,
        BTN_NES_A, BTN_NES_B,
        BTN_CROSS, BTN_CIRCLE, BTN_TRIANGLE, BTN_SQUARE
    }

    /**
     * Clockwise from the right, in 45 degree steps, as directionAt counts them.
     */
    public enum Direction {
        CROSS_RIGHT, CROSS_DOWN_RIGHT, CROSS_DOWN, CROSS_DOWN_LEFT,
        CROSS_LEFT, CROSS_UP_LEFT, CROSS_UP, CROSS_UP_RIGHT
    }

    /**
     * onPSPDirection carries the PSP analog stick, onDirection every d-pad.
     */
    public interface GamePadListener {
        default void onButton(Button button, int action) {
        }

        default void onDirection(Direction direction, int action) {
        }

        default void onPSPDirection(Direction direction, int action) {
        }
    }

    private final ViewVirtualKeypadBinding binding;
    private final ViewSaveStateHelper saveStateHelper = new ViewSaveStateHelper();
    private GamePadListener listener = new GamePadListener() {
    };

    public GamePadView(@NonNull Context context) {
        this(context, null);
    }

    public GamePadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewVirtualKeypadBinding.inflate(LayoutInflater.from(context), this, true);
        bindButton(binding.btnStart, Button.START);
        bindButton(binding.btnSelect, Button.SELECT);
        bindButton(binding.btnMode, Button.MODE);
        bindButton(binding.btnLeftShift, Button.SHIFT_LEFT);
        bindButton(binding.btnRightShift, Button.SHIFT_RIGHT);
        bindButton(binding.btnA, Button.BTN_GEN_A);
        bindButton(binding.btnB, Button.BTN_GEN_B);
        bindButton(binding.btnC, Button.BTN_GEN_C);
        bindButton(binding.btnX, Button.BTN_GEN_X);
        bindButton(binding.btnY, Button.BTN_GEN_Y);
        bindButton(binding.btnZ, Button.BTN_GEN_Z);
        bindButton(binding.btnNesA, Button.BTN_NES_A);
        bindButton(binding.btnNesB, Button.BTN_NES_B);
        bindButton(binding.btnCross, Button.BTN_CROSS);
        bindButton(binding.btnCircle, Button.BTN_CIRCLE);
        bindButton(binding.btnTriangle, Button.BTN_TRIANGLE);
        bindButton(binding.btnSquare, Button.BTN_SQUARE);
        bindCross(binding.btnPspDpad, false);
        bindCross(binding.btnMdGpad, false);
        bindCross(binding.btnNesGpad, false);
        bindCross(binding.btnPspGpad, true);
        refreshControlsAvailability();
    }

    private void bindButton(View view, Button button) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                listener.onButton(button, MotionEvent.ACTION_DOWN);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                listener.onButton(button, MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    /**
     * A new direction is reported with the touch's action (down, or move when the finger slides
     * into another sector); release reports the last direction with ACTION_UP.
     */
    private void bindCross(View view, boolean pspStick) {
        final Direction[] last = new Direction[1];
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                Direction direction = directionAt(v, event.getX(), event.getY());
                if (direction != last[0]) {
                    last[0] = direction;
                    reportDirection(pspStick, direction, action);
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && last[0] != null) {
                reportDirection(pspStick, last[0], MotionEvent.ACTION_UP);
                last[0] = null;
            }
            return true;
        });
    }

    private void reportDirection(boolean pspStick, Direction direction, int action) {
        if (pspStick) listener.onPSPDirection(direction, action);
        else listener.onDirection(direction, action);
    }

    /**
     * The sector of the touch around the view's centre; screen y grows downwards.
     */
    private static Direction directionAt(View view, float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - view.getHeight() / 2f, x - view.getWidth() / 2f));
        return Direction.values()[(int) Math.round(angle / 45) & 7];
    }

    /**
     * "psp" and "md" have their own pads; every other system gets the NES pad.
     */
    public void setSystem(String system) {
        showPadOf(system, binding.pspPad, binding.mdPad, binding.nesPad);
        refreshControlsAvailability();
    }

    static void showPadOf(String system, View pspPad, View mdPad, View nesPad) {
        pspPad.setVisibility(Const.SYSTEM_PSP.equals(system) ? VISIBLE : GONE);
        mdPad.setVisibility(Const.SYSTEM_MD.equals(system) ? VISIBLE : GONE);
        nesPad.setVisibility(!Const.SYSTEM_PSP.equals(system) && !Const.SYSTEM_MD.equals(system) ? VISIBLE : GONE);
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        binding.btnLoad.setOnClickListener(listener);
        binding.btnSave2.setOnClickListener(listener);
    }

    public void setGamePadListener(GamePadListener listener) {
        this.listener = listener;
    }

    public void removeGamePadListener() {
        listener = new GamePadListener() {
        };
    }

    /**
     * Pad mode 0 shows the PSP d-pad, 1 its analog stick; extra-button mode 0 hides quick save and
     * load, 1 shows quick save, 2 both; hidden controls hide the whole pad.
     */
    public void refreshControlsAvailability() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int extraButtonMode = prefs.getInt(FragmentControlSettings.EXTRA_BUTTON_MODE_TAG, BuildHelper.DEFAULT_EXTRA_BUTTON_MODE);
        showPadModeOf(prefs, binding.btnPspDpad, binding.btnPspGpad);
        binding.btnSave2.setVisibility(extraButtonMode >= 1 ? VISIBLE : GONE);
        binding.btnLoad.setVisibility(extraButtonMode >= 2 ? VISIBLE : GONE);
        binding.getRoot().setVisibility(prefs.getBoolean(FragmentControlSettings.HIDDEN_CONTROLS_MODE_TAG, false) ? INVISIBLE : VISIBLE);
    }

    static void showPadModeOf(SharedPreferences prefs, View dpad, View stick) {
        int padMode = prefs.getInt(FragmentControlSettings.GAME_PAD_MODE_TAG, 1);
        dpad.setVisibility(padMode == 0 ? VISIBLE : GONE);
        stick.setVisibility(padMode == 0 ? GONE : VISIBLE);
    }

    /**
     * Puts every tuneable control back where and at the size the layout gives it.
     */
    public void resetViews() {
        resetControls(this);
    }

    static void resetControls(View root) {
        for (String tag : ViewSaveStateHelper.viewTags) {
            View view = root.findViewWithTag(tag);
            if (view != null) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setScaleX(1);
                view.setScaleY(1);
            }
        }
    }

    public void restoreSavedViewStates() {
        saveStateHelper.restoreSavedPositions(this);
    }

    /**
     * Saved positions are in parent coordinates, so they are applied once the layout has placed
     * the controls, also after a control is shown or hidden.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        restoreSavedViewStates();
    }
}
