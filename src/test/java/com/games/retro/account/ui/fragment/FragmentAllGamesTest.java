package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StorePurchases;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.build.BuildHelper;
import com.games.retro.stub.ResourceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The catalogue on the main screen: the games with their covers, the search, and the native-ad
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentAllGamesTest {

    @Before
    public void setUp() throws Exception {
        ResourceServer.start();
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    @Test
    // Tall enough to lay out every row.
    @Config(qualifiers = "h2000dp")
    public void theBundledGamesAreListedWithTheirCoversAndTheSearchNarrowsThem() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final MainActivity activity = TestApp.start().get();
        final List<String> bundled = List.of("Comet Drift", "Harbor Chess", "Moss Knight", "Sky Courier", "Tunnel Racer");
        TestApp.waitFor(() -> MainScreen.titles(activity).equals(bundled));
        assertEquals("Quiet Tide Labs", ((TextView) MainScreen.row(activity, "Harbor Chess")
                .findViewById(R.id.tv_company)).getText().toString());
        // Picasso's own drawable holds a fetched image; its placeholder and error image are plain.
        for (String title : bundled) {
            final ImageView cover = MainScreen.row(activity, title).findViewById(R.id.iv_cover);
            // Picasso's dispatcher delivers its results in batches after a delay on the app's clock.
            TestApp.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return cover.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
            });
        }

        final SearchView search = activity.findViewById(R.id.search);
        search.setQuery("KNIGHT", false);
        TestApp.waitFor(() -> MainScreen.titles(activity).equals(List.of("Moss Knight")));
        search.setQuery("tide", false);
        TestApp.waitFor(() -> MainScreen.titles(activity).equals(List.of("Harbor Chess")));
        search.setQuery("", false);
        TestApp.waitFor(() -> MainScreen.titles(activity).equals(bundled));
    }

    @Test
    public void aNonSubscriberGetsNativeAdRowsOnceTheServerTurnsThemOn() throws Exception {
        putOwnRoms();
        final RecyclerView games = gamesOf(MainScreen.nonSubscriber());
        TestApp.waitFor(() -> games.getAdapter().getItemViewType(8) == R.layout.games_list_ads_item);

        games.scrollToPosition(8);
        TestApp.waitFor(() -> games.findViewHolderForAdapterPosition(8) != null);
        assertNotNull(games.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.game_native_ad));
        assertEquals(R.layout.games_list_item, games.getAdapter().getItemViewType(7));
    }

    @Test
    public void aSubscriberGetsNone() throws Exception {
        putOwnRoms();
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        final MainActivity activity = TestApp.start().get();
        final RecyclerView games = gamesOf(activity);
        // The server's ad settings turn native rows on; the list then takes them in a moment.
        TestApp.waitFor(() -> !BusinessImpl.getInstance().hideNativeAd(activity));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        games.scrollToPosition(8);
        TestApp.waitFor(() -> games.findViewHolderForAdapterPosition(8) != null);
        assertNotNull(games.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tv_title));
        // Nor the main screen's banner.
        assertFalse(activity.findViewById(R.id.ad_frame_bottom).isShown());
    }

    /**
     * Four own ROMs in the downloads folder at the first start make the list long enough for an
     * ad row (one every eight). The main screen's update check then brings the server's ad
     * settings, which turn native rows on.
     */
    private static void putOwnRoms() throws Exception {
        final File downloads = Storage.Companion.getDefaultDownloadsDir(RuntimeEnvironment.getApplication());
        downloads.mkdirs();
        for (int i = 1; i <= 4; i++) {
            Files.write(new File(downloads, "Own_" + i + ".iso").toPath(), ("own game " + i).getBytes());
        }
    }

    private static RecyclerView gamesOf(MainActivity activity) throws Exception {
        final RecyclerView games = MainScreen.games(activity);
        TestApp.waitFor(() -> games.getAdapter().getItemCount() == 9);
        return games;
    }
}
