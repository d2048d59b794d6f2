// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (the SDK is not served by the registry).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
