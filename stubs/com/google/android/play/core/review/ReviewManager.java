// Stand-in for Play In-App Review's com.google.android.play.core.review.ReviewManager.
// The registry serves com.google.android.play:review, but its manager binds to the Play Store app,
// which no machine here has, so it gets a plain stand-in. Tasks come from the real play-services-tasks.
// The review flow request succeeds and launching the flow completes.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
