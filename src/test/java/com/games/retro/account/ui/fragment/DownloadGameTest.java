/*
 * Runs the main screen's download flow against the stub resource server, with the platform's
 * downloads simulated through Robolectric's DownloadManager shadow. startDownload taps a row's
 * button and accepts the agreement. Each test then sets the recorded request's size, bytes and
 * status, and finishDownload copies the server's file and broadcasts completion. The row's action
 * text, read through MainScreen, shows the result: a percentage while running, and Download or
 * Play afterwards. The activity field holds the current main screen for every helper.
 */
package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StorePurchases;
import com.games.library.downloader.DownloadInfo;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.activity.RetroGameActivity;
import com.games.retro.account.ui.model.FragmentAllGamesViewModel;
import com.games.retro.account.ui.model.GamesListItem;
import com.games.retro.account.utils.DownloadManagerKt;
import com.games.retro.build.BuildHelper;
import com.games.retro.stub.ResourceServer;
import com.revenuecat.purchases.CustomerInfoChanges;
import com.swordfish.libretrodroid.GLRetroView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloading a game from its row on the main screen, through the platform's DownloadManager,
 * which Robolectric only records: the test runs a request as the platform would. Then a game that
 * an update moved, cancelling, a download ending after the screen was closed, the paywall for a
 * premium game or a subscription that unlocks it, and deleting a downloaded game.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough to lay out every row.
@Config(shadows = DownloadGameTest.PlatformDownloads.class, qualifiers = "h2000dp")
public class DownloadGameTest {

    /**
     * Robolectric's recorded downloads, queried as the platform's provider answers: after a
     * moment (the app polls without a pause, which would flood the main looper with instant
     * answers), and through a cursor that answers isNull (Robolectric's throws). The cursors not
     * closed yet are kept.
     */
    @Implements(DownloadManager.class)
    public static class PlatformDownloads extends ShadowDownloadManager {
        /**
         * Cursors handed out and not yet closed. The set is concurrent, since queries and closes
         * may come from threads other than the test's.
         */
        static final Set<Cursor> open = ConcurrentHashMap.newKeySet();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt status so the caller can still see it.
                Thread.currentThread().interrupt();
            }
            final Cursor cursor = new CursorWrapper(super.query(query)) {
                @Override
                public boolean isNull(int columnIndex) {
                    // Every column reads as non-null.
                    return false;
                }

                @Override
                public void close() {
                    // Removed before the real close, so the set holds only cursors still open.
                    open.remove(this);
                    super.close();
                }
            };
            open.add(cursor);
            return cursor;
        }
    }

    /**
     * The main screen the helpers act on; tests reassign it when they restart or recreate the
     * activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test needs the catalogue and the ROMs to be served.
        ResourceServer.start();
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    @Test
    public void aFreeGameIsDownloadedAfterTheDemoAgreementAndThenOffersPlay() throws Exception {
        activity = MainScreen.nonSubscriber();
        // A non-subscriber can still download a free game.
        final ShadowDownloadManager.ShadowRequest request = shadowOf(startDownload("Sky Courier"));
        assertEquals("http://resources.example/roms/Sky_Courier.iso", request.getUri().toString());

        // 150 of 300 bytes while running shows as 50% on the row.
        request.setTotalSize(300);
        request.setBytesSoFar(150);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        MainScreen.waitForAction(activity, "Sky Courier", "50%");

        request.setBytesSoFar(300);
        // The bytes count is set to the full size before the file is copied and completion is
        // announced.
        finishDownload(request);

        MainScreen.waitForAction(activity, "Sky Courier", activity.getString(R.string.play));
        assertTrue(new File(downloads(), "Sky_Courier.iso").isFile());
        // Indexed: the catalogue's entry now has the file.
        TestApp.waitFor(() -> game("Sky Courier").isDownloaded());
    }

    @Test
    public void aFinishedDownloadLeavesNoStatusQueryOpen() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        activity = TestApp.start().get();
        finishDownload(shadowOf(startDownload("Moss Knight")));
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.play));

        // Every status cursor the app opened must be closed once the download has ended.
        TestApp.waitFor(PlatformDownloads.open::isEmpty);
    }

    @Test
    public void anUpdatesNewGameIsListedAfterTheNextStartAndAMovedGameDownloadsFromItsNewAddressAndPlays() throws Exception {
        // The server's version 3 moves Sky Courier's ROM (new address, new CRC) and adds Night Ferry.
        ResourceServer.stop();
        // Set only around this start, so later server starts use their default directory.
        System.setProperty("resource.server.dir", "src/test/resource-server-v3");
        ResourceServer.start();
        System.clearProperty("resource.server.dir");
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final ActivityController<MainActivity> first = TestApp.start();
        // The first start stores the update in the catalogue.
        TestApp.waitFor(() -> Single.fromCallable(() -> GamesDatabase.Companion.getInstance(first.get())
                .romLinkDao().getLinkedGames()).subscribeOn(Schedulers.io()).blockingGet()
                .stream().anyMatch(game -> "Night Ferry".equals(game.getName())));
        // The database query above runs on the io scheduler and blocks for its result. The second
        // start reads the stored update and lists Night Ferry.
        first.pause().stop().destroy();
        activity = TestApp.start().get();

        MainScreen.waitForAction(activity, "Night Ferry", activity.getString(R.string.download));
        final ShadowDownloadManager.ShadowRequest request = shadowOf(startDownload("Sky Courier"));
        // The moved game now downloads from its v3 file.
        assertEquals("http://resources.example/roms/Sky_Courier_v3.iso", request.getUri().toString());
        finishDownload(request);
        MainScreen.waitForAction(activity, "Sky Courier", activity.getString(R.string.play));

        MainScreen.row(activity, "Sky Courier").findViewById(R.id.progress_button).performClick();
        final Intent[] started = new Intent[1];
        // The array lets the lambda keep the started intent; other started intents are passed over
        // until the game screen's appears.
        TestApp.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null
                && RetroGameActivity.class.getName().equals(started[0].getComponent().getClassName()));
        final ViewGroup game = Robolectric.buildActivity(RetroGameActivity.class, started[0]).setup().get()
                .findViewById(R.id.game_view);
        TestApp.waitFor(() -> game.getChildCount() > 0);
        // The game plays the v3 file from the downloads folder.
        assertEquals(new File(downloads(), "Sky_Courier_v3.iso").getPath(),
                ((GLRetroView) game.getChildAt(0)).getData().getGameFilePath());
    }

    @Test
    public void aCancelledDownloadIsRemovedAndTheRowOffersDownloadAgain() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        activity = TestApp.start().get();
        final DownloadManager.Request request = startDownload("Moss Knight");
        // Size 300 with no bytes yet shows as 0%.
        shadowOf(request).setTotalSize(300);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        MainScreen.waitForAction(activity, "Moss Knight", "0%");

        // Tapping a running download's button cancels it.
        MainScreen.row(activity, "Moss Knight").findViewById(R.id.progress_button).performClick();

        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.download));
        // The request is removed from the platform's record.
        assertEquals(0, platformDownloads().getRequestCount());
        // The app's polling drops the removed download (and ends) here, not in the next test.
        TestApp.waitFor(() -> "[]".equals(Prefs.getInstance().getString(DownloadManagerKt.DOWNLOAD_IDS)));
    }

    @Test
    public void aDownloadEndingAfterTheScreenIsClosedReachesNoClosedScreen() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final ActivityController<MainActivity> main = TestApp.start();
        activity = main.get();
        final DownloadManager.Request request = startDownload("Moss Knight");
        // The repository is taken before the screen closes, so it can still be observed
        // afterwards.
        final Repository repository = new ViewModelProvider(activity).get(FragmentAllGamesViewModel.class).repository;
        main.pause().stop().destroy();
        final List<List<DownloadInfo>> reported = new ArrayList<>();
        repository.getDownloadsList().observeForever(reported::add);
        // observeForever delivers the current value at once; clearing it means only later reports
        // count.
        reported.clear();

        finishDownload(shadowOf(request));
        TestApp.waitFor(() -> "[]".equals(Prefs.getInstance().getString(DownloadManagerKt.DOWNLOAD_IDS)));
        shadowOf(Looper.getMainLooper()).idle();
        // No list is published after the screen is gone.
        assertEquals(List.of(), reported);
    }

    @Test
    public void aDownloadFailingAfterTheScreenIsTurnedOnThePaywallLeavesItsRowOfferingDownloadAgain() throws Exception {
        final ActivityController<MainActivity> controller = TestApp.start();
        controller.pause().stop().destroy();
        final ActivityController<MainActivity> later = TestApp.start();
        activity = later.get();
        // Advances the looper by CLOSE_BTN_TIMEOUT before clicking iv_close, which leads to
        // fragmentMain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BusinessImpl.getInstance().CLOSE_BTN_TIMEOUT));
        activity.findViewById(R.id.iv_close).performClick();
        TestApp.waitFor(() -> TestApp.destination(activity) == R.id.fragmentMain);
        final ShadowDownloadManager.ShadowRequest request = shadowOf(startDownload("Sky Courier"));
        // Moss Knight is premium for this non-subscriber, so its tap opens fragmentBilling2 while
        // Sky Courier downloads.
        MainScreen.row(activity, "Moss Knight").findViewById(R.id.progress_button).performClick();
        TestApp.waitFor(() -> TestApp.destination(activity) == R.id.fragmentBilling2);
        // Recreates the activity with the paywall on top.
        activity = later.recreate().get();

        // The recreated screen must pick up the failure and drop the download id.
        request.setStatus(DownloadManager.STATUS_FAILED);
        TestApp.waitFor(() -> "[]".equals(Prefs.getInstance().getString(DownloadManagerKt.DOWNLOAD_IDS)));
        // Popping the paywall shows the list again, and its Sky Courier row must offer Download.
        Navigation.findNavController(activity, R.id.main_host).popBackStack();
        MainScreen.waitForAction(activity, "Sky Courier", activity.getString(R.string.download));
    }

    @Test
    public void theDemoAgreementStaysOnBackUntilAButtonIsPressed() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        activity = TestApp.start().get();
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.download));
        MainScreen.row(activity, "Moss Knight").findViewById(R.id.progress_button).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        final Dialog agreement = ShadowDialog.getLatestDialog();

        // Back alone must not dismiss the agreement.
        agreement.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isShowing());
        ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is filed only after the positive answer.
        TestApp.waitFor(() -> platformDownloads().getRequestCount() == 1);
        finishDownload(shadowOf(platformDownloads().getRequest(0)));
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.play));
    }

    @Test
    public void aPremiumGameLeadsANonSubscriberToThePaywall() throws Exception {
        activity = MainScreen.nonSubscriber();
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.download));

        MainScreen.row(activity, "Moss Knight").findViewById(R.id.progress_button).performClick();

        TestApp.waitFor(() -> TestApp.destination(activity) == R.id.fragmentBilling2);
        // No request is filed for the premium game.
        assertEquals(0, platformDownloads().getRequestCount());
    }

    @Test
    public void aSubscriptionUnlocksThePremiumGamesAtOnce() throws Exception {
        activity = MainScreen.nonSubscriber();
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.download));
        assertTrue(MainScreen.row(activity, "Moss Knight").findViewById(R.id.iv_premium).isShown());

        // The customer-info change alone makes the user a subscriber, with no restart.
        CustomerInfoChanges.activeSubscriptions(BuildHelper.PREMIUM_SUBS);

        // The row's lock icon disappears once the change is applied.
        TestApp.waitFor(() -> !MainScreen.row(activity, "Moss Knight").findViewById(R.id.iv_premium).isShown());
        finishDownload(shadowOf(startDownload("Moss Knight")));
        MainScreen.waitForAction(activity, "Moss Knight", activity.getString(R.string.play));
    }

    @Test
    public void aDeletedGameLosesItsFileAndOffersDownloadAgain() throws Exception {
        final File rom = new File(downloads(), "Comet_Drift.iso");
        rom.getParentFile().mkdirs();
        Files.copy(new File("stubs/resource-server/roms/Comet_Drift.iso").toPath(), rom.toPath());
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        activity = TestApp.start().get();
        MainScreen.waitForAction(activity, "Comet Drift", activity.getString(R.string.play));
        // The start's list rebuilds (one per change of the files table, each on a pool thread) may
        // still be under way; a late one could mark the game downloaded again after the delete.
        final long settled = System.nanoTime() + 1_000_000_000L;
        TestApp.waitFor(() -> System.nanoTime() > settled);

        MainScreen.row(activity, "Comet Drift").findViewById(R.id.iv_more).performClick();
        // The more-menu opens in a new window; its list is inside the last window view added.
        final List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        final ListView menu = findList(windows.get(windows.size() - 1));
        // Clicks item 0, then confirms in the dialog that follows.
        menu.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MainScreen.waitForAction(activity, "Comet Drift", activity.getString(R.string.download));
        assertFalse(rom.exists());
    }

    /** The platform's end of a download: the server's file at the request's destination. */
    private void finishDownload(ShadowDownloadManager.ShadowRequest request) throws Exception {
        // Reads from the request's own URI, so a moved game gets its new file.
        try (InputStream rom = new URL(request.getUri().toString()).openStream()) {
            Files.copy(rom, new File(request.getDestination().getPath()).toPath());
        }
        // The status is set before the broadcast, so a query made on receipt sees success.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast goes to the app's own package and carries the request id.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(activity.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
    }

    /** Taps the row's Download and accepts the demo agreement; returns the platform's request. */
    private DownloadManager.Request startDownload(String title) throws InterruptedException {
        // The row must show Download before it is tapped.
        MainScreen.waitForAction(activity, title, activity.getString(R.string.download));
        MainScreen.row(activity, title).findViewById(R.id.progress_button).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        final Dialog agreement = ShadowDialog.getLatestDialog();
        // Identifies the dialog as the demo agreement by its message.
        assertEquals(activity.getString(R.string.user_agreement),
                ((TextView) agreement.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Each test starts with no requests, so the first one recorded is this one.
        TestApp.waitFor(() -> platformDownloads().getRequestCount() == 1);
        return platformDownloads().getRequest(0);
    }

    private ShadowDownloadManager platformDownloads() {
        return shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
    }

    private File downloads() {
        return Storage.Companion.getDefaultDownloadsDir(org.robolectric.RuntimeEnvironment.getApplication());
    }

    private GamesListItem game(String name) {
        // Takes the repository's current list; get() fails if no game has that name.
        return new ViewModelProvider(activity).get(FragmentAllGamesViewModel.class).repository
                .getLiveGamesList().getValue().stream().filter(g -> g.getName().equals(name)).findFirst().get();
    }

    /**
     * Depth-first search for the first ListView under a view; returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
