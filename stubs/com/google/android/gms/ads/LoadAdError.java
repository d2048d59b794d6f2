// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError (the SDK is not served by the registry).
// Loads always succeed here, so none is ever handed out.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
