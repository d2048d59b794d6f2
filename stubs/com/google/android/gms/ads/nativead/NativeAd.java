// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.nativead.NativeAd (the SDK is not served by the registry;
// an ad service is not rebuilt): an ad with a headline only, no icon and no call to action.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAd {
    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    @Nullable
    public String getHeadline() {
        return headline;
    }

    @Nullable
    public Image getIcon() {
        return null;
    }

    @Nullable
    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }

    public abstract static class Image {
        @Nullable
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
