package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.games.retro.account.R;
import com.games.retro.account.ui.activity.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's banner above the bottom bar (a subscriber's start: FragmentAllGamesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    @Test
    public void aNonSubscribersBannerHidesOnThePremiumPageAndShowsAgainOnTheGamesPage() throws Exception {
        final MainActivity activity = MainScreen.nonSubscriber();
        final ViewGroup banner = activity.findViewById(R.id.ad_frame_bottom);
        assertTrue(banner.isShown());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        click(activity, R.id.navigation_premium);
        assertFalse(banner.isShown());
        click(activity, R.id.navigation_demo);
        assertTrue(banner.isShown());
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
