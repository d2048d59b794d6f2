/*
 * Declares the contract an ad provider fulfils: loading and showing interstitial, rewarded video,
 * app-open and banner ads, with outcomes delivered asynchronously to one registered listener.
 * Every listener callback has an empty default, so a listener overrides only the events it cares
 * about; Status carries completion outcomes and Error carries coded failures.
 */
package com.games.library.business.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public interface AdsController {

    public enum Error {
        CANCELED_BY_USER,
        NO_MORE_VIDEOS,
        NETWORK_ERROR,
        IS_NOT_READY
    }

    public interface AdsProviderListener {
        default void onComplete(Status status) {
        }

        default void onError(Error error) {
        }

        /**
         * Variant for failures known only by a provider message rather than an Error code.
         */
        default void onError(String msg) {
        }

        default void onReady() {
        }

        default void onStartShowing() {
        }
    }

    public enum Status {
        REWARDED,
        SKIPPED,
        CLOSED,
        ERROR
    }

    void destroy();

    void initAdProvider(Context context);

    void loadAndShowInterstitialAd(Activity activity);

    void loadAndShowVideo(Activity activity);

    void loadAppOpenAd(Context context);

    void loadInterstitialAd(Activity activity);

    void loadVideoAd(Activity activity);

    void setAdContainerAndLoadAd(FrameLayout frameLayout, Activity activity);

    void setAdsListener(AdsProviderListener adsProviderListener);

    void showAppOpenAd(Activity activity);

    void showInterstitialAd(Activity activity);

    void showVideoAd(Activity activity);
}
