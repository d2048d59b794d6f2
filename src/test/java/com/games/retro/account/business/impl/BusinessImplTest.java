package com.games.retro.account.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.StorePurchases;
import com.games.library.business.ads.AdsController;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.BusinessController.AdPlace;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.build.BuildHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ads by place, as the bundled ad settings map them: an interstitial where the map says so, at
 * most once per timeout_inter_sec (60 s), none where it says none, none for a subscriber; the
 * caller's listener completes every time. A listener set on the ads keeps hearing them after an
 * app-open ad that had to be loaded first.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessImplTest {

    private Activity activity;
    private int completed;

    @Before
    public void setUp() throws Exception {
        activity = TestApp.start().get();
    }

    @Test
    public void adsFollowTheAdSettingsAndTheListenerAlwaysCompletes() {
        execute(AdPlace.AFTER_START_GAME);
        assertEquals(1, completed);
        assertEquals(0, lastInterstitial());

        execute(AdPlace.BEFORE_START_GAME);
        assertEquals(2, completed);
        assertTrue(lastInterstitial() > 0);

        // The last one closed 59 s ago: none yet; 61 s ago: the next one shows.
        Prefs.getInstance().saveLong(System.currentTimeMillis() - 59_000, Prefs.LAST_AD_INTER_TIME_TAG);
        final long recent = lastInterstitial();
        execute(AdPlace.AFTER_PLAY_GAME);
        assertEquals(3, completed);
        assertEquals(recent, lastInterstitial());

        Prefs.getInstance().saveLong(System.currentTimeMillis() - 61_000, Prefs.LAST_AD_INTER_TIME_TAG);
        final long earlier = lastInterstitial();
        execute(AdPlace.AFTER_PLAY_GAME);
        assertEquals(4, completed);
        assertTrue(lastInterstitial() > earlier);
    }

    @Test
    public void aSubscriberSeesNoAd() {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        BillingClientLifecycle.getInstance(activity).connect();
        shadowOf(Looper.getMainLooper()).idle();

        execute(AdPlace.BEFORE_START_GAME);

        assertEquals(1, completed);
        assertEquals(0, lastInterstitial());
    }

    @Test
    public void theAdsListenerStaysAfterAnAppOpenAdIsLoadedAndShown() {
        final List<AdsController.Status> statuses = new ArrayList<>();
        BusinessImpl.getInstance().setAdsListener(new AdsController.AdsProviderListener() {
            @Override
            public void onComplete(AdsController.Status status) {
                statuses.add(status);
            }
        });
        BusinessImpl.getInstance().showAppOpenAd(activity);
        statuses.clear();

        BusinessImpl.getInstance().loadAndShowInterstitialAd(activity);

        assertEquals(Arrays.asList(AdsController.Status.REWARDED, AdsController.Status.CLOSED), statuses);
    }

    private void execute(AdPlace place) {
        BusinessImpl.getInstance().executeAdForPlace(place, activity, () -> completed++);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastInterstitial() {
        return Prefs.getInstance().getLong(Prefs.LAST_AD_INTER_TIME_TAG);
    }
}
