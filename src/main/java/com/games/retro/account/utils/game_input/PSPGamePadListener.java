/*
 * Routes touches on an on-screen pad with circle, cross, triangle and square buttons to the game
 * view model as control events. onButton turns a touched button into one or more Android key codes
 * and forwards one Button event for each. onPSPDirection and onDirection share the same direction
 * arithmetic but emit different event types, ControlEvent.PSPDirection and ControlEvent.Direction,
 * so which type fires depends on which method the pad view calls. The listener given to the
 * constructor is the only state and receives every event.
 */
package com.games.retro.account.utils.game_input;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.utils.game_core.RetroGameView;

import java.util.ArrayList;
import java.util.List;

public class PSPGamePadListener implements GamePadView.GamePadListener {

    /**
     * Target of all events; it is assigned once and never replaced.
     */
    private final FragmentGameViewModel.EventListener modelEventListener;

    public PSPGamePadListener(FragmentGameViewModel.EventListener modelEventListener) {
        this.modelEventListener = modelEventListener;
    }

    @Override
    public void onButton(final GamePadView.Button button, final int eventAction) {
        // Only ACTION_DOWN sets pressed; other actions that are not ACTION_UP still get axis
        // values, but with pressed false.
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        final List<Integer> keyCodes = new ArrayList<>();
        switch (button) {
            case START:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);
                break;
            case SELECT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_SELECT);
                break;
            // MODE and SHIFT_RIGHT share one branch that emits R1 then R2; SHIFT_LEFT emits L1
            // then L2.
            case MODE:
            case SHIFT_RIGHT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_R2);
                break;
            case SHIFT_LEFT:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L1);
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_L2);
                break;
            // Each symbol button maps to a single key code: circle to A, cross to B, triangle to X
            // and square to Y.
            case BTN_CIRCLE:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
                break;
            case BTN_CROSS:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
                break;
            case BTN_TRIANGLE:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_X);
                break;
            case BTN_SQUARE:
                keyCodes.add(KeyEvent.KEYCODE_BUTTON_Y);
                break;
        }

        // Unmapped buttons produce an empty list and send nothing; mapped ones send one event per
        // code, in list order.
        for (Integer keyCode : keyCodes) {
            final RetroGameView.ControlEvent.Button buttonEvent = new RetroGameView.ControlEvent.Button(keyCode, eventAction, pressed);
            modelEventListener.onControlEvent(buttonEvent);
        }
    }

    /**
     * Uses the same direction arithmetic as onDirection below and differs only in the event class
     * it builds.
     */
    @Override
    public void onPSPDirection(GamePadView.Direction direction, int eventAction) {
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        int horizontalDirection = 0;
        int verticalDirection = 0;
        // On ACTION_UP both axes stay 0, so a release always reports the centre position.
        if (eventAction != MotionEvent.ACTION_UP) {
            switch (direction) {
                // Fall-through builds the diagonals: CROSS_DOWN_LEFT sets vertical 1, then drops
                // into CROSS_LEFT for horizontal -1, giving (-1, 1).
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
        // The index is hard-coded to 0; CROSS_UP on ACTION_DOWN, for example, sends
        // PSPDirection(0, 0, -1, true).
        final RetroGameView.ControlEvent.PSPDirection directionEvent = new RetroGameView.ControlEvent.PSPDirection(0, horizontalDirection, verticalDirection, pressed);
        modelEventListener.onControlEvent(directionEvent);
    }

    @Override
    public void onDirection(final GamePadView.Direction direction, final int eventAction) {
        final boolean pressed = (eventAction == MotionEvent.ACTION_DOWN);
        int horizontalDirection = 0;
        int verticalDirection = 0;
        if (eventAction != MotionEvent.ACTION_UP) {
            switch (direction) {
                // As in onPSPDirection, CROSS_UP_LEFT falls into CROSS_UP to give (-1, -1), with
                // up negative on the vertical axis.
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
        // Emits the plain Direction event type with index 0; for example, CROSS_DOWN_RIGHT on
        // ACTION_MOVE sends (0, 1, 1, false).
        final RetroGameView.ControlEvent.Direction directionEvent = new RetroGameView.ControlEvent.Direction(0, horizontalDirection, verticalDirection, pressed);
        modelEventListener.onControlEvent(directionEvent);
    }

}
