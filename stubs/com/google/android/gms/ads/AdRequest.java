// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest (the SDK is not served by the registry).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
