/*
 * Drives a game's detail screen on a real main activity started with the subscription. The test
 * takes the first game from the all-games view model, opens its detail, checks the name and the
 * favourite switch, goes back, and opens the detail again. openDetail does what a cover tap does:
 * it fires the list's click listener, runs the main looper so the navigation lands, and then finds
 * the detail fragment among the nav host's children. The second open shows whether the favourite
 * outlived the first detail view.
 */
package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StorePurchases;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.model.FragmentAllGamesViewModel;
import com.games.retro.account.ui.model.GamesListItem;
import com.games.retro.build.BuildHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's detail, opened from the main screen's list, and its favourite switch.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDetailTest {

    @Test
    public void theDetailShowsTheGameAndItsFavouriteSwitchIsKept() throws Exception {
        // The subscriber's start, as in the other screen tests, so no ad rows or banner get in the
        // way.
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final MainActivity activity = TestApp.start().get();
        // Asked with the activity, the provider returns the activity-scoped instance, whose
        // repository holds the games list the test waits on.
        final FragmentAllGamesViewModel games = new ViewModelProvider(activity).get(FragmentAllGamesViewModel.class);
        // The list is loaded in the background, and getValue is null until the first list is
        // posted, so the test polls until one arrives.
        TestApp.waitFor(() -> games.repository.getLiveGamesList().getValue() != null);
        final GamesListItem game = games.repository.getLiveGamesList().getValue().get(0);

        final View detail = openDetail(activity, games, game);
        assertEquals(game.getName(), ((TextView) detail.findViewById(R.id.game_name)).getText().toString());
        final CompoundButton favourite = detail.findViewById(R.id.favorites);
        // A game that was never marked starts with its switch off.
        assertFalse(favourite.isChecked());
        favourite.setChecked(true);
        // Checking the switch puts the game's ROM URL into the view model's favourites at once,
        // without a looper turn.
        assertTrue(games.getFavorites().contains(game.getRomUrl()));

        detail.findViewById(R.id.back).performClick();
        // The back click's navigation is posted, so idling the main looper runs it before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragmentMain, TestApp.destination(activity));
        // A new detail view for the same game gets its switch state from the kept favourites, so
        // it is checked.
        assertTrue(((CompoundButton) openDetail(activity, games, game).findViewById(R.id.favorites)).isChecked());
    }

    /**
     * As a tap on the game's cover does.
     */
    private static View openDetail(MainActivity activity, FragmentAllGamesViewModel games, GamesListItem game) {
        // Calls the listener directly instead of clicking a row, so no row has to be laid out or
        // scrolled into view.
        games.recyclerItemsListener.onDetailClicked(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragmentDetail, TestApp.destination(activity));
        // The detail lives in the child fragment manager of the main_host fragment, not in the
        // activity's own manager.
        for (Fragment shown : activity.getSupportFragmentManager().findFragmentById(R.id.main_host).getChildFragmentManager().getFragments()) {
            if (shown instanceof FragmentDetail) return shown.requireView();
        }
        // Reached when navigation reports the detail destination but no FragmentDetail is among
        // the host's children.
        throw new AssertionError("The detail is not shown");
    }
}
