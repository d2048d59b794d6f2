/*
 * Feeds RevenueCat customer-info changes into a freshly started test app and checks three effects
 * together. The premium subscription id is stored as the purchase token, each change sends one
 * purchase_status_updated broadcast, and BusinessImpl then reports the user as subscribed. An
 * empty change afterwards reverses all three.
 */
package com.games.retro.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.games.library.utils.java.Prefs;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.build.BuildHelper;
import com.revenuecat.purchases.CustomerInfoChanges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A change of RevenueCat's customer info: saved, broadcast, and then the app's answer to whether
 * the user is subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aSubscriptionFromRevenueCatIsSavedBroadcastAndCountsUntilItEnds() throws Exception {
        TestApp.start();
        assertFalse(BusinessImpl.getInstance().isSubscribed());

        // Passing only the premium subscription id makes it the single active subscription in the
        // change.
        CustomerInfoChanges.activeSubscriptions(BuildHelper.PREMIUM_SUBS);

        assertEquals(BuildHelper.PREMIUM_SUBS, Prefs.getInstance().getPurchaseToken());
        assertEquals(1, statusBroadcasts());
        assertTrue(BusinessImpl.getInstance().isSubscribed());

        // With no arguments no subscription is active, so the token is cleared and a second
        // broadcast goes out.
        CustomerInfoChanges.activeSubscriptions();

        assertNull(Prefs.getInstance().getPurchaseToken());
        assertEquals(2, statusBroadcasts());
        assertFalse(BusinessImpl.getInstance().isSubscribed());
    }

    /**
     * Counts every broadcast with that action sent so far, so the count is cumulative across the
     * test.
     */
    private static long statusBroadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).filter("purchase_status_updated"::equals).count();
    }
}
