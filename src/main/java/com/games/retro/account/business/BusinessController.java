/*
 * Declares the contract for ad and subscription handling, along with the shared ad vocabulary: tag
 * strings, AdMode values, and AdPlace entries that pair each tag with a broadcast action name.
 * Callers ask which AdMode applies at an AdPlace, load and show app-open, interstitial and
 * rewarded ads, and register an AdPlaceListener per context. The static sendAdAction broadcasts a
 * place's action within the app, and AdPlace.fromAction maps such an action back to its place.
 */
package com.games.retro.account.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.games.library.business.ads.AdsController;
import com.games.library.common.OnCompleteListener;

public interface BusinessController {

    String TAG_AFTER_START_APP = "after_start_app";
    String TAG_BEFORE_START_GAME = "before_start_game";
    String TAG_AFTER_START_GAME = "after_start_game";
    String TAG_AFTER_PLAY_GAME = "after_play_game";
    String TAG_BEFORE_SAVE = "before_save";
    String TAG_BEFORE_LOAD = "before_load";
    String TAG_BEFORE_DOWNLOAD_GAME = "before_download_game";
    String TAG_AFTER_DOWNLOAD_GAME = "after_download_game";
    long UNLIMIT_TIMEOUT_MIN = 3;
    /**
     * Derived from the minute constant: 3 min * 60 s * 1000 ms = 180000 ms, so changing
     * UNLIMIT_TIMEOUT_MIN changes this value too.
     */
    long UNLIMIT_TIMEOUT_MS = UNLIMIT_TIMEOUT_MIN * 60 * 1000;

    String TAG_GAME_PAUSE = "game_pause";
    String TAG_CHANGE_SECTION = "change_section";
    String TAG_INTERRUPTION = "interruption";
    String TAG_NATIVE_LIST = "native_list";

    boolean isSubscribed();

    void initAdProvider(Context context);

    AdMode getAdModeForPlace(String id, AdPlace adPlace);

    void prepareAds(Activity activity, FrameLayout adLayout);

    void loadAppOpenAd(Context context);

    void showAppOpenAd(Activity activity);

    void addAdPlaceListener(Context context, AdPlaceListener listener);

    void removeAdPlaceListener(Context context);

    void executeAdForPlace(AdPlace adPlace, Activity activity);

    void executeAdForPlace(AdPlace adPlace, Activity activity, OnCompleteListener listener);

    void loadVideoAd(Activity activity);

    void showVideoAd(Activity activity);

    void loadAndShowVideoAd(Activity activity);

    void loadInterstitialAd(Activity activity);

    void showInterstitialAd(Activity activity);

    void loadAndShowInterstitialAd(Activity activity);

    void destroy();

    boolean needToRetarget();

    String getRetargetUrl();

    static void sendAdAction(AdPlace adPlace, Context context) {
        final Intent intent = new Intent(adPlace.getAction());
        // The place's action string becomes the intent action, and setPackage limits delivery to
        // receivers in the sending app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    void setAdsListener(AdsController.AdsProviderListener adsListener);

    /**
     * Each constant carries a lowercase string form, returned by getValue, that matches its name.
     */
    enum AdMode {

        INTERSTITIAL("interstitial"),
        REWARDED_VIDEO("rewarded_video"),
        APP_START("app_start"),
        NONE("none");

        private final String value;

        AdMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each place pairs one of this interface's TAG_ keys, returned by getKey, with the intent
     * action that sendAdAction broadcasts and fromAction decodes.
     */
    enum AdPlace {

        AFTER_START_APP(TAG_AFTER_START_APP, "action_after_start_app"),
        BEFORE_START_GAME(TAG_BEFORE_START_GAME, "action_before_start_game"),
        AFTER_START_GAME(TAG_AFTER_START_GAME, "action_after_start_game"),
        AFTER_PLAY_GAME(TAG_AFTER_PLAY_GAME, "action_after_play_game"),
        BEFORE_SAVE(TAG_BEFORE_SAVE, "action_before_save"),
        BEFORE_LOAD(TAG_BEFORE_LOAD, "action_before_load"),
        BEFORE_DOWNLOAD_GAME(TAG_BEFORE_DOWNLOAD_GAME, "action_before_download_game"),
        AFTER_DOWNLOAD_GAME(TAG_AFTER_DOWNLOAD_GAME, "action_after_download_game"),
        ACTION_GAME_PAUSE(TAG_GAME_PAUSE, "action_game_pause"),
        ACTION_CHANGE_SECTION(TAG_CHANGE_SECTION, "action_change_section"),
        ACTION_INTERRUPTION(TAG_INTERRUPTION, "action_interruption"),
        ACTION_NATIVE_LIST(TAG_NATIVE_LIST, "action_native_list");

        private final String key;
        private final String action;

        AdPlace(String key, String action) {
            this.key = key;
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        public String getKey() {
            return key;
        }

        /**
         * Checks the action against each place in declaration order, calling equals on the
         * constant side so a null action causes no exception. A null or unmatched action returns
         * null. Example: "action_before_save" yields BEFORE_SAVE.
         */
        public static AdPlace fromAction(String action) {
            if (AFTER_START_APP.getAction().equals(action))
                return AFTER_START_APP;
            else if (BEFORE_START_GAME.getAction().equals(action))
                return BEFORE_START_GAME;
            else if (AFTER_START_GAME.getAction().equals(action))
                return AFTER_START_GAME;
            else if (AFTER_PLAY_GAME.getAction().equals(action))
                return AFTER_PLAY_GAME;
            else if (BEFORE_SAVE.getAction().equals(action))
                return BEFORE_SAVE;
            else if (BEFORE_LOAD.getAction().equals(action))
                return BEFORE_LOAD;
            else if (BEFORE_DOWNLOAD_GAME.getAction().equals(action))
                return BEFORE_DOWNLOAD_GAME;
            else if (AFTER_DOWNLOAD_GAME.getAction().equals(action))
                return AFTER_DOWNLOAD_GAME;
            else if (ACTION_GAME_PAUSE.getAction().equals(action))
                return ACTION_GAME_PAUSE;
            else if (ACTION_CHANGE_SECTION.getAction().equals(action))
                return ACTION_CHANGE_SECTION;
            else if (ACTION_INTERRUPTION.getAction().equals(action))
                return ACTION_INTERRUPTION;
            else if (ACTION_NATIVE_LIST.getAction().equals(action))
                return ACTION_NATIVE_LIST;

            return null;
        }

    }

    /**
     * Callback registered through addAdPlaceListener with a context and removed by
     * removeAdPlaceListener for that context; onPlace is handed an AdPlace.
     */
    interface AdPlaceListener {
        void onPlace(AdPlace adPlace);
    }

}
