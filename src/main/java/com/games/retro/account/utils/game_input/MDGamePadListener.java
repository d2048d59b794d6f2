/*
 * Translates touches on an on-screen pad with six face buttons (GEN_A to GEN_Z) into control
 * events for the game view model. onButton maps the touched button to zero or more Android key
 * codes and forwards one Button event per code. onDirection folds a d-pad direction into a
 * horizontal and a vertical step of -1, 0 or 1 and forwards a single Direction event. Both methods
 * send every event to the listener passed to the constructor, which is the only state the class
 * holds.
 */
package com.games.retro.account.utils.game_input;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.utils.game_core.RetroGameView;

import java.util.ArrayList;
import java.util.List;

public class MDGamePadListener implements GamePadView.GamePadListener {

    /**
     * Index passed as the first argument of every Direction event this class sends; it is always
     * 0.
     */
    private final int CROSS_DIRECTION = 0;

    /**
     * Receiver of every event built here, assigned once in the constructor; a null listener would
     * throw NullPointerException at the first forwarded event.
     */
    private final FragmentGameViewModel.EventListener modelEventListener;

    public MDGamePadListener(FragmentGameViewModel.EventListener modelEventListener) {
        this.modelEventListener = modelEventListener;
    }

    @Override
    public void onButton(final GamePadView.Button button, final int eventAction) {
        // Only ACTION_DOWN counts as pressed; ACTION_UP, ACTION_MOVE and any other action produce
        // events with pressed false, but they keep their own action code.
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        final List<Integer> keyCodes = new ArrayList<>();
        switch (button) {
            case START:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);
                break;
            case SELECT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_SELECT);
                break;
            // MODE shares SHIFT_RIGHT's branch, so either one sends two events per touch, R1 then
            // R2.
            case MODE:
            case SHIFT_RIGHT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R2);
                break;
            case SHIFT_LEFT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L2);
                break;
            // GEN_A sends Y and GEN_C sends A, while GEN_X and GEN_Z each send a pair (Y then B, B
            // then A), so one touch of X presses Y and B together.
            case BTN_GEN_A:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_Y);
                break;
            case BTN_GEN_B:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
                break;
            case BTN_GEN_C:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
                break;
            case BTN_GEN_X:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_Y);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
                break;
            // GEN_Y emits the same key code as START.
            case BTN_GEN_Y:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);
                break;
            case BTN_GEN_Z:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
                break;
        }

        // A button with no case leaves the list empty, so no event is sent. Otherwise events go
        // out in the order the codes were added, all with the same action and pressed flag.
        for (Integer keyCode : keyCodes) {
            final RetroGameView.ControlEvent.Button buttonEvent = new RetroGameView.ControlEvent.Button(keyCode, eventAction, pressed);
            modelEventListener.onControlEvent(buttonEvent);
        }
    }

    @Override
    public void onDirection(final GamePadView.Direction direction, final int eventAction) {
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        int horizontalDirection = 0;
        int verticalDirection = 0;
        // On ACTION_UP the switch is skipped and both axes stay 0, which centres the d-pad
        // whatever direction was passed.
        if (eventAction != MotionEvent.ACTION_UP) {
            switch (direction) {
                // Diagonals rely on fall-through: CROSS_UP_LEFT sets horizontal -1 and drops into
                // CROSS_UP, which sets vertical -1 and breaks, giving (-1, -1). UP_RIGHT and
                // DOWN_LEFT reuse RIGHT and LEFT the same way, and up is negative on the vertical
                // axis.
                case CROSS_UP_LEFT:
                    horizontalDirection = -1;
                case CROSS_UP:
                    verticalDirection = -1;
                    break;
                case CROSS_UP_RIGHT:
                    verticalDirection = -1;
                case CROSS_RIGHT:
                    horizontalDirection = 1;
                    break;
                case CROSS_DOWN_RIGHT:
                    horizontalDirection = 1;
                    verticalDirection = 1;
                    break;
                case CROSS_DOWN:
                    horizontalDirection = 0;
                    verticalDirection = 1;
                    break;
                case CROSS_DOWN_LEFT:
                    verticalDirection = 1;
                case CROSS_LEFT:
                    horizontalDirection = -1;
                    break;
            }
        }
        // One event carries both axes at once; for example, CROSS_DOWN_RIGHT on ACTION_DOWN sends
        // (0, 1, 1, true).
        final RetroGameView.ControlEvent.Direction directionEvent = new RetroGameView.ControlEvent.Direction(CROSS_DIRECTION, horizontalDirection, verticalDirection, pressed);
        modelEventListener.onControlEvent(directionEvent);
    }
}
