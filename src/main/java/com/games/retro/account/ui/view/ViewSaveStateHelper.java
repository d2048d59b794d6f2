/*
 * Persists and restores the on-screen position and scale of gamepad overlay controls, keyed by the
 * tags in viewTags, through a preferences-backed repository. restoreSavedPositions looks up each
 * tagged child under a base layout and applies whatever point and scale were stored.
 * saveNewPosition and saveNewScale write one view's current values. restoreToDefaults passes null
 * for every tag found in the layout. Both loops skip tags that have no matching view, so values
 * stored for those tags are neither applied nor reset.
 */
package com.games.retro.account.ui.view;

import android.graphics.Point;
import android.util.Log;
import android.view.View;

import com.games.retro.account.core.data.repository.GamePadDataRepository;
import com.games.retro.account.core.data.repository.impl.GamePadDataRepositoryPrefsImpl;

public class ViewSaveStateHelper {

    public static final String btn_load_tag = "btn_load";
    public static final String btn_save_tag = "btn_save";
    public static final String btn_start_tag = "btn_start";
    public static final String btn_select_tag = "btn_select";
    public static final String btn_A_tag = "btn_A";
    public static final String btn_B_tag = "btn_B";
    public static final String btn_C_tag = "btn_C";
    public static final String btn_X_tag = "btn_X";
    public static final String btn_Y_tag = "btn_Y";
    public static final String btn_Z_tag = "btn_Z";
    public static final String btn_nes_A_tag = "btn_nes_A";
    public static final String btn_nes_B_tag = "btn_nes_B";
    public static final String btn_cross_tag = "btn_cross";
    public static final String btn_circle_tag = "btn_circle";
    public static final String btn_triangle_tag = "btn_triangle";
    public static final String btn_square_tag = "btn_square";
    public static final String btn_mode_tag = "btn_mode";
    public static final String btn_left_shift_tag = "btn_left_shift";
    public static final String btn_right_shift_tag = "btn_right_shift";
    public static final String btn_psp_dpad_tag = "btn_psp_dpad";
    public static final String btn_psp_gpad_tag = "btn_psp_gpad";
    public static final String btn_md_gpad_tag = "btn_md_gpad";
    public static final String btn_nes_gpad_tag = "btn_nes_gpad";
    public static final String settings_panel_tag = "settings_panel";

    /**
     * Sets the order for restoring and resetting; a tag that is not listed here is never restored
     * or reset, even if something saved it.
     */
    public static final String[] viewTags = {
        btn_md_gpad_tag,
        btn_nes_gpad_tag,
        btn_psp_dpad_tag,
        btn_psp_gpad_tag,
        btn_start_tag,
        btn_select_tag,
        btn_mode_tag,
        btn_A_tag,
        btn_B_tag,
        btn_C_tag,
        btn_X_tag,
        btn_Y_tag,
        btn_Z_tag,
        btn_nes_A_tag,
        btn_nes_B_tag,
        btn_left_shift_tag,
        btn_right_shift_tag,
        btn_square_tag,
        btn_circle_tag,
        btn_triangle_tag,
        btn_cross_tag,
        settings_panel_tag,
        btn_save_tag,
        btn_load_tag,
    };

    /**
     * Each helper instance creates its own repository object.
     */
    private final GamePadDataRepository repository = new GamePadDataRepositoryPrefsImpl();

    public void restoreSavedPositions(View baseLayout) {
        for (String tag : viewTags) {
            View child = baseLayout.findViewWithTag(tag);
            if (child != null) {
                Point point = repository.getPointWithTag(tag);
                Float scale = repository.getScaleWithTag(tag);
                // Point and scale are applied independently, so a view with only a saved scale
                // keeps its layout position.
                if (point != null) moveViewToPosition(child, point);
                if (scale != null) setSavedScale(child, scale);
            }
        }
        // The base layout is invalidated once, after all children are moved, instead of once per
        // child.
        baseLayout.invalidate();
    }

    public void restoreToDefaults(View baseLayout) {
        for (String tag : viewTags) {
            View child = baseLayout.findViewWithTag(tag);
            if (child != null) {
                // Only the stored values are nulled; this method does not move or rescale the
                // views already on screen.
                repository.savePointForTag(null, tag);
                repository.saveScaleForTag(null, tag);
            }
        }
    }

    public static void moveViewToPosition(View v, Point p) {
        // setX and setY take coordinates relative to the parent, so the stored point is applied in
        // parent space, with the int fields widened to float.
        v.setX(p.x);
        v.setY(p.y);
    }


    private void setSavedScale(View view, Float scale) {
        if (scale != null && view != null) {
            view.setScaleY(scale);
            view.setScaleX(scale);
        }
    }
    public void saveNewPosition(View view, String tag) {
        if (tag == null) return;
        // The position is logged under the TunerView tag before the zero check, so skipped
        // positions are logged as well.
        Log.d("TunerView", "ViewTag: " + tag + " X:" + String.valueOf(view.getX()) + " Y:" + String.valueOf(view.getY()));
        // The cast truncates toward zero, so an X of 120.7 is stored as 120.
        Point savePoint = new Point((int) view.getX(), (int) view.getY());
        // A view at exactly (0,0) is not saved and any earlier stored point stays; a view at
        // (0,35) is still saved.
        if (savePoint.x == 0 && savePoint.y == 0) return;
        repository.savePointForTag(savePoint, tag);
    }

    public void saveNewScale(View view, String tag) {
        if (tag == null) return;
        Log.d("TunerView", "ViewTag: " + tag + " X:" + String.valueOf(view.getScaleX()) + " Y:" + String.valueOf(view.getScaleY()));
        // Only the X scale is stored and it is later applied to both axes, so a view scaled 1.5 by
        // 1.2 restores as 1.5 by 1.5.
        float scale = view.getScaleX();
        // A zero scale is skipped, so a collapsed view does not overwrite the stored scale.
        if (scale == 0) return;
        repository.saveScaleForTag(scale, tag);
    }
}
