/*
 * Imports a ROM into the catalogue through the main screen's download dialog, or through an
 * ACTION_VIEW intent, and checks the result. choose opens the dialog, taps its device choice, and
 * answers the ACTION_GET_CONTENT request with a file Uri, as the system picker would.
 * assertCopiedIndexedAndStarted waits for RetroGameActivity to start and checks that the file
 * landed in the default downloads folder. It then waits for the catalogue entry to show as
 * downloaded and reads the CRC sent to the game. setUp buys the subscription before each test, and
 * picked files sit in a cache subfolder, apart from downloads.
 */
package com.games.retro.account.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StorePurchases;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.activity.RetroGameActivity;
import com.games.retro.account.ui.model.FragmentAllGamesViewModel;
import com.games.retro.build.BuildHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Adding a ROM from the device: the download dialog's file chooser (an .iso, or a .zip holding
 * one), a file opened by ACTION_VIEW, an unsupported file, and the dialog's way to the ROM site.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportGameTest {
    /**
     * A ROM from the stub resource server's folder, read relative to the test run's working
     * directory.
     */
    private static final File ROM = new File("stubs/resource-server/roms/Comet_Drift.iso");

    private MainActivity activity;
    /**
     * Folder under the app's cache that holds the source files, kept apart from the downloads
     * folder the app copies into.
     */
    private File picked;

    @Before
    public void setUp() {
        // Bought before any activity starts, so each test's main screen runs as a subscriber.
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        // Files picked from elsewhere on the device.
        picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        picked.mkdirs();
    }

    @Test
    public void aChosenIsoIsCopiedIndexedAndStarted() throws Exception {
        final File iso = new File(picked, ROM.getName());
        // The pick works on a copy, so the ROM in the server folder stays untouched.
        Files.copy(ROM.toPath(), iso.toPath());

        choose(iso);

        assertCopiedIndexedAndStarted();
        // The source file is still there: the import copies it rather than moving it.
        assertTrue(iso.exists());
    }

    @Test
    public void aChosenZipIsUnpackedAndItsRomStarted() throws Exception {
        final File zip = new File(picked, "Comet_Drift.zip");
        // A zip with a single entry, named as the ROM and holding its bytes; try-with-resources
        // closes the stream so the archive is complete before the app reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(ROM.getName()));
            out.write(Files.readAllBytes(ROM.toPath()));
        }

        choose(zip);

        assertCopiedIndexedAndStarted();
        // Neither the zip nor a file in its unpack folder is left in downloads; only the extracted
        // ROM remains.
        assertFalse(new File(downloads(), "Comet_Drift.zip").exists());
        assertFalse(new File(downloads(), "unpack/" + ROM.getName()).exists());
    }

    @Test
    public void anUnsupportedFileIsRefusedWithItsMessage() throws Exception {
        final File notes = new File(picked, "notes.txt");
        Files.write(notes.toPath(), "not a game".getBytes());

        choose(notes);

        // The refusal appears as the file_type_not_supported toast, possibly after background
        // work, so the test waits for it.
        TestApp.waitFor(() -> activity.getString(R.string.file_type_not_supported).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is copied for a refused file.
        assertFalse(new File(downloads(), "notes.txt").exists());
    }

    @Test
    public void aRomOpenedByActionViewIsCopiedIndexedAndStarted() throws Exception {
        final File iso = new File(picked, ROM.getName());
        Files.copy(ROM.toPath(), iso.toPath());

        // The app ran before and its process is still there with the catalogue loaded: a cold
        // start races the catalogue's loading against the file's indexing.
        TestApp.start().pause().stop().destroy();
        // The view intent carries the file Uri as its data, and setup takes the new activity
        // through create to resume so the intent is handled at launch.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(iso))).setup().get();

        assertCopiedIndexedAndStarted();
    }

    @Test
    public void aGrantedStoragePermissionIsNotAskedForAgain() throws Exception {
        // Granted before the dialog opens, so the device choice has nothing to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDownloadDialog();
        // The last request before the tap; assertSame afterwards shows that no new request was
        // made.
        final ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();

        dialogView().findViewById(R.id.scan_device).performClick();

        // The tap goes straight to the content chooser.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertSame(before, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theDialogsOtherChoiceOpensTheBrowserOnTheRomSite() throws Exception {
        openDownloadDialog();

        dialogView().findViewById(R.id.from_internet).performClick();

        final Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser is opened on BuildHelper.DOWNLOAD_URL.
        assertEquals(BuildHelper.DOWNLOAD_URL, browser.getDataString());
    }

    private void openDownloadDialog() throws InterruptedException {
        activity = TestApp.start().get();
        // The downloads tab is in the main fragment's own view. Tapping it shows the dialog under
        // the DownloadDialog tag, which may appear later, so the test waits for it.
        MainScreen.main(activity).requireView().findViewById(R.id.navigation_downloaded).performClick();
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog") != null);
    }

    private View dialogView() {
        // Looks the dialog up again by its tag, so the dialog must still be shown.
        return activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog").requireView();
    }

    /** Picks the file in the chooser that the dialog's first choice opens. */
    private void choose(File file) throws InterruptedException {
        // Granted first, so the device choice opens the chooser with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDownloadDialog();
        dialogView().findViewById(R.id.scan_device).performClick();

        // The chooser, past anything else started for a result.
        Intent chooser;
        // Each pass removes one recorded start-for-result, so entries before the
        // ACTION_GET_CONTENT one are thrown away.
        do {
            chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(chooser.getAction()));
        // Returns RESULT_OK with the file's Uri to the chooser request, as a selection in the
        // picker would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void assertCopiedIndexedAndStarted() throws InterruptedException {
        // Skips what else was started (the chooser).
        TestApp.waitFor(() -> {
            // peek leaves the start in the record. Only starts that are not RetroGameActivity are
            // taken off, so the game's intent is still there for the CRC check below.
            final Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started == null) return false;
            if (started.getComponent() != null
                    && RetroGameActivity.class.getName().equals(started.getComponent().getClassName())) return true;
            shadowOf(activity).getNextStartedActivity();
            return false;
        });
        // The ROM is in downloads under its own name, whether it was picked as an .iso or inside a
        // .zip.
        assertTrue(new File(downloads(), ROM.getName()).isFile());
        // Indexed: the catalogue's entry has the file, and the game started is that entry.
        TestApp.waitFor(() -> new ViewModelProvider(activity).get(FragmentAllGamesViewModel.class).repository
                .getLiveGamesList().getValue().stream()
                .anyMatch(game -> game.getName().equals("Comet Drift") && game.isDownloaded()));
        // Takes the game's intent that the wait above left in place; the CRC is lower-cased, so
        // the letter case the app writes does not matter.
        assertEquals("8084dd75", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(RetroGameActivity.EXTRA_FILE_CRC).toLowerCase());
    }

    private static File downloads() {
        // The folder the app copies imports into: Storage's default downloads folder for the
        // application.
        return Storage.Companion.getDefaultDownloadsDir(RuntimeEnvironment.getApplication());
    }
}
