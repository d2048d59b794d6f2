package com.games.retro.account.business.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.games.library.business.ads.AdsController;
import com.games.library.business.ads.impl.GoogleAdMobController;
import com.games.library.LibApp;
import com.games.library.common.OnCompleteListener;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.model.AdsSettings;
import com.games.retro.account.core.data.metadata.RetargetObject;
import com.games.retro.account.core.data.remote.Remote;
import com.games.retro.build.BuildHelper;
import com.google.gson.Gson;

/**
 * The app's BusinessController. Ads follow the ad settings kept in prefs (seeded from the assets,
 * updated from the server): ad_map gives each place its AdMode, and a full-screen ad of a kind is
 * shown again only after its timeout since the last one closed. Subscribers get none. Every
 * executeAdForPlace ends in its listener's onComplete.
 */
public class BusinessImpl implements BusinessController {

    private static BusinessImpl instance;

    /**
     * Milliseconds before the closeable paywall shows its close button (timeout_close_btn_sec).
     */
    public long CLOSE_BTN_TIMEOUT;
    /**
     * Milliseconds of play before an in-game interruption (interruption_min); UNLIMIT_TIMEOUT_MS
     * when the settings give none.
     */
    public long INTERRUPT_TIMEOUT = UNLIMIT_TIMEOUT_MS;

    private final Gson gson = new Gson();
    private final AdsController adsController = GoogleAdMobController.getInstance(
            BuildHelper.REWARDED_AD, BuildHelper.BANNER_AD, BuildHelper.INTERSTITIAL_AD, BuildHelper.APPOPEN_AD);
    private AdsSettings settings;
    private BroadcastReceiver adPlaceReceiver;

    /**
     * The shared instance, with the ad settings read again, since the server may have changed them.
     */
    public static BusinessImpl getInstance() {
        if (instance == null) {
            instance = new BusinessImpl();
        }
        instance.readSettings();
        return instance;
    }

    private void readSettings() {
        try {
            settings = gson.fromJson(Prefs.getInstance().getString(Remote.Res.ADS.tag), AdsSettings.class);
        } catch (Exception e) {
            settings = null;
        }
        CLOSE_BTN_TIMEOUT = settings == null ? 0 : settings.getTimeout_close_btn_sec() * 1000L;
        INTERRUPT_TIMEOUT = settings == null || settings.getInterruption_min() <= 0
                ? UNLIMIT_TIMEOUT_MS : settings.getInterruption_min() * 60 * 1000L;
    }

    @Override
    public boolean isSubscribed() {
        return BillingClientLifecycle.getInstance(LibApp.Companion.getInstance()).isSubscribed();
    }

    @Override
    public void initAdProvider(Context context) {
        adsController.initAdProvider(context);
    }

    /**
     * id is the place key of ad_map; a place it does not name, or an unknown type, gets NONE.
     */
    @Override
    public AdMode getAdModeForPlace(String id, AdPlace adPlace) {
        if (settings != null && settings.getAd_map() != null) {
            for (AdsSettings.Mode mode : settings.getAd_map()) {
                if (mode.getPlace().equals(id)) {
                    for (AdMode adMode : AdMode.values()) {
                        if (adMode.getValue().equals(mode.getType())) return adMode;
                    }
                }
            }
        }
        return AdMode.NONE;
    }

    /**
     * Native rows in the games list show unless ad_map sets the native place to none (or leaves it
     * out).
     */
    public boolean hideNativeAd(Context context) {
        return getAdModeForPlace(TAG_NATIVE_LIST, AdPlace.ACTION_NATIVE_LIST) == AdMode.NONE;
    }

    @Override
    public void prepareAds(Activity activity, FrameLayout adLayout) {
        if (!isSubscribed()) {
            adsController.setAdContainerAndLoadAd(adLayout, activity);
        }
    }

    @Override
    public void loadAppOpenAd(Context context) {
        adsController.loadAppOpenAd(context);
    }

    @Override
    public void showAppOpenAd(Activity activity) {
        adsController.showAppOpenAd(activity);
    }

    /**
     * Turns the AdPlace broadcasts (BusinessController.sendAdAction) into onPlace calls; one
     * listener at a time.
     */
    @Override
    public void addAdPlaceListener(Context context, AdPlaceListener listener) {
        removeAdPlaceListener(context);
        final IntentFilter filter = new IntentFilter();
        for (AdPlace place : AdPlace.values()) {
            filter.addAction(place.getAction());
        }
        adPlaceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final AdPlace place = AdPlace.fromAction(intent.getAction());
                if (place != null) listener.onPlace(place);
            }
        };
        ContextCompat.registerReceiver(context, adPlaceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void removeAdPlaceListener(Context context) {
        if (adPlaceReceiver != null) {
            try {
                context.unregisterReceiver(adPlaceReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            adPlaceReceiver = null;
        }
    }

    @Override
    public void executeAdForPlace(AdPlace adPlace, Activity activity) {
        executeAdForPlace(adPlace, activity, OnCompleteListener.EMPTY);
    }

    @Override
    public void executeAdForPlace(AdPlace adPlace, Activity activity, OnCompleteListener listener) {
        if (activity == null || isSubscribed()) {
            listener.onComplete();
            return;
        }
        readSettings();
        switch (getAdModeForPlace(adPlace.getKey(), adPlace)) {
            case INTERSTITIAL:
                if (isTimeoutOver(Prefs.LAST_AD_INTER_TIME_TAG, settings.getTimeout_inter_sec())) {
                    adsController.setAdsListener(untilClosed(Prefs.LAST_AD_INTER_TIME_TAG, activity, listener));
                    adsController.showInterstitialAd(activity);
                    return;
                }
                break;
            case REWARDED_VIDEO:
                if (isTimeoutOver(Prefs.LAST_AD_REWARDED_TIME_TAG, settings.getTimeout_rewarded_sec())) {
                    adsController.setAdsListener(untilClosed(Prefs.LAST_AD_REWARDED_TIME_TAG, activity, listener));
                    adsController.loadAndShowVideo(activity);
                    return;
                }
                break;
            case APP_START:
                // Nothing waits for the app-open ad: it shows over the app when it has loaded
                // (GoogleAdMobController keeps its own listener for that).
                if (isTimeoutOver(Prefs.LAST_AD_OPEN_APP_TIME_TAG, settings.getTimeout_open_app_sec())) {
                    adsController.setAdsListener(null);
                    adsController.showAppOpenAd(activity);
                }
                break;
            default:
                break;
        }
        listener.onComplete();
    }

    private boolean isTimeoutOver(String lastShownTag, int timeoutSec) {
        return System.currentTimeMillis() - Prefs.getInstance().getLong(lastShownTag) >= timeoutSec * 1000L;
    }

    /**
     * Follows one full-screen ad to its end. A closed ad records its time under lastShownTag; an
     * interstitial not loaded yet is loaded and shown; an error ends it too. The listener completes
     * once.
     */
    private AdsController.AdsProviderListener untilClosed(String lastShownTag, Activity activity, OnCompleteListener listener) {
        return new AdsController.AdsProviderListener() {
            private boolean loading;
            private boolean done;

            @Override
            public void onComplete(AdsController.Status status) {
                if (status == AdsController.Status.CLOSED) {
                    Prefs.getInstance().saveLong(System.currentTimeMillis(), lastShownTag);
                }
                if (status != AdsController.Status.REWARDED) end();
            }

            @Override
            public void onError(AdsController.Error error) {
                if (error == AdsController.Error.IS_NOT_READY && !loading) {
                    loading = true;
                    adsController.loadAndShowInterstitialAd(activity);
                } else {
                    end();
                }
            }

            @Override
            public void onError(String msg) {
                end();
            }

            private void end() {
                if (!done) {
                    done = true;
                    listener.onComplete();
                }
            }
        };
    }

    @Override
    public void loadVideoAd(Activity activity) {
        adsController.loadVideoAd(activity);
    }

    @Override
    public void showVideoAd(Activity activity) {
        adsController.showVideoAd(activity);
    }

    @Override
    public void loadAndShowVideoAd(Activity activity) {
        adsController.loadAndShowVideo(activity);
    }

    @Override
    public void loadInterstitialAd(Activity activity) {
        adsController.loadInterstitialAd(activity);
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        adsController.showInterstitialAd(activity);
    }

    @Override
    public void loadAndShowInterstitialAd(Activity activity) {
        adsController.loadAndShowInterstitialAd(activity);
    }

    @Override
    public void destroy() {
        adsController.destroy();
    }

    /**
     * The retargeting resource asks for it by holding a page address.
     */
    @Override
    public boolean needToRetarget() {
        final String url = getRetargetUrl();
        return url != null && !url.isEmpty();
    }

    @Override
    public String getRetargetUrl() {
        try {
            final RetargetObject retarget = gson.fromJson(Prefs.getInstance().getString(Remote.Res.RETARGETING.tag), RetargetObject.class);
            return retarget == null ? "" : retarget.getUrl();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setAdsListener(AdsController.AdsProviderListener adsListener) {
        adsController.setAdsListener(adsListener);
    }
}
