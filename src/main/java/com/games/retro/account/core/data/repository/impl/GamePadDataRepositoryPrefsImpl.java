/*
 * Persists an on-screen control's position as two nullable ints under "x_"+tag and "y_"+tag, and
 * its scale as a nullable float under "scale_"+tag, all in the shared Prefs singleton.
 */
package com.games.retro.account.core.data.repository.impl;

import android.graphics.Point;

import com.games.library.utils.java.Prefs;
import com.games.retro.account.core.data.repository.GamePadDataRepository;

public class GamePadDataRepositoryPrefsImpl implements GamePadDataRepository {
    private final Prefs prefs = Prefs.getInstance();

    public GamePadDataRepositoryPrefsImpl() {
    }

    @Override
    public void savePointForTag(Point point, String tag) {
        String keyX = "x_" + tag;
        String keyY = "y_" + tag;
        // A null point stores null in both keys, which makes getPointWithTag return null
        // afterwards.
        Integer x = point != null ? point.x : null;
        Integer y = point != null ? point.y : null;
        prefs.saveNullableInt(keyX, x);
        prefs.saveNullableInt(keyY, y);
    }

    @Override
    public Point getPointWithTag(String tag) {
        String keyX = "x_" + tag;
        String keyY = "y_" + tag;
        Integer x = prefs.getNullableInt(keyX);
        Integer y = prefs.getNullableInt(keyY);
        // A missing coordinate on either axis yields null rather than a point with a default for
        // that axis.
        if (x == null | y == null) {
            return null;
        }
        return new Point(x, y);
    }

    @Override
    public void saveScaleForTag(Float scale, String tag) {
        String keyScale = "scale_" + tag;
        prefs.saveNullableFloat(keyScale, scale);
    }

    @Override
    public Float getScaleWithTag(String tag) {
        String keyScale = "scale_" + tag;
        return prefs.getNullableFloat(keyScale);
    }
}
