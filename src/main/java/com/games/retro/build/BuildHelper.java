/*
 * Holds build-wide constants: the configured system id, feature switches, ad unit and subscription
 * identifiers, and a helper that picks a grid layout for lists. Most fields are compile-time
 * constants. The few declared static but not final (the resource info URL, the subscription id and
 * the two paywall flags) can be changed at runtime and are shared by every reader.
 */
package com.games.retro.build;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BuildHelper {

    /**
     * As static final booleans, these switches are inlined at compile time, so any branch on them
     * is fixed for the whole build.
     */
    public static final boolean isNewMode = false;
    public static final boolean isNewDownloadsMode = true;

    public static final String SHARE_TEXT = "Share the retro gaming love with your friends! Spread joy and memories with just a tap of a button";

    public static final String CURRENT_SYSTEM_ID = "psp";

    public static String DEFAULT_RES_INFO_URL = "http://resources.example/res/psp/res_info.json";


    public static final int DEFAULT_EXTRA_BUTTON_MODE = 2;

    public static final String NOTIFICATION_CHANNEL_NAME = "PSP 4 You";

    public static final String IMAGE_URL = "https://m.media-amazon.com/images/W/IMAGERENDERING_521856-T1/images/I/81s7B+Als-L.jpg";

    public static final String BANNER_AD = "YOUR_BANNER_AD_UNIT_ID";

    public static final String NATIVE_AD = "YOUR_NATIVE_AD_UNIT_ID";

    public static final String REWARDED_AD = "YOUR_REWARDED_AD_UNIT_ID";

    public static final String INTERSTITIAL_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static final String APPOPEN_AD = "YOUR_APPOPEN_AD_UNIT_ID";

    public static final boolean isHorizontalOffer = false;

    public static final boolean isRevenueCatActivate = true;

    public static final String revenueApiKey = "YOUR_REVENUECAT_API_KEY";
    public static String PREMIUM_SUBS = "psp_subs";
    public static final String TEST = "psp_subs";

    /**
     * Process-wide mutable flags: a write is seen by every later reader, and nothing here
     * synchronizes access.
     */
    public static boolean showRevenueCatPaywall = false;
    public static boolean showNewInAppPaywall = false;

    public static final String GAMES_NEW_DB_NAME = "games_db_psp_2";
    public static final String DOWNLOAD_URL = "https://www.emulatorgames.net/roms/playstation-portable/";

    /**
     * Chooses the column count from the current orientation, 4 in landscape and 2 for portrait or
     * an undefined orientation. Each call returns a new manager, because a LayoutManager can be
     * attached to only one RecyclerView at a time.
     */
    public static RecyclerView.LayoutManager getLayoutManager(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return new GridLayoutManager(context, 4);
        } else {
            return new GridLayoutManager(context, 2);
        }
    }
}
