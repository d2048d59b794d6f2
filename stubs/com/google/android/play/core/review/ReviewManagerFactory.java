// Stand-in for Play In-App Review's com.google.android.play.core.review.ReviewManagerFactory.
// The registry serves com.google.android.play:review, but its manager binds to the Play Store app,
// which no machine here has, so it gets a plain stand-in. Tasks come from the real play-services-tasks.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
