/*
 * Converts touches on an on-screen pad with two face buttons into control events for the game view
 * model. onButton looks up the Android key codes for the touched button and forwards one Button
 * event per code. onDirection reduces a d-pad direction to an x and y step in {-1, 0, 1} and
 * forwards one Direction event. All events go to the listener given at construction, which is the
 * class's only state, and the two methods can be called in any order.
 */
package com.games.retro.account.utils.game_input;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.utils.game_core.RetroGameView;

import java.util.ArrayList;
import java.util.List;

public class NESGamePadListener implements GamePadView.GamePadListener {

    /**
     * Sent as the first Direction argument on every d-pad event; fixed at 0.
     */
    private final int CROSS_DIRECTION = 0;

    private final FragmentGameViewModel.EventListener modelEventListener;

    public NESGamePadListener(FragmentGameViewModel.EventListener modelEventListener) {
        this.modelEventListener = modelEventListener;
    }

    @Override
    public void onButton(final GamePadView.Button button, final int eventAction) {
        // pressed is true for ACTION_DOWN alone, so a move event still reports pressed false while
        // its action code is passed through unchanged.
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        final List<Integer> keyCodes = new ArrayList<>();
        switch (button) {
            case START:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);
                break;
            case SELECT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_SELECT);
                break;
            // MODE falls through into SHIFT_RIGHT, so either one sends two key codes, R1 then R2;
            // SHIFT_LEFT likewise sends L1 then L2.
            case MODE:
            case SHIFT_RIGHT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R2);
                break;
            case SHIFT_LEFT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L2);
                break;
            case BTN_NES_A:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
                break;
            case BTN_NES_B:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
                break;
        }

        // A button outside these cases yields an empty list and no event, while START, for
        // example, yields exactly one event.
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
        // Skipping the switch on ACTION_UP leaves (0, 0), so releasing any direction centres the
        // pad.
        if (eventAction != MotionEvent.ACTION_UP) {
            switch (direction) {
                // Missing breaks combine the axes: CROSS_UP_RIGHT sets vertical -1, then falls
                // into CROSS_RIGHT for horizontal 1, giving (1, -1).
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
        // Both axes travel in one event; for instance, CROSS_LEFT on ACTION_DOWN sends (0, -1, 0,
        // true).
        final RetroGameView.ControlEvent.Direction directionEvent = new RetroGameView.ControlEvent.Direction(CROSS_DIRECTION, horizontalDirection, verticalDirection, pressed);
        modelEventListener.onControlEvent(directionEvent);
    }

}
