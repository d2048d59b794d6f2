package com.games.retro.account.core.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.games.library.LibApp;
import com.games.library.common.OnCompleteListener;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.core.data.database.GamesDatabase;
import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.database.entry.GameLaunchDataEntry;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;
import com.games.retro.account.core.data.remote.Remote;
import com.games.retro.account.core.data.remote.impl.RemoteImpl;
import com.games.retro.account.core.data.repository.LastGameDataRepository;
import com.games.retro.account.core.data.repository.Repository;
import com.games.retro.account.core.data.repository.impl.LastGameDataRepositoryImpl;
import com.games.retro.account.core.data.repository.impl.RepositoryImpl;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.model.DownloadItem;
import com.games.retro.account.ui.model.GamesListItem;
import com.games.retro.account.utils.DownloadManagerKt;
import com.games.retro.build.BuildHelper;
import com.games.retro.stub.ResourceServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The games catalogue: seeded from the bundled assets on first start, updated from the resource
 * server, and joined with the files in the downloads folder.
 */
@RunWith(RobolectricTestRunner.class)
// The data layer needs only LibApp (Prefs falls back to its instance); GameApplication's billing
// and Picasso set-up belong to other jobs.
@Config(application = LibApp.class)
public class GamesDataManagerV3Test {
    /**
     * The bundled titles in sorted order, since titles() sorts before it compares.
     */
    private static final List<String> BUNDLED = List.of(
            "Comet Drift", "Harbor Chess", "Moss Knight", "Sky Courier", "Tunnel Racer");

    private Context context;
    private Repository repository;
    private GamesDataManagerV3 manager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The app keeps the database and repository in statics; each test starts with fresh ones.
        resetStatic(GamesDatabase.class);
        resetStatic(RepositoryImpl.class);
        repository = RepositoryImpl.getInstance(context, GamesDatabase.Companion.getInstance(context));
        manager = new GamesDataManagerV3(repository);
    }

    @After
    public void tearDown() {
        // Closes the database this test opened before the next setUp clears the static;
        // ResourceServer.stop runs after every test, including those that never started it.
        repository.getNewGamesDatabase().close();
        ResourceServer.stop();
    }

    @Test
    public void firstStartFillsTheDatabaseFromTheBundledCatalogue() throws Exception {
        // A null result from await means the listener's onComplete was called.
        assertNull(await(manager::maybeUpdateGameData));

        assertEquals(BUNDLED, titles());
        // Seeding from the bundle leaves GAMES, ROM_INFOS and ADS at version 1 in Prefs.
        assertEquals(1, version(Remote.Res.GAMES));
        assertEquals(1, version(Remote.Res.ROM_INFOS));
        assertEquals(1, version(Remote.Res.ADS));
        // The ads settings are kept as a string in shared prefs, and that string must name the
        // after_start_app place.
        assertTrue(repository.getResourceStringFromSPrefs(Remote.Res.ADS.tag).contains("after_start_app"));
    }

    @Test
    public void anUpdateFromTheResourceServerAddsTheNewGameAndKeepsTheOthers() throws Exception {
        assertNull(await(manager::maybeUpdateGameData));
        ResourceServer.start();

        // Fetches the server's index at the default resource-info URL; afterwards every resource
        // is at version 2 except RETARGETING, which stays at 1.
        assertNull(await(l -> new RemoteImpl().checkUpdatesAsync(BuildHelper.DEFAULT_RES_INFO_URL, l)));
        for (Remote.Res res : Remote.Res.ALL) {
            assertEquals(res == Remote.Res.RETARGETING ? 1 : 2, version(res));
        }
        // A second run of the manager takes the downloaded games resource into the tables.
        assertNull(await(manager::maybeUpdateGameData));

        List<String> titles = titles();
        assertEquals(6, titles.size());
        assertTrue(titles.containsAll(BUNDLED));
        assertTrue(titles.contains("Lantern Keeper"));
        // The tables took the update; the cheats list stays in prefs for the game screen.
        assertEquals("", repository.getResourceStringFromSPrefs(Remote.Res.GAMES.tag));
        assertTrue(repository.getResourceStringFromSPrefs(Remote.Res.CHEATS.tag).contains("cheats/106.json"));
    }

    @Test
    public void anUnreachableIndexEndsInOnErrorWithNothingStored() throws Exception {
        ResourceServer.start();
        ResourceServer.stop();

        // A non-null result means onError was called; no version and no prefs string may have been
        // written for any resource.
        assertNotNull(await(l -> new RemoteImpl().checkUpdatesAsync(BuildHelper.DEFAULT_RES_INFO_URL, l)));
        for (Remote.Res res : Remote.Res.ALL) {
            assertEquals(0, version(res));
            assertEquals("", repository.getResourceStringFromSPrefs(res.tag));
        }
    }

    @Test
    public void aMalformedSavedResourceEndsInOnError() throws Exception {
        assertNull(await(manager::maybeUpdateGameData));
        // Overwrites the saved games resource with JSON whose array is opened and never closed, so
        // the next update fails to parse it.
        repository.setResourceStringToSPrefs(Remote.Res.GAMES.tag, "{\"games\": [");

        assertNotNull(await(manager::maybeUpdateGameData));
    }

    @Test
    public void aShortGamesListFillsTheFavoritesAndLatestRowsWithWhatItHas() {
        List<GamesListItem> games = List.of(game("Comet Drift"), game("Harbor Chess"), game("Moss Knight"));

        repository.updateLiveGamesList(games);
        // The LiveData values are read only after the main looper has run what was posted to it.
        shadowOf(Looper.getMainLooper()).idle();

        // With three games, favourites get the first two and latest gets the one left.
        assertEquals(games.subList(0, 2), repository.getFavoritesList().getValue());
        assertEquals(games.subList(2, 3), repository.getLatestList().getValue());
    }

    @Test
    public void everyGameBeingDownloadedIsMarkedSo() {
        List<GamesListItem> games = List.of(game("Comet Drift"), game("Harbor Chess"), game("Moss Knight"));
        LastGameDataRepository stored = LastGameDataRepositoryImpl.getInstance(repository);
        stored.sortAndWriteGamesToJson(games, context);
        // Records two downloads in Prefs under DOWNLOAD_IDS as Gson JSON, with ids 1 and 2, for
        // the first and third games' rom URLs.
        Prefs.getInstance().saveString(new Gson().toJson(List.of(
                new DownloadItem(1L, "Comet_Drift.iso", games.get(0).getRomUrl()),
                new DownloadItem(2L, "Moss_Knight.iso", games.get(2).getRomUrl()))), DownloadManagerKt.DOWNLOAD_IDS);

        // Only Comet Drift and Moss Knight have a recorded download, so the middle game is the
        // only one not marked.
        assertEquals(List.of(true, false, true), stored.readGamesFromJson(games, context).stream()
                .map(GamesListItem::isDownloading).collect(Collectors.toList()));
    }

    @Test
    public void downloadedFilesAreIndexedAndFoundForLaunchByCrc() throws Exception {
        assertNull(await(manager::maybeUpdateGameData));
        File downloads = Storage.Companion.getDefaultDownloadsDir(context);
        new File(downloads, "sub").mkdirs();
        File known = new File(downloads, "sub/Moss_Knight.iso");
        Files.copy(new File("stubs/resource-server/roms/Moss_Knight.iso").toPath(), known.toPath());
        Files.write(new File(downloads, "Homebrew.ISO").toPath(), "own game".getBytes());
        Files.write(new File(downloads, "notes.txt").toPath(), "not a game".getBytes());

        assertNull(await(l -> manager.checkLocalStorage(context, l)));

        // Only the two iso files are indexed, the nested one included; the .txt file is left out.
        List<GameFile> files = query(() -> repository.getNewGamesDatabase().gameFileDao().getGameFiles());
        assertEquals(List.of("Homebrew.ISO", "Moss_Knight.iso"),
                files.stream().map(GameFile::getName).sorted().collect(Collectors.toList()));
        // The catalogue gives the CRC in any case; the system is known only for catalogue roms.
        GameLaunchDataEntry launch = launchData("28EB303D");
        // The CRC leads back to the rom copied above, and its system comes from the catalogue.
        assertEquals(known.getPath(), launch.getFilePath());
        assertEquals("psp", launch.getSystemShortName());
        // The homebrew's CRC is read from the index because the catalogue has no entry for it; its
        // launch data then has no system.
        String homebrewCrc = files.stream().filter(f -> f.getName().equals("Homebrew.ISO"))
                .findFirst().get().getHashCRC();
        assertNull(launchData(homebrewCrc).getSystemShortName());
    }

    private static GamesListItem game(String name) {
        return new GamesListItem("", "", "http://resources.example/roms/" + name.replace(' ', '_') + ".iso",
                false, true, name, "", 0);
    }

    private GameLaunchDataEntry launchData(String crc) {
        // Subscribed on io and blocked on, because the test's own thread is the main thread.
        return repository.getNewGamesDatabase().gameFileDao().getGameLaunchData(crc)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private List<String> titles() {
        return query(() -> repository.getNewGamesDatabase().romLinkDao().getLinkedGames()).stream()
                .map(LinkedGamesEntry::getName).sorted().collect(Collectors.toList());
    }

    private static int version(Remote.Res res) {
        // Versions are kept in Prefs under Remote.KEY followed by the resource id; 0 means none
        // was stored.
        return Prefs.getInstance().getInt(Remote.KEY + res.id, 0);
    }

    // Room refuses queries on the main thread, which is the test's thread here.
    private static <T> T query(Callable<T> callable) {
        return Single.fromCallable(callable).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Any call that takes an OnCompleteListener, so calls on the manager and on RemoteImpl fit the
     * one helper.
     */
    private interface Call {
        void run(OnCompleteListener listener) throws Exception;
    }

    /** Runs the call and waits for its listener; returns the error it reported, or null. */
    private static Throwable await(Call call) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array, so the anonymous listener can hand its error back.
        Throwable[] error = new Throwable[1];
        call.run(new OnCompleteListener() {
            @Override public void onComplete() {
                done.countDown();
            }

            @Override public void onError(Throwable throwable) {
                error[0] = throwable;
                done.countDown();
            }
        });
        // Some listeners are called on the main thread, which only runs when the test idles it.
        long deadline = System.currentTimeMillis() + 20_000;
        // Waits in 10 ms steps, idling the main looper between them, and fails once 20 s have
        // passed.
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("listener not called", System.currentTimeMillis() < deadline);
        }
        return error[0];
    }

    /**
     * Clears the class's static field named instance by reflection, so the next getInstance finds
     * none kept.
     */
    private static void resetStatic(Class<?> owner) throws Exception {
        Field field = owner.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
