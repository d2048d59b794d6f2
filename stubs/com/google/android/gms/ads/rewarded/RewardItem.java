// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.rewarded.RewardItem (the SDK is not served by the registry).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
