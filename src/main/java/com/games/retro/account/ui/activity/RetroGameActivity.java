/*
 * Hosts a running game full-screen and turns events from several view models into dialogs, overlay
 * navigation, save/load calls and ad or paywall requests. View models and the nav controller are
 * set up in onCreate. The activity view model's events reach eventListener only between onStart
 * and onStop, since it is registered and removed there. Save, reset, exit and restore prompts call
 * onDialogShowed before showing and share the view model's dismiss listener. System bars are
 * hidden through runnables posted on one handler, so a later request cancels a pending earlier
 * one. Screen orientation comes from a saved preference and is applied on create and again after
 * control settings change.
 */
package com.games.retro.account.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.ui.fragment.game_settings.FragmentControlSettings;
import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.account.ui.model.SettingsViewModel;
import com.games.retro.build.BuildHelper;

import java.util.Objects;

import kotlin.Unit;

/**
 * Full-screen game activity that hides the system UI (i.e.
 * status bar and navigation/system bar).
 */
public class RetroGameActivity extends BaseActivity {
    /**
     * Whether or not the system UI should be auto-hidden after
     * {@link #AUTO_HIDE_DELAY_MILLIS} milliseconds.
     */
    private static final boolean AUTO_HIDE = true;
    /**
     * If {@link #AUTO_HIDE} is set, the number of milliseconds to wait after
     * user interaction before hiding the system UI.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 1500;
    /**
     * Delay between hiding or showing the action bar and changing the
     * status and navigation bar.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    /**
     * Key for the CRC string that loadGameFile puts on the launch intent.
     */
    public static final String EXTRA_FILE_CRC = "extra_file_crc";
    /**
     * Bound to the looper of the thread that constructs the activity, and requireNonNull throws if
     * it has none; every hide/show runnable is posted here so removeCallbacks can cancel it.
     */
    private final Handler mHideHandler =
            new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * Runs on each activity view model event while the activity is started; gameViewModel and the
     * nav controller it uses are assigned in onCreate, which runs before onStart registers this
     * listener.
     */
    private final RetroGameActivityViewModel.EventListener eventListener =
            new RetroGameActivityViewModel.EventListener() { @Override public void onEvent(RetroGameActivityViewModel.Event event) {
                switch (event) {
                    case CHEATS:
                        gameViewModel.openCheatsList();
                        break;
                    case RESET:
                        onReset();
                        break;
                    case APPLY_CONTROL_SETTINGS:
                        onControlSettings();
                        break;
                    // Saves with an empty completion listener; the analytics event is sent at
                    // once, not after the save finishes.
                    case SAVE_GAME:
                        onSaveGame();
                        EventLogger.INSTANCE.sendEvent(EventLogger.GAME_SAVE);
                        break;
                    case LOAD_SAVED_GAME:
                        onLoadSavedGame();
                        EventLogger.INSTANCE.sendEvent(EventLogger.GAME_LOAD);
                        break;
                    case SETTINGS_DISMISSED:
                        onSettingsDismissed();
                        break;
                    case ADS_DISMISSED:
                        onAdsDismissed();
                        break;
                    // Navigation happens first; an ad is only scheduled for later, and subscribers
                    // get none.
                    case OPEN_SETTINGS:
                        openSettings();
                        maybeShowAds();
                        EventLogger.INSTANCE.sendEvent(EventLogger.GAME_PAUSE);
                        EventLogger.INSTANCE.sendEvent(EventLogger.GAME_MENU);
                        break;
                    case EXIT:
                        onExit();
                        break;
                }
            }};
    /**
     * The instance of the {@link #AUTO_HIDE} runnable.
     */
    private final Runnable mHideRunnable = this::hide;
    /**
     * Set in initViewModels; navController stays null if the overlay host fragment is not found,
     * and openSettings, showPaywall and showGame then fail.
     */
    private FragmentGameViewModel gameViewModel;
    private FragmentMainViewModel mainViewModel;
    private NavController navController;
    private RetroGameActivityViewModel viewModel;
    private View mContentView;
    /**
     * Second half of show(), posted UI_ANIMATION_DELAY after the bars are revealed.
     */
    private final Runnable mShowPart2Runnable = () -> {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    };
    /**
     * Second half of hide(): on API 30+ the insets controller hides status and navigation bars,
     * and any exception there is swallowed, leaving the bars visible; older versions use the
     * legacy visibility flags.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    mContentView.getWindowInsetsController()
                            .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                } catch (Exception e) {

                }
            } else {
                // With IMMERSIVE_STICKY a swipe reveals the bars only for a moment, without
                // clearing these flags.
                mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    };

    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI.
     */
    private final View.OnTouchListener mDelayHideTouchListener = (view, motionEvent) -> {
        // A press restarts the auto-hide countdown; a release forwards a click for accessibility.
        // Returning false leaves the event for the view's own handling.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AUTO_HIDE) {
                    delayedHide(AUTO_HIDE_DELAY_MILLIS);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
            default:
                break;
        }
        return false;
    };

    /**
     * Starts this activity for the game file identified by the given CRC.
     */
    public static void loadGameFile(Activity activity, String hashCrc) {
        activity.startActivity(new Intent(activity, RetroGameActivity.class)
                .putExtra(EXTRA_FILE_CRC, hashCrc));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so the window is edge-to-edge before
        // content is laid out.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retro_game);

        // Must be assigned before any hide or show runnable runs, as they use it directly.
        mContentView = findViewById(R.id.content_view);

        // Delay hiding the system UI while the user interacts.
        mContentView.setOnTouchListener(mDelayHideTouchListener);

        System.gc();

        // Order matters: view models must exist before onStart registers eventListener on
        // viewModel, and setOrientation reads only preferences, so it can run last.
        initViewModels();
        initNavigation();
        setOrientation();
    }

    private void initNavigation() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.game_activity_overlay_host);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }
    }

    private void initViewModels() {
        ViewModelProvider provider = new ViewModelProvider(this);

        mainViewModel = provider.get(FragmentMainViewModel.class);
        // Lets the main view model follow this activity's lifecycle.
        getLifecycle().addObserver(mainViewModel);

        viewModel = provider.get(RetroGameActivityViewModel.class);
        gameViewModel = provider.get(FragmentGameViewModel.class);
        // Game view model events: a found save prompts a restore, a save request saves, and a
        // newly loaded game schedules an ad.
        gameViewModel.addFromParentViewListener(new FragmentGameViewModel.EventListener() { @Override public void onEvent(FragmentGameViewModel.Event event) {
            if (event == FragmentGameViewModel.Event.GAME_HAS_SAVE) {
                onSavedGameFound();
            } else if (event == FragmentGameViewModel.Event.SAVE_GAME) {
                onSaveGame();
            } else if (event == FragmentGameViewModel.Event.LOAD_NEW_GAME) {
                onStartGame();
            }
        }});
        SettingsViewModel settingsViewModel = provider.get(SettingsViewModel.class);
        // The settings view model's gamepad-option and game-option callbacks go to the activity
        // view model.
        settingsViewModel.setGamePadOptionsChangeListener(viewModel);
        settingsViewModel.setGameOptionsClickListener(viewModel);
    }

    /**
     * Sends the after-start ad action 5000 ms later on the current thread's looper; with no looper
     * nothing is sent.
     */
    private void onStartGame() {
        Looper looper = Looper.myLooper();
        if (looper != null)
            new Handler(looper).postDelayed(() -> BusinessController.sendAdAction(BusinessController.AdPlace.AFTER_START_GAME, getApplication()), 5000);
    }

    private void onAdsDismissed() {
        showGame();
    }

    private void openSettings() {
        navController.navigate(R.id.fragmentSettingsHolder);
    }

    /**
     * Subscribers skip ads; otherwise the pause ad is requested 600 ms after the settings overlay
     * opens.
     */
    private void maybeShowAds() {
        if (viewModel.isSubscribed()) {
            return;
        }
        Looper looper = Looper.myLooper();
        if (looper != null)
            new Handler(looper).postDelayed(() -> {
                mainViewModel.maybeShowAds(BusinessController.AdPlace.ACTION_GAME_PAUSE, this);
            }, 600);
    }

    /**
     * Returns Kotlin's Unit so Kotlin callers can use it as a Unit-returning function. It either
     * launches the paywall activity or marks a dialog shown and opens the paywall fragment.
     */
    public Unit showPaywall() {
        if (BuildHelper.showRevenueCatPaywall) {
            launchPaywallActivity();
        } else {
            viewModel.onDialogShowed();
            navController.navigate(R.id.fragmentPaywallHolder);
        }
        return Unit.INSTANCE;
    }

    private void onSettingsDismissed() {
        showGame();
    }

    /**
     * Only acts when an overlay other than the empty one is on top: it is popped, then
     * fragmentEmpty is pushed. Example: settings showing → pop settings → navigate to empty;
     * already empty or no destination → no change.
     */
    private void showGame() {
        if (navController.getCurrentDestination() != null &&
                navController.getCurrentDestination().getId()
                        != R.id.fragmentEmpty) {
            navController.popBackStack();
            navController.navigate(R.id.fragmentEmpty);
        }
    }

    /**
     * Exit prompt: save then finish, or finish without saving.
     */
    private void onExit() {
        viewModel.onDialogShowed();
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_exit)
                .setTitle(R.string.exit_game_question)
                .setPositiveButton(R.string.dialog_save, (di, i) -> saveGameAndFinish())
                .setNegativeButton(R.string.dialog_no_save, (di, i) -> finish())
                .setOnDismissListener(viewModel.getDialogDismissListener())
                .show();
    }

    /**
     * Every exit path, including both dialog buttons, passes through here, so the exit event is
     * logged once per finish call.
     */
    @Override
    public void finish() {
        EventLogger.INSTANCE.sendEvent(EventLogger.GAME_EXIT);
        System.gc();
        super.finish();
    }

    /**
     * Finishes on error as well as success, so a failed save does not block leaving the game.
     */
    private void saveGameAndFinish() {
        saveGame(new OnCompleteListener() {
            @Override
            public void onComplete() {
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.addEventListener(eventListener);
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop so no event is handled after the activity stops.
        viewModel.removeEventListener();
        super.onStop();
    }

    /**
     * Confirmation before resetting; cancel only dismisses, which still fires the shared dismiss
     * listener.
     */
    private void onReset() {
        viewModel.onDialogShowed();
        new AlertDialog.Builder(this)
                .setTitle(R.string.reset_game_question)
                .setPositiveButton(android.R.string.ok, (di, i) -> gameViewModel.resetGame())
                .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                .setOnDismissListener(viewModel.getDialogDismissListener())
                .show();
    }

    /**
     * Offered when the game view model reports an existing save; OK loads it.
     */
    private void onSavedGameFound() {
        viewModel.onDialogShowed();
        new AlertDialog.Builder(this)
                .setTitle(R.string.restore_game_question)
                .setPositiveButton(android.R.string.ok, (di, i) -> onLoadSavedGame())
                .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                .setOnDismissListener(viewModel.getDialogDismissListener())
                .show();
    }

    /**
     * Orientation is reapplied first because the control settings may have changed the stored
     * mode.
     */
    private void onControlSettings() {
        setOrientation();
        gameViewModel.onControlSettings();
    }

    /**
     * Stored mode 0 means unspecified, 1 landscape and 2 portrait; any other value falls through
     * to unspecified. The request is only made when it differs from the current one.
     */
    private void setOrientation() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplication());
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        int genSettingsOrientation = prefs
                .getInt(FragmentControlSettings.ORIENTATION_MODE_TAG, 0);
        switch (genSettingsOrientation) {
            case 0:
                orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                break;
            case 1:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 2:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (orientation != getRequestedOrientation()) {
            setRequestedOrientation(orientation);
        }
    }

    private void onLoadSavedGame() {
        loadSavedGame();
    }

    private void loadSavedGame() {
        gameViewModel.loadSavedGame();
    }

    private void onSaveGame() {
        saveGame();
    }

    private void saveGame() {
        saveGame(null);
    }

    /**
     * A null listener becomes OnCompleteListener.EMPTY so both callbacks can call it without
     * checks; the toast is shown before the caller is notified.
     */
    private void saveGame(@Nullable final OnCompleteListener completeListener) {
        final OnCompleteListener listener;
        if (completeListener == null) {
            listener = OnCompleteListener.EMPTY;
        } else {
            listener = completeListener;
        }
        gameViewModel.saveState(new OnCompleteListener() {
            @Override
            public void onComplete() {
                Toast.makeText(RetroGameActivity.this, R.string.game_saved, Toast.LENGTH_SHORT)
                        .show();
                listener.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(RetroGameActivity.this,
                        getString(R.string.error) + throwable.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
                listener.onError(throwable);
            }
        });
    }

    /**
     * When the empty overlay is on top, back opens the exit prompt instead; otherwise default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        NavDestination currentDestination = Navigation.findNavController(this,
                R.id.game_activity_overlay_host).getCurrentDestination();
        if (currentDestination != null
                && currentDestination.getId() == R.id.fragmentEmpty) {
            onExit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Hides the bars 100 ms after resuming, through the same cancellable runnable as touch delays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Hide the system UI shortly after resuming.
        delayedHide(100);
    }

    /**
     * Action bar goes first; any pending show is cancelled and the system bars are hidden
     * UI_ANIMATION_DELAY later.
     */
    private void hide() {
        // Hide UI first
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    @SuppressLint("InlinedApi")
    private void show() {
        // Show the system bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                mContentView.getWindowInsetsController()
                        .show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            } catch (Exception e) {

            }
        } else {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        // Cancels a pending bar hide so it cannot undo this show.
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
    }

    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private void delayedHide(int delayMillis) {
        // Only one hide is ever pending. Example: a touch at 0 ms schedules a hide at 1500 ms;
        // another touch at 1000 ms cancels it and the hide runs at 2500 ms.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }
}
