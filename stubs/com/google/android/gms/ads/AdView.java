// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdView (the SDK is not served by the registry;
// an ad service is not rebuilt): a plain view that says "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The banner keeps the size's height. */
    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    /** The banner's content is the view itself, so a load has nothing to fetch. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing is fetched or refreshed, so there is nothing to release. */
    public void destroy() {
    }
}
