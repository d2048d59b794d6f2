/*
 * Checks three behaviours of the main screen on a started MainActivity. The banner test taps
 * bottom-bar items through click, which idles the main looper so the navigation lands before the
 * banner's visibility is read. The closed-screen test keeps the repository from the activity's
 * view model and destroys the activity. It then writes a new row to the games database on the io
 * scheduler and uses pass to let background work run before comparing the list object by identity.
 * The error test sends the ACTION_SHOW_ERROR broadcast to the app's own package and reads the
 * toast it produces.
 */
package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StorePurchases;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.core.data.database.dao.GameFileDao;
import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.model.GamesListItem;
import com.games.retro.build.BuildHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen's banner above the bottom bar (a subscriber's start: FragmentAllGamesTest), and
 * its games list once the screen is closed, and an error sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    @Test
    public void aNonSubscribersBannerHidesOnThePremiumPageAndShowsAgainOnTheGamesPage() throws Exception {
        // Without the subscription the bottom frame is shown, and its first child is the banner's
        // AdView.
        final MainActivity activity = MainScreen.nonSubscriber();
        final ViewGroup banner = activity.findViewById(R.id.ad_frame_bottom);
        assertTrue(banner.isShown());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The premium page hides the whole frame and the games page shows it again, so each page
        // switch has to update the frame.
        click(activity, R.id.navigation_premium);
        assertFalse(banner.isShown());
        click(activity, R.id.navigation_demo);
        assertTrue(banner.isShown());
    }

    @Test
    public void aClosedMainScreenNoLongerRebuildsTheGamesList() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final ActivityController<MainActivity> main = TestApp.start();
        // The repository is taken while the activity is alive, and the test keeps using it after
        // the activity is destroyed.
        final Repository repository = new ViewModelProvider(main.get()).get(FragmentMainViewModel.class).repository;
        // Waits until the bundled games are in, so the watched list has been built at least once.
        TestApp.waitFor(() -> !repository.getLiveGamesList().getValue().isEmpty());
        // One more second lets any rebuild still pending from the start finish, so the snapshot
        // taken below is the settled list.
        pass(1000);
        // Takes the activity through its teardown in order, as closing the screen does.
        main.pause().stop().destroy();
        // The list object itself is kept, and assertSame compares references, so any newly posted
        // list fails the test, even one with equal content.
        final List<GamesListItem> shown = repository.getLiveGamesList().getValue();

        final GameFileDao files = repository.getNewGamesDatabase().gameFileDao();
        // The insert runs on an io thread, and blockingAwait holds the test until the row is
        // written, so the database has the new file before the second wait starts.
        Completable.fromAction(() -> files.insertAll(List.of(new GameFile("0badf00d", "/roms/Other.iso", "Other.iso"))))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Gives any observer still reacting to the table change time to post a new list.
        pass(1000);

        assertSame(shown, repository.getLiveGamesList().getValue());
    }

    /** Lets the app work on for that long. */
    private static void pass(long millis) throws InterruptedException {
        // The deadline is wall-clock time, so the wait lasts the given real time however often
        // waitFor checks it.
        final long end = System.currentTimeMillis() + millis;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void anErrorSentToTheMainScreenIsShownAndLeavesItOpen() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final MainActivity activity = TestApp.start().get();
        assertEquals(R.id.fragmentMain, TestApp.destination(activity));

        // setPackage limits delivery to this app's own receivers, and the message travels under
        // KEY_MESSAGE.
        activity.sendBroadcast(new Intent(FragmentMain.ACTION_SHOW_ERROR).setPackage(activity.getPackageName())
                .putExtra(FragmentMain.KEY_MESSAGE, "Database ERROR: disk full"));
        // The broadcast is delivered on the main looper, and idling runs the receiver before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Database ERROR: disk full", ShadowToast.getTextOfLatestToast());
        // Showing the error leaves the main screen in place and does not navigate.
        assertEquals(R.id.fragmentMain, TestApp.destination(activity));
    }

    private static void click(MainActivity activity, int id) {
        // Idles after the click so the navigation it posts has run before the caller checks the
        // screen.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
