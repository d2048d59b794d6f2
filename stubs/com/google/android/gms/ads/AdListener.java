// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener (the SDK is not served by the registry).
package com.google.android.gms.ads;

public abstract class AdListener {
}
