// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdLoadCallback (the SDK is not served by the registry).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
