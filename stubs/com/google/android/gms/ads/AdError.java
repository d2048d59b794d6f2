// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdError (the SDK is not served by the registry;
// an ad service is not rebuilt).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
