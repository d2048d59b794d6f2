/*
 * Robolectric tests of the first-start onboarding. Each test starts MainActivity through
 * TestApp.start and clicks tv_next three times, idling the main looper after each click so the
 * page change or navigation runs before the next check. The second test sets the static
 * BuildHelper.showRevenueCatPaywall before starting, and tearDown resets it so later tests see it
 * off.
 */
package com.games.retro.account.ui.onboarding.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.build.BuildHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding at the first start: three pages, Next through them, then the in-app paywall, or
 * RevenueCat's when its offering asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOnboardingTest {

    @Test
    public void nextLeadsThroughTheThreePagesToTheInAppPaywall() throws Exception {
        final MainActivity activity = TestApp.start().get();
        final int[] texts = {R.string.onboarding_page_1, R.string.onboarding_page_2, R.string.onboarding_page_3};

        for (int text : texts) {
            // All three pages sit on the same onboarding destination; only the third click leaves
            // it.
            assertEquals(R.id.fragmentOnboarding2, TestApp.destination(activity));
            assertEquals(activity.getString(text), shownPageText(activity));
            activity.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(R.id.fragmentBilling2, TestApp.destination(activity));
    }

    @Test
    public void withTheRevenueCatPaywallSetNextLeadsToMainAndLaunchesIt() throws Exception {
        BuildHelper.showRevenueCatPaywall = true;
        final MainActivity activity = TestApp.start().get();
        // An earlier RevenueCat subscription, since lapsed: the paywall's result is checked
        // against the customer's subscriptions, which no longer hold it.
        activity.getPrefs().savePurchaseToken(BuildHelper.PREMIUM_SUBS);

        for (int page = 0; page < 3; page++) {
            activity.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Without the flag the same three clicks end on fragmentBilling2, as the first test shows.
        assertEquals(R.id.fragmentMain, TestApp.destination(activity));
        // The token saved above is cleared, so the lapsed subscription was dropped after the
        // paywall returned.
        assertNull(activity.getPrefs().getPurchaseToken());
    }

    @After
    public void tearDown() {
        BuildHelper.showRevenueCatPaywall = false;
    }

    /**
     * The pager resumes only the page it shows.
     */
    private static String shownPageText(MainActivity activity) {
        // Walks from the nav host to its primary fragment, the onboarding, whose child fragments
        // are the pager's pages.
        final Fragment onboarding = activity.getSupportFragmentManager().findFragmentById(R.id.main_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment page : onboarding.getChildFragmentManager().getFragments()) {
            // Other pages can exist as created but not resumed, so the resumed one is taken as the
            // one on screen.
            if (page.isResumed()) return ((TextView) page.requireView().findViewById(R.id.onboard_text)).getText().toString();
        }
        // Fails the test when no page is resumed, rather than returning null.
        throw new AssertionError("No page is shown");
    }
}
