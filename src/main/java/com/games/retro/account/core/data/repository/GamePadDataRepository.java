/*
 * Declares saving and loading of a control's screen position and scale, each keyed by a tag.
 */
package com.games.retro.account.core.data.repository;

import android.graphics.Point;

public interface GamePadDataRepository {
    void savePointForTag(Point point, String tag);

    Point getPointWithTag(String tag);

    void saveScaleForTag(Float scale, String tag);

    Float getScaleWithTag(String tag);
}
