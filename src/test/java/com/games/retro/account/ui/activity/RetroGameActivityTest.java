/*
 * Runs the game screen against a ROM copied into the downloads folder and started through
 * MainActivity and RetroGameActivity.loadGameFile. From there it drives the on-screen pad, the
 * save and load slot list, the in-game menu, the control tuner, cheats and the subscriber-only
 * autosave. Every test begins with startGame, which fills rom, main, game and activity. The
 * helpers reach the running core as the GLRetroView inside game_view and read its key history as
 * "action,keycode" strings. Menu helpers look inside whichever FragmentSettingsHolder the overlay
 * NavHostFragment holds, and UI steps end by idling the main looper, while background work is
 * awaited through TestApp.waitFor.
 */
package com.games.retro.account.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StorePurchases;
import com.games.library.common.OnCompleteListener;
import com.games.library.utils.java.DateTimeUtils;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.core.data.GameSystem;
import com.games.retro.account.core.data.storage.Storage;
import com.games.retro.account.ui.fragment.game_settings.FragmentSettingsHolder;
import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.utils.game_core.RetroGameView;
import com.games.retro.build.BuildHelper;
import com.games.retro.stub.ResourceServer;
import com.swordfish.libretrodroid.GLRetroView;
import com.swordfish.libretrodroid.LibretroDroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game screen, started as the main screen starts it: a downloaded .iso of the catalogue, by
 * its CRC.
 */
@RunWith(RobolectricTestRunner.class)
public class RetroGameActivityTest {
    /**
     * The catalogue CRC passed to loadGameFile to pick the game that startGame copied into the
     * downloads folder.
     */
    private static final String CRC = "28eb303d";
    /**
     * Expected entries of keys(): with ACTION_DOWN 0 and KEYCODE_BUTTON_B 97 this reads "0,97". A
     * cross press must reach the core as BUTTON_B down, then up.
     */
    private static final String CROSS = KeyEvent.ACTION_DOWN + "," + KeyEvent.KEYCODE_BUTTON_B;
    private static final String CROSS_UP = KeyEvent.ACTION_UP + "," + KeyEvent.KEYCODE_BUTTON_B;

    private Context context;
    private SharedPreferences prefs;
    /**
     * The copied ROM; slot files (.state_N), the autosave file and the .sram file are all named
     * after it in the external files folder.
     */
    private File rom;
    /**
     * Kept so openGame can start the game screen again from the same main screen after a restart.
     */
    private MainActivity main;
    /**
     * Kept so a test can pause, stop and destroy the game screen before reopening it.
     */
    private ActivityController<RetroGameActivity> game;
    private RetroGameActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The default shared preferences hold the vibration_mode_tag and auto_save_mode_tag values
        // the tests set and check.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @After
    public void tearDown() {
        // Stops the resource server that some tests start, so it does not outlive its test.
        ResourceServer.stop();
    }

    @Test
    public void theGameLoadsIntoTheEmulatorViewWithItsFileAndCore() throws Exception {
        startGame();

        // The core is given the copied ROM's path and the PSP core library by file name only.
        assertEquals(rom.getPath(), core().getData().getGameFilePath());
        assertEquals("ppsspp_libretro_android.so", core().getData().getCoreFilePath());
        assertTrue(core().isRunning());
    }

    @Test
    public void aPadPressReachesTheCoreAsKeyDownAndUpAndVibratesForButtons() throws Exception {
        // Set before startGame so the game screen starts with vibration mode 1.
        prefs.edit().putInt("vibration_mode_tag", 1).apply();
        startGame();
        Vibrator vibrator = context.getSystemService(Vibrator.class);

        press(R.id.btn_cross);

        assertEquals(List.of(CROSS, CROSS_UP), keys());
        // One button press is expected to record a single 50 ms vibration.
        assertArrayEquals(new long[]{50}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void aSlotSavedShowsItsDateAsksBeforeOverwriteAndLoadsBack() throws Exception {
        startGame();
        // This first press gives slot 2's first save a history of one press.
        press(R.id.btn_cross);

        // btn_save2 opens the slot list; row 2 is the slot whose file ends in .state_2.
        pad(R.id.btn_save2).performClick();
        clickRow(2);
        File state = new File(context.getExternalFilesDir(null), rom.getName() + ".state_2");
        assertTrue(state.exists());

        press(R.id.btn_cross);
        pad(R.id.btn_save2).performClick();
        // A used slot's row shows its file's modification time formatted by DateTimeUtils.
        TextView date = row(2).findViewById(R.id.file_date);
        assertEquals(DateTimeUtils.getFormattedDate(state.lastModified()), date.getText().toString());
        long saved = state.length();
        // Clicking a used slot asks first, so the file stays the same size until the positive
        // button is pressed.
        clickRow(2);
        assertEquals(saved, state.length());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The overwrite finishes off the test thread, so the wait ends once the rewritten file is
        // longer than the first save.
        TestApp.waitFor(() -> state.length() > saved);

        // A third press follows. Loading slot 2 must roll the history back to the two presses of
        // the overwriting save, which proves the second save replaced the first.
        press(R.id.btn_cross);
        pad(R.id.btn_load).performClick();
        clickRow(2);
        assertEquals(List.of(CROSS, CROSS_UP, CROSS, CROSS_UP), keys());
    }

    @Test
    public void aSlotThatCannotBeReadIsReportedAsAnErrorOnly() throws Exception {
        startGame();
        File slot = new File(context.getExternalFilesDir(null), rom.getName() + ".state_2");
        // A directory under the slot file's name exists but cannot be read as a state.
        assertTrue(slot.mkdirs());

        List<String> results = new ArrayList<>();
        ((RetroGameView) activity.findViewById(R.id.game_view)).loadFromSlot(slot, new OnCompleteListener() {
            @Override
            public void onError(Throwable throwable) {
                results.add("error");
            }

            @Override
            public void onComplete() {
                results.add("complete");
            }
        });
        // loadFromSlot must call onError only, and never also onComplete.
        assertEquals(List.of("error"), results);
    }

    @Test
    public void aSlotTheCoreCannotRestoreShowsAnError() throws Exception {
        startGame();
        pad(R.id.btn_save2).performClick();
        clickRow(2);
        // Replaces the saved state with a single byte that the core cannot restore.
        Files.write(new File(context.getExternalFilesDir(null), rom.getName() + ".state_2").toPath(), new byte[]{1});

        pad(R.id.btn_load).performClick();
        clickRow(2);
        // The toast joins the error prefix and the cannot-load message with no separator between
        // them.
        assertEquals(context.getString(R.string.error) + context.getString(R.string.toast_cannot_load_game),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAutosaveBeforeTheSlotsAreListedKeepsTheSlotsSavedBefore() throws Exception {
        startGame();
        File state = new File(context.getExternalFilesDir(null), rom.getName() + ".state_2");
        // A one-byte file is placed in slot 2 before this new view has listed any slots.
        Files.write(state.toPath(), new byte[]{1});

        // A second RetroGameView on the same activity, loaded directly with the psp system, so its
        // slot list has not yet been read.
        RetroGameView view = new RetroGameView(activity);
        view.loadGame("ppsspp_libretro_android.so", rom.getPath(), activity.getLifecycle(),
                GameSystem.Companion.findById("psp"));
        // An autosave to slot -1 with no listener runs before getAllSlots is first called on this
        // view. Afterwards slot 2's file must still be listed at index 2.
        view.saveToSlot(-1, null, true);
        assertEquals(state, view.getAllSlots(true).get(2));
    }

    @Test
    public void aGameWithASavedStateOffersItBackWhenStartedAgain() throws Exception {
        startGame();
        press(R.id.btn_cross);
        pad(R.id.btn_save2).performClick();
        clickRow(3);
        // Tears the screen down fully so openGame builds a fresh one on the same main activity.
        game.pause().stop().destroy();

        openGame();
        // Nothing is restored at start; the saved state is only offered, in a dialog.
        assertTrue(keys().isEmpty());
        // Accepting the offer shows the slot list, and picking slot 3 restores its one-press
        // history.
        answer(DialogInterface.BUTTON_POSITIVE);
        clickRow(3);
        assertEquals(List.of(CROSS, CROSS_UP), keys());
    }

    @Test
    public void aCheatAddedAndEnabledIsAppliedToTheCore() throws Exception {
        startGame();
        menu(R.id.open_cheats_btn);

        // The code is typed with surrounding spaces; the core must receive it trimmed, under index
        // 0.
        addCheat("Lives", " _L 0x20100067 0x00000009 ");
        // Checking the first cheat row enables it and applies it to the core.
        row(0).findViewById(R.id.check_mark).performClick();

        assertEquals(Map.of(0, "_L 0x20100067 0x00000009"), LibretroDroid.INSTANCE.getCheats());
    }

    @Test
    public void theMenuPausesTheGameAndItsResetAndExitWork() throws Exception {
        startGame();
        press(R.id.btn_cross);

        // Opening the menu pauses the core.
        openMenu();
        assertFalse(core().isRunning());
        menu(R.id.reset_game_btn);
        // Confirming the reset clears the core's key history and resumes it.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(keys().isEmpty());
        assertTrue(core().isRunning());

        menu(R.id.close_game_btn);
        // The negative answer finishes at once. The positive one, as the next test shows, goes
        // through the slot list first.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithSaveWritesTheChosenSlotThenFinishes() throws Exception {
        startGame();
        press(R.id.btn_cross);

        menu(R.id.close_game_btn);
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the answer to save, the screen waits for a slot to be picked before finishing.
        assertFalse(activity.isFinishing());
        clickRow(1);
        assertTrue(new File(context.getExternalFilesDir(null), rom.getName() + ".state_1").length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithSaveThatCannotBeWrittenShowsTheErrorNotSaved() throws Exception {
        startGame();
        // The game's SRAM file cannot be written: a folder has its name.
        assertTrue(new File(context.getExternalFilesDir(null), rom.getName() + ".sram").mkdirs());

        menu(R.id.close_game_btn);
        answer(DialogInterface.BUTTON_POSITIVE);
        clickRow(1);
        // Only the start of the toast is checked against the error prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.error)));
    }

    @Test
    public void theMenusSoundSwitchReachesTheCoreAndIsKept() throws Exception {
        startGame();
        assertTrue(LibretroDroid.INSTANCE.getAudioEnabled());

        menu(R.id.sound_ctrls);
        // The sound switch acts on the core at once, while the menu is still open.
        assertFalse(LibretroDroid.INSTANCE.getAudioEnabled());
        menu(R.id.close_options_btn);
        openMenu();
        // Reopening the menu shows the switch off, so the choice outlives the menu.
        assertFalse(((CompoundButton) menuView(R.id.sound_ctrls)).isChecked());
    }

    @Test
    public void theMenuOnceClosedLeavesNoBackHandlerBehind() throws Exception {
        startGame();
        openMenu();
        menu(R.id.close_options_btn);
        openMenu();
        menu(R.id.close_options_btn);

        // Two open and close rounds must leave no enabled back callback, which would otherwise
        // take the next back press.
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }

    @Test
    public void controlSettingsApplyToThePadAndTheActivity() throws Exception {
        startGame();
        View pad = activity.findViewById(R.id.game_pad);
        // The PSP pad starts with its gamepad layout shown.
        assertTrue(pad.findViewById(R.id.btn_psp_gpad).isShown());

        // One step of the orientation setting requests landscape.
        menu(R.id.next_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        menu(R.id.control_options_btn);
        // Stepping the gamepad and extra-button choices back swaps in the d-pad layout and shows
        // save instead of load.
        menu(R.id.previous_gamepad_btn);
        menu(R.id.previous_extra_btn);

        assertTrue(pad.findViewById(R.id.btn_psp_dpad).isShown());
        assertFalse(pad.findViewById(R.id.btn_psp_gpad).isShown());
        assertTrue(pad.findViewById(R.id.btn_save2).isShown());
        assertFalse(pad.findViewById(R.id.btn_load).isShown());
        // Hiding the controls shows only once the console options and the menu are both closed.
        menu(R.id.sw_hide_ctrls);
        menu(R.id.close_console_options_btn);
        menu(R.id.close_options_btn);
        assertFalse(pad.findViewById(R.id.btn_save2).isShown());
    }

    @Test
    public void theTunerSavesAMovedAndScaledControlAndRestoresDefaults() throws Exception {
        startGame();
        View padCross = pad(R.id.btn_cross);

        menu(R.id.tune_controls_btn);
        View tuner = activity.findViewById(R.id.game_pad_tuner);
        assertTrue(tuner.isShown());
        // The tuner draws the gamepad at the game pad's x position, within half a pixel.
        assertEquals(pad(R.id.btn_psp_gpad).getX(), tuner.findViewById(R.id.btn_psp_gpad).getX(), 0.5f);
        View cross = tuner.findViewById(R.id.btn_cross);
        float x = cross.getX(), y = cross.getY();
        // Drags the cross 40 px left and 30 px up; the game pad must show the same offsets after
        // Done.
        drag(cross, -40, -30);
        SeekBar bar = tuner.findViewById(R.id.scale_bar);
        // A point 40% along the seek bar's track, measured inside its padding; the test expects
        // this touch to set the cross's scale to 1.5.
        float at = bar.getPaddingLeft() + 0.4f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, at, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, at, bar.getHeight() / 2f);
        assertEquals(1.5f, cross.getScaleX(), 0.01f);
        tuner.findViewById(R.id.btn_done).performClick();
        // Idles the looper so the game pad takes the saved layout before it is read.
        idle();

        assertTrue(padCross.isShown());
        assertEquals(x - 40, padCross.getX(), 0.5f);
        assertEquals(y - 30, padCross.getY(), 0.5f);
        assertEquals(1.5f, padCross.getScaleX(), 0.01f);

        menu(R.id.control_options_btn);
        // Opening the tuner from the control options leaves the overlay's navigation on
        // fragmentEmpty.
        menu(R.id.tune_item);
        assertEquals(R.id.fragmentEmpty, overlay().getNavController().getCurrentDestination().getId());
        // Restore brings the cross back to its first x position and to scale 1 once Done is
        // pressed.
        tuner.findViewById(R.id.btn_restore).performClick();
        tuner.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals(x, padCross.getX(), 0.5f);
        assertEquals(1f, padCross.getScaleX(), 0.01f);
    }

    @Test
    public void aControlScaledOneStepKeepsItsStepOnTheBarWhenTouchedAgain() throws Exception {
        startGame();
        menu(R.id.tune_controls_btn);
        View tuner = activity.findViewById(R.id.game_pad_tuner);
        View cross = tuner.findViewById(R.id.btn_cross);
        // Touching the cross selects it as the control that the scale bar acts on.
        touch(cross, MotionEvent.ACTION_DOWN, 1, 1);
        touch(cross, MotionEvent.ACTION_UP, 1, 1);
        SeekBar bar = tuner.findViewById(R.id.scale_bar);
        // A touch 3% along the track is expected to give progress 3.
        float at = bar.getPaddingLeft() + 0.03f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, at, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, at, bar.getHeight() / 2f);
        assertEquals(3, bar.getProgress());

        // Selecting the same control again must set the bar from its saved scale and show the same
        // step, 3.
        touch(cross, MotionEvent.ACTION_DOWN, 1, 1);
        touch(cross, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void aSubscribersAutosaveWritesTheAutoSlot() throws Exception {
        // Buying before the start makes the user a subscriber for the whole test.
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        startGame();

        pad(R.id.btn_save2).performClick();
        // For a subscriber, clicking the auto slot row switches autosave on and stores the flag.
        activity.findViewById(R.id.game_auto_save).findViewById(R.id.auto_slot).performClick();
        assertTrue(prefs.getBoolean("auto_save_mode_tag", false));

        // The first autosave runs 30 s after it is switched on.
        File auto = new File(context.getExternalFilesDir(null), rom.getName() + ".state_-1_auto");
        // Polls real time for up to 40 s, 10 s past the due time of the first write; the file is
        // named after slot -1 with an _auto suffix.
        long end = System.currentTimeMillis() + 40_000;
        while (auto.length() == 0) {
            assertTrue("no autosave", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        // Reopening the slot list shows the autosave file's date in the auto row.
        pad(R.id.btn_save2).performClick();
        TextView date = activity.findViewById(R.id.game_auto_save).findViewById(R.id.file_date);
        assertEquals(DateTimeUtils.getFormattedDate(auto.lastModified()), date.getText().toString());
    }

    @Test
    public void aSubscribersAutosaveSwitchedOffAgainWritesNothing() throws Exception {
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        startGame();

        pad(R.id.btn_save2).performClick();
        View autoSlot = activity.findViewById(R.id.game_auto_save).findViewById(R.id.auto_slot);
        autoSlot.performClick();
        // A second click switches autosave off before the first write is due.
        autoSlot.performClick();
        assertFalse(prefs.getBoolean("auto_save_mode_tag", false));

        // The first autosave would run 30 s after it was switched on.
        Thread.sleep(32_000);
        // Two seconds past the first write's time, no auto state file exists.
        assertFalse(new File(context.getExternalFilesDir(null), rom.getName() + ".state_-1_auto").exists());
    }

    @Test
    public void aNonSubscriberSwitchingAutosaveOnIsSentToThePaywall() throws Exception {
        startGame();

        pad(R.id.btn_save2).performClick();
        activity.findViewById(R.id.game_auto_save).findViewById(R.id.auto_slot).performClick();
        // A non-subscriber's click routes the overlay to the paywall instead of switching autosave
        // on.
        TestApp.waitFor(() -> overlay().getNavController().getCurrentDestination().getId() == R.id.fragmentPaywallHolder);

        assertFalse(prefs.getBoolean("auto_save_mode_tag", false));
        // Backing out of the paywall dialog returns the overlay to its empty destination.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(R.id.fragmentEmpty, overlay().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aNonSubscribersMenuShowsTheLockAndItsAutosaveLeadsToTheOffers() throws Exception {
        startGame();
        openMenu();
        // The lock icon marks the menu's autosave as premium for a non-subscriber.
        assertTrue(menuView(R.id.iv_save_premium).isShown());

        menu(R.id.sw_auto_ctrls);
        TestApp.waitFor(() -> overlay().getNavController().getCurrentDestination().getId() == R.id.fragmentPaywallHolder);
        ViewGroup offers = ShadowDialog.getLatestDialog().findViewById(R.id.ll_offers_container);
        // The paywall fills in two offers after it opens.
        TestApp.waitFor(() -> offers.getChildCount() == 2);
        // Both the switch and the stored flag stay off.
        assertFalse(((CompoundButton) menuView(R.id.sw_auto_ctrls)).isChecked());
        assertFalse(prefs.getBoolean("auto_save_mode_tag", false));
    }

    @Test
    public void aSubscriberGetsTheGamesCheatListDownloaded() throws Exception {
        // The resource server supplies this game's cheat list, which is downloaded for
        // subscribers; two entries are expected.
        ResourceServer.start();
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        startGame();

        FragmentGameViewModel viewModel = new ViewModelProvider(activity).get(FragmentGameViewModel.class);
        TestApp.waitFor(() -> viewModel.getCheatsList().size() == 2);
        openMenu();
        // A subscriber's menu hides the lock.
        assertFalse(menuView(R.id.iv_save_premium).isShown());
        menu(R.id.open_cheats_btn);
        assertEquals("Infinite health", ((TextView) row(0).findViewById(R.id.cheat_name)).getText().toString());
        assertEquals("Max money", ((TextView) row(1).findViewById(R.id.cheat_name)).getText().toString());
    }

    @Test
    public void anotherGamesStoredCheatsStayThroughTheDownloadAnAddAndASelection() throws Exception {
        final SharedPreferences stored = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
        // A stored cheat of another game, keyed by a different path, must survive this game's
        // cheat download, the add and the check.
        stored.edit().putString(Prefs.GAMES_CHEATS,
                "[{\"gameKey\":\"/roms/Other.iso\",\"name\":\"Speed\",\"code\":\"_L 0x1 0x2\",\"isChecked\":true}]").apply();
        ResourceServer.start();
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);
        startGame();
        FragmentGameViewModel viewModel = new ViewModelProvider(activity).get(FragmentGameViewModel.class);
        TestApp.waitFor(() -> viewModel.getCheatsList().size() == 2);

        menu(R.id.open_cheats_btn);
        addCheat("Lives", "_L 0x20100067 0x00000009");
        // Row 2 is the added cheat, listed after the two downloaded ones.
        row(2).findViewById(R.id.check_mark).performClick();

        assertTrue(stored.getString(Prefs.GAMES_CHEATS, "").contains("\"gameKey\":\"/roms/Other.iso\""));
    }

    /** Adds a cheat through the open cheat list's form. */
    private void addCheat(String name, String code) {
        activity.findViewById(R.id.add_new_code).performClick();
        // The form's fields are looked up inside cheats_container, because cheat_name also names
        // the text in the list rows.
        View form = activity.findViewById(R.id.cheats_container);
        ((EditText) form.findViewById(R.id.cheat_name)).setText(name);
        ((EditText) form.findViewById(R.id.cheat_code)).setText(code);
        form.findViewById(R.id.cheat_save).performClick();
    }

    /**
     * Starts the app with the catalogue's Moss_Knight.iso downloaded (the splash indexes it), then
     * the game screen as FragmentMain does.
     */
    private void startGame() throws Exception {
        // The ROM goes into the default downloads folder before the app starts, so the start can
        // index it.
        rom = new File(Storage.Companion.getDefaultDownloadsDir(context), "Moss_Knight.iso");
        rom.getParentFile().mkdirs();
        // Files.copy without a replace option fails on an existing file, so startGame runs once
        // per test; restarts use openGame.
        Files.copy(new File("stubs/resource-server/roms/Moss_Knight.iso").toPath(), rom.toPath());
        main = TestApp.start().get();
        openGame();
    }

    /** The game screen, started from the main screen as FragmentMain starts it. */
    private void openGame() throws InterruptedException {
        // loadGameFile starts the screen from main. Robolectric only records that intent, so it is
        // built and set up here.
        RetroGameActivity.loadGameFile(main, CRC);
        game = Robolectric.buildActivity(RetroGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = game.get();
        // The emulator view appears in game_view later, so the test waits until core() finds it.
        TestApp.waitFor(() -> core() != null);
        // The activity hides the action bar shortly after it starts; the pad is laid out anew.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs every task now due on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GLRetroView core() {
        View gameView = activity.findViewById(R.id.game_view);
        // Returns null until the emulator view is added, which the wait in openGame relies on.
        return gameView == null ? null : (GLRetroView) ((ViewGroup) gameView).getChildAt(0);
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        // Each recorded event is an action and keycode pair, joined as "action,keycode".
        for (int[] event : core().getKeyEvents()) keys.add(event[0] + "," + event[1]);
        return keys;
    }

    private View pad(int id) {
        // Scoped to game_pad, because the tuner holds views with the same ids.
        return activity.findViewById(R.id.game_pad).findViewById(id);
    }

    private void press(int id) throws InterruptedException {
        View button = pad(id);
        // Touches down, then up, at (1,1); touch idles after each so the handlers run between
        // them.
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        touch(button, MotionEvent.ACTION_UP, 1, 1);
    }

    private static void touch(View view, int action, float x, float y) throws InterruptedException {
        // The event has time 0 and meta state 0 and goes straight to the view, not through the
        // window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private static void drag(View view, float dx, float dy) throws InterruptedException {
        // Starts at (100,100), makes one move to the offset, then lifts at that point.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(view, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    private View row(int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.game_slots);
        // game_slots holds the slot rows and the cheat rows alike. The wait covers a list that is
        // filled after a click, until it is shown and the row is bound.
        TestApp.waitFor(() -> list.isShown() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(int position) throws InterruptedException {
        row(position).performClick();
        idle();
    }

    private NavHostFragment overlay() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.game_activity_overlay_host);
    }

    /** Opens the in-game menu (when it is not open) and clicks the view of the menu with that id. */
    private void menu(int id) throws InterruptedException {
        // menuView returns null when no settings holder is shown, so the menu is opened first.
        if (menuView(id) == null) openMenu();
        menuView(id).performClick();
        idle();
    }

    private void openMenu() throws InterruptedException {
        // close_options_btn appearing shows that the menu's fragment has its view.
        activity.findViewById(R.id.btn_options2).performClick();
        TestApp.waitFor(() -> menuView(R.id.close_options_btn) != null);
    }

    private View menuView(int id) {
        // Returns the first FragmentSettingsHolder child that has a view, or null when there is
        // none.
        for (Fragment fragment : overlay().getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSettingsHolder && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog, then idles.
     */
    private void answer(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }
}
