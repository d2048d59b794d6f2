// Stand-in for Play In-App Review's com.google.android.play.core.review.ReviewInfo.
// The registry serves com.google.android.play:review, but its manager binds to the Play Store app,
// which no machine here has, so it gets a plain stand-in. Tasks come from the real play-services-tasks.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
