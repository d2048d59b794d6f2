/*
 * Implements the ad contract on the Google Mobile Ads SDK, holding at most one loaded ad of each
 * full-screen kind (app-open, interstitial, rewarded) in a field plus one banner view. Each
 * full-screen ad flows from a load callback into its field, then to a show that registers a
 * FullScreenContentCallback clearing the field on dismissal or failure, so the next load fetches a
 * fresh ad. Every outcome is forwarded through one shared listener field, which showAppOpenAd
 * temporarily swaps for a wrapper when no ad is ready yet. getInstance hands out one static object
 * and rewrites its ad unit ids on each call, while initAdProvider starts the SDK and applies
 * content settings once it is up.
 */
package com.games.library.business.ads.impl;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.games.library.business.ads.AdsController;
import com.games.library.utils.java.Prefs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleAdMobController implements AdsController {
    private static final String AOA_TAG = "AdMob";
    private static final String TAG = "AdMob";
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static GoogleAdMobController instance;
    /**
     * Banner view created by setAdContainerAndLoadAd; destroy releases it and sets it back to
     * null.
     */
    private AdView adView;
    /**
     * One request shared by every full-screen load; loadBanner builds its own.
     */
    private final AdRequest adRequest;
    /**
     * These ad unit ids start with the values shown and are replaced by each getInstance call.
     */
    private String APPOPEN_AD = "ca-app-pub-3940256099942544/9257395921";
    private String BANNER_AD = "ca-app-pub-3940256099942544/6300978111";
    private String INTERSTITIAL_AD = "ca-app-pub-3940256099942544/8691691433";
    /**
     * Loaded full-screen ads; null means none is held, either never loaded or cleared after
     * dismissal or a failed show, and the preload methods treat null as the signal to fetch.
     */
    private RewardedAd rewardedAd;
    private AppOpenAd appOpenAd;
    private InterstitialAd interstitialAd;

    private final String TEST_APPOPEN_AD = "ca-app-pub-3940256099942544/9257395921";
    private final String TEST_REWARDED_AD = "ca-app-pub-3940256099942544/5224354917";
    private String REWARDED_AD = "ca-app-pub-3940256099942544/5224354917";
    private final String TEST_BANNER_AD = "ca-app-pub-3940256099942544/6300978111";
    private final String TEST_INTERSTITIAL_AD = "ca-app-pub-3940256099942544/8691691433";

    /**
     * True from the start of an app-open load until its success or failure callback, so
     * showAppOpenAd does not start a second load while one is pending.
     */
    private boolean isOpenAppAdLoading;
    /**
     * Receives every result; never null, because the constructor and setAdsListener fall back to
     * an empty listener whose defaults do nothing.
     */
    private AdsProviderListener listener;

    public GoogleAdMobController() {
        listener = new AdsProviderListener() {
        };
        adRequest = new AdRequest.Builder().build();
    }

    /**
     * Every call overwrites all four ids, so loads started afterwards use the ids of the most
     * recent caller, even if the instance already existed.
     */
    public static GoogleAdMobController getInstance(final String rewardedAdId,
                                                    final String bannerAdId,
                                                    final String interstitialAdId,
                                                    final String appOpenAdId) {
        if (instance == null) {
            instance = new GoogleAdMobController();
        }

        instance.REWARDED_AD = rewardedAdId;
        instance.BANNER_AD = bannerAdId;
        instance.INTERSTITIAL_AD = interstitialAdId;
        instance.APPOPEN_AD = appOpenAdId;

        return instance;
    }

    @Override
    public void initAdProvider(Context context) {
        // The request configuration is applied only inside the initialization callback, after the
        // SDK reports its status; it marks requests as child-directed and caps ad content at
        // rating G.
        MobileAds.initialize(context, initializationStatus ->
                MobileAds.setRequestConfiguration(
                        MobileAds.getRequestConfiguration().toBuilder()
                                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                                .build()

                ));
    }

    @Override
    public void setAdContainerAndLoadAd(FrameLayout container, Activity activity) {
        // The view receives its unit id before it is attached and loaded; its adaptive size is set
        // in loadBanner, before loadAd.
        adView = new AdView(activity);
        adView.setAdUnitId(getBannerId());
        container.addView(adView);
        loadBanner(activity);
    }

    private void loadBanner(Activity act) {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize(act);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(Activity act) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the display width from pixels to density-independent units, which the adaptive
        // size call takes; for example 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth);
    }

    @Override
    public void setAdsListener(AdsProviderListener adsListener) {
        // A null argument installs an empty listener, so callbacks never have to check for null.
        if (adsListener != null) {
            this.listener = adsListener;
        } else {
            listener = new AdsProviderListener() {
            };
        }
    }

    @Override
    public void loadAppOpenAd(Context context) {
        // Loads only when no app-open ad is held; a held ad is kept until it is shown.
        if (this.appOpenAd == null) {
            isOpenAppAdLoading = true;
            Log.d(AOA_TAG, "loadAppOpenAd method");
            AppOpenAd.load(context, APPOPEN_AD, adRequest,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                            Log.d(AOA_TAG, "Ad was loaded.");
                            // The ad and the cleared flag are stored before onReady so that a
                            // waiting showAppOpenAd wrapper finds the ad when it calls back in and
                            // shows it immediately.
                            GoogleAdMobController.this.appOpenAd = appOpenAd;
                            isOpenAppAdLoading = false;
                            listener.onReady();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(AOA_TAG, loadAdError.getMessage());
                            GoogleAdMobController.this.appOpenAd = null;
                            listener.onError(loadAdError.getMessage());
                            isOpenAppAdLoading = false;
                        }
                    });
        }
    }

    @Override
    public void showAppOpenAd(Activity activity) {
        Log.d(AOA_TAG, "showAppOpenAd method");
        // With an ad held, shows it at once; otherwise waits for a load through the wrapper
        // listener below.
        if (GoogleAdMobController.this.appOpenAd != null) {
            GoogleAdMobController.this.appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");
                            // Dismissal drops the ad so the next load fetches a new one, and
                            // records the current time in Prefs under the last app-open time key.
                            GoogleAdMobController.this.appOpenAd = null;
                            Prefs.getInstance().saveLong(System.currentTimeMillis(), Prefs.LAST_AD_OPEN_APP_TIME_TAG);
                            listener.onComplete(Status.CLOSED);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                            GoogleAdMobController.this.appOpenAd = null;
                            listener.onError(adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                            listener.onComplete(Status.REWARDED);
                        }
                    });
            GoogleAdMobController.this.appOpenAd.show(activity);
            Log.d(AOA_TAG, "showing..");
        } else {
            // Show the ad as soon as the pending load finishes, then hand the caller's listener back
            final AdsProviderListener callerListener = listener;
            // The wrapper hands the field back to callerListener on any result. On onReady it
            // shows the ad first; the content callback reads the listener field only when an event
            // fires, so dismissal and failure then reach the caller's listener. The caller's own
            // onReady is not invoked for this load.
            listener = new AdsProviderListener() {
                @Override
                public void onReady() {
                    Log.d(AOA_TAG, "onReady");
                    showAppOpenAd(activity);

                    resetListener(callerListener);
                }

                @Override
                public void onComplete(Status status) {
                    Log.d(AOA_TAG, "onComplete");
                    resetListener(callerListener);
                }

                @Override
                public void onError(Error error) {
                    Log.d(AOA_TAG, "onError_error: " + error.toString());
                    resetListener(callerListener);
                }

                @Override
                public void onError(String msg) {
                    Log.d(AOA_TAG, "onError_msg:" + msg);
                    resetListener(callerListener);
                }
            };
            Log.d(AOA_TAG, "isLoadingAOA: " + isOpenAppAdLoading);
            // A load already in flight will deliver onReady to the new wrapper, so a second load
            // is started only when none is pending.
            if (!isOpenAppAdLoading) {
                loadAppOpenAd(activity);
            }
        }
    }

    private void resetListener(AdsProviderListener callerListener) {
        listener = callerListener;
    }

    @Override
    public void loadAndShowVideo(Activity activity) {
        // Starts a new load even when a rewarded ad is already held, and shows the result straight
        // from the load callback; load failures go to onError with the SDK message.
        RewardedAd.load(activity, REWARDED_AD, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                rewardedAd = ad;
                showRewardedAd(activity);
                Log.d(TAG, "onRewardedAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onRewardedAdFailedToLoad");
                listener.onError(loadAdError.getMessage());
            }
        });
    }

    @Override
    public void loadVideoAd(Activity activity) {
        // Preload only: a held ad is kept until showVideoAd shows it.
        if (rewardedAd != null) return;
        RewardedAd.load(activity, REWARDED_AD, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                rewardedAd = ad;
                Log.d(TAG, "onRewardedAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onRewardedAdFailedToLoad");
                rewardedAd = null;
                listener.onError(loadAdError.getMessage());
            }
        });
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        // Shows only a preloaded ad; when none is held it reports IS_NOT_READY and does not start
        // a load.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    interstitialAd = null;
                    listener.onComplete(Status.CLOSED);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                    interstitialAd = null;
                    listener.onError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("TAG", "The ad was shown.");
                    listener.onComplete(Status.REWARDED);
                }
            });

            // With a null activity nothing is shown and no callback fires, and the ad stays held
            // for a later call.
            if (activity != null) {
                listener.onStartShowing();
                interstitialAd.show(activity);
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            listener.onError(Error.IS_NOT_READY);
        }
    }

    @Override
    public void showVideoAd(Activity activity) {
        showRewardedAd(activity);
    }

    private void showRewardedAd(Activity activity) {
        // Needs both a loaded ad and an activity; otherwise it reports a message-less onError and
        // the ad, if any, stays held.
        if (rewardedAd != null && activity != null) {
            //setup callbacks
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    listener.onComplete(Status.CLOSED);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // A failed show clears the ad, reports Status.ERROR through onComplete and
                    // then the SDK message through onError, so listeners receive two callbacks for
                    // one failure.
                    rewardedAd = null;
                    listener.onComplete(Status.ERROR);
                    listener.onError(adError.getMessage());
                }
            });

            // onStartShowing fires before show. The reward lambda reports REWARDED when the user
            // earns the reward, separately from CLOSED on dismissal, so a fully watched video
            // yields both completions.
            listener.onStartShowing();
            rewardedAd.show(activity, rewardItem -> {
                listener.onComplete(Status.REWARDED);
            });
        } else {
            listener.onError("");
        }
    }

    @Override
    public void loadAndShowInterstitialAd(Activity activity) {
        // Loads unconditionally, replacing any held interstitial, and shows from the load callback
        // through showInterstitialAd, which registers the content callbacks.
        InterstitialAd.load(activity, getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        GoogleAdMobController.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        showInterstitialAd(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        listener.onError(loadAdError.getMessage());
                    }
                }
        );
    }

    @Override
    public void loadInterstitialAd(Activity activity) {
        // Preload only: skipped while an interstitial is held; showInterstitialAd consumes it.
        if (interstitialAd != null) return;
        InterstitialAd.load(activity, getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        GoogleAdMobController.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        listener.onError(loadAdError.getMessage());
                    }
                }
        );
    }

    public void checkGDPR(Activity activity) {
// Set tag for under age of consent. Here, false means users are not under age
// of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Both the success and failure callbacks take no action, and no consent form is loaded or
        // shown here.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
    }

    private String getInterstitialAdId() {
        return INTERSTITIAL_AD;
    }


    private String getBannerId() {
        return BANNER_AD;
    }

    @Override
    public void destroy() {
        // Nulling the field makes a repeated destroy a no-op; held full-screen ads and the
        // listener are left as they are.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
