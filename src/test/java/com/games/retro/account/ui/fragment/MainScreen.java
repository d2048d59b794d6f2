/*
 * Helpers that drive a Robolectric main screen and read its games list. nonSubscriber takes a
 * later start past the paywall to the main destination. main, page and games walk down from the
 * activity's nav host to the first pager page's RecyclerView. titles, row and action read only the
 * rows that list has laid out as children, and waitForAction waits through TestApp.waitFor until a
 * row shows a given button text.
 */
package com.games.retro.account.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.ui.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the main screen's games list (the pager's first page) and its rows.
 */
final class MainScreen {

    /**
     * A non-subscriber's later start: the paywall, closed once its close button shows, leads to
     * main.
     */
    static MainActivity nonSubscriber() throws InterruptedException {
        final MainActivity activity = TestApp.laterStart();
        // Advances the main looper's clock by the full close-button timeout, so the posted task
        // that shows the button has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusinessImpl.getInstance().CLOSE_BTN_TIMEOUT));
        activity.findViewById(R.id.iv_close).performClick();
        // Navigation may finish on a later looper pass, so this waits for the main destination
        // rather than checking once.
        TestApp.waitFor(() -> TestApp.destination(activity) == R.id.fragmentMain);
        return activity;
    }

    static FragmentMain main(FragmentActivity activity) {
        // The main fragment is the primary navigation fragment of the NavHost in main_host; the
        // cast throws if another fragment is primary there.
        return (FragmentMain) activity.getSupportFragmentManager().findFragmentById(R.id.main_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The pager's page: 0 all games, 1 downloaded games. */
    static Fragment page(FragmentActivity activity, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, and this takes
        // that id to be the position, so page 1 is looked up as "f1"; a page not yet created gives
        // null.
        return main(activity).getChildFragmentManager().findFragmentByTag("f" + position);
    }

    static RecyclerView games(FragmentActivity activity) {
        // requireView throws if the page has no view yet.
        return page(activity, 0).requireView().findViewById(R.id.recycler_view);
    }

    /** The titles of the game rows shown, in their order. */
    static List<String> titles(FragmentActivity activity) {
        final RecyclerView list = games(activity);
        final List<String> titles = new ArrayList<>();
        // A RecyclerView's children are only the rows it has laid out, so rows scrolled out of
        // view are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a tv_title view are skipped rather than failing.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    static View row(FragmentActivity activity, String title) {
        final RecyclerView list = games(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView titleView = list.getChildAt(i).findViewById(R.id.tv_title);
            // With duplicate titles the first laid-out row wins.
            if (titleView != null && title.contentEquals(titleView.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("No row for " + title);
    }

    /** What the row's button offers: Download, Play, or the download's progress. */
    static String action(FragmentActivity activity, String title) {
        // tv_text is looked up inside progress_button, so a tv_text elsewhere in the row cannot be
        // picked.
        return ((TextView) row(activity, title).findViewById(R.id.progress_button).findViewById(R.id.tv_text))
                .getText().toString();
    }

    static void waitForAction(FragmentActivity activity, String title, String action) throws InterruptedException {
        // titles is checked first, so action, which throws through row while the row is missing,
        // runs only once the row is laid out.
        TestApp.waitFor(() -> MainScreen.titles(activity).contains(title) && action.equals(action(activity, title)));
    }

    private MainScreen() {
    }
}
