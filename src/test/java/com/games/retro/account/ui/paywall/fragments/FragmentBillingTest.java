/*
 * Robolectric tests of the paywall, run against the stubbed billing store, which lists the
 * subscription's offers and ends every purchase flow cancelled. setUp gives each test a fresh
 * activity from TestApp.laterStart, already on the paywall. Tests click views and idle the main
 * looper, so the store's posted answers and navigation run before asserting. The close button's
 * delay is read from BusinessImpl's shared CLOSE_BTN_TIMEOUT, so the tests follow any change to
 * it.
 */
package com.games.retro.account.ui.paywall.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.view.GoogleOfferViewV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The paywall a non-subscriber meets at a later start: the store's offers, a purchase that the
 * store leaves unpaid, and the close button after its timeout. Then the same paywall as the main
 * screen's premium tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentBillingTest {

    /**
     * Replaced before every test by setUp, so no test sees another's screen.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestApp.laterStart();
    }

    @Test
    public void theOffersAreListedAndASubscribeAttemptLeavesTheUserUnpaid() {
        final LinearLayout offers = activity.findViewById(R.id.ll_offers_container);
        // One view per offer the store reports: monthly at index 0, yearly at index 1.
        assertEquals(2, offers.getChildCount());
        final GoogleOfferViewV2 monthly = (GoogleOfferViewV2) offers.getChildAt(0);
        final GoogleOfferViewV2 yearly = (GoogleOfferViewV2) offers.getChildAt(1);
        // The yearly plan costs less over a year, so it is the popular one.
        assertEquals(View.GONE, monthly.findViewById(R.id.popular).getVisibility());
        assertEquals(View.VISIBLE, yearly.findViewById(R.id.popular).getVisibility());

        yearly.performClick();
        // Choosing yearly disables the monthly view, so only one offer is selected at a time.
        assertFalse(monthly.isEnabled());
        activity.findViewById(R.id.btn_premium_subscribe).performClick();
        // The store posts its cancelled result to the main looper, so it is idled before the
        // subscription state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BusinessImpl.getInstance().isSubscribed());
        assertEquals(R.id.fragmentBilling2, TestApp.destination(activity));
        // After the cancel the paywall stays, with its offers still visible.
        assertEquals(View.VISIBLE, offers.getVisibility());
    }

    @Test
    public void theCloseButtonShowsAfterItsTimeoutAndLeadsToMain() {
        final View close = activity.findViewById(R.id.iv_close);
        final long timeout = BusinessImpl.getInstance().CLOSE_BTN_TIMEOUT;

        // Integer halves, so an odd timeout such as 3001 ms advances 1500 + 1500 = 3000 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout / 2));
        // Halfway through the timeout the button is still hidden.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout / 2));
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragmentMain, TestApp.destination(activity));
    }

    @Test
    public void theMainScreensPremiumItemOpensThePaywallTabWhichTheBarLeaves() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusinessImpl.getInstance().CLOSE_BTN_TIMEOUT));
        // Closing the paywall first is what reaches the main screen and its bottom bar.
        click(R.id.iv_close);
        final ViewPager2 pages = activity.findViewById(R.id.viewpager);

        click(R.id.navigation_premium);
        // Pager item 2 is the premium tab holding the paywall.
        assertEquals(2, pages.getCurrentItem());
        final LinearLayout offers = activity.findViewById(R.id.ll_offers_container);
        assertEquals(2, offers.getChildCount());
        click(R.id.btn_premium_subscribe);
        // Subscribing from the tab also ends cancelled, leaving the user unsubscribed.
        assertFalse(BusinessImpl.getInstance().isSubscribed());
        // isShown needs the view and all its ancestors visible, unlike the getVisibility check in
        // the first test, so it also proves the premium page is on screen.
        assertTrue(offers.isShown());

        click(R.id.navigation_demo);
        // The bar's demo item moves the pager back to its first page.
        assertEquals(0, pages.getCurrentItem());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after every click lets posted navigation and store answers run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
