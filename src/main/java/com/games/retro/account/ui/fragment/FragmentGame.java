/*
 * Runs one emulated game inside a host activity and owns its screen: the game view, the on-screen
 * pad, the pad tuner, and one shared slot panel that serves as the save list, the load list or the
 * cheat list. onCreate fetches two view models scoped to the activity. onViewCreated binds the
 * views and asks the game view model to load the game whose CRC came in the activity intent.
 * Between onStart and onStop, the view model sends Event values to eventListener, which routes
 * each one to a handler here. Auto-save and sound flags live in the default SharedPreferences and
 * are applied again whenever control settings change.
 */
package com.games.retro.account.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.Const;
import com.games.library.utils.EventLogger;
import com.games.library.utils.java.DateTimeUtils;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.R;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.GameSystem;
import com.games.retro.account.ui.activity.BaseActivity;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.activity.RetroGameActivity;
import com.games.retro.account.ui.adapter.CheatCodeAdapter;
import com.games.retro.account.ui.adapter.SlotAdapter;
import com.games.retro.account.ui.dialogs.AlertView;
import com.games.retro.account.ui.fragment.game_settings.FragmentControlSettings;
import com.games.retro.account.ui.model.FragmentGameViewModel;
import com.games.retro.account.ui.model.FragmentMainViewModel;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.account.ui.view.GamePadTunerView;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.ui.view.ViewSaveStateHelper;
import com.games.retro.account.utils.game_core.RetroGameView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FragmentGame extends Fragment {
    /**
     * Both view models come from the host activity's ViewModelProvider in onCreate, so other
     * fragments of the same activity share them and they outlive this fragment's view.
     */
    private FragmentGameViewModel viewModel;
    private FragmentMainViewModel mainViewModel;
    private SharedPreferences prefs;
    /**
     * At most one confirmation dialog is kept at a time: openSaveSlots dismisses the previous one
     * before building a new one, and onDestroyView dismisses whatever is still open.
     */
    private AlertView alertView;

    /**
     * These four views form the one slot panel reused by save, load and cheat modes, so each mode
     * sets the visibility of every part it needs rather than relying on the last mode's state.
     */
    private View cheatsAdd;
    private View slotLayout;
    private TextView slotTitle;
    private RecyclerView slotList;

    private GamePadView gamePadView;
    private GamePadTunerView gamePadTunerView;
    private RetroGameView gameView;

    private View btnOptions;

    public FragmentGame() {
        super(R.layout.fragment_game);
    }

    /**
     * Runs during construction, after Fragment has created its lifecycle, and relies on androidx
     * backing getLifecycle with a LifecycleRegistry. onPauseGame and onResumeGame push events into
     * this registry by hand, and the same registry is handed to gameView.loadGame.
     */
    LifecycleRegistry mLifecycle = (LifecycleRegistry) getLifecycle();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog and both game-view timers are stopped here so that none of them keeps acting
        // on a view hierarchy that no longer exists.
        if (alertView != null) alertView.dismiss();
        if (gameView != null) {
            gameView.destroyTimer();
            gameView.destroyInterruptTimer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity scoping makes these the same instances the activity and its other
        // fragments see.
        viewModel = new ViewModelProvider(requireActivity()).get(FragmentGameViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(FragmentMainViewModel.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initUI must come first, because updateOrientation casts the layout params of views it
        // looks up, and later event handlers touch gameView.
        initUI(view);
        startGame();
        updateOrientation(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reached when the host activity handles orientation changes itself instead of being
        // recreated, so margins are adjusted in place.
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig.orientation);
    }

    /**
     * Portrait gives the pad and tuner a top margin of game_pad_margin_top_vertical and the
     * options button menu_margin_top_vertical. Landscape gives the pad and tuner 0 and the button
     * menu_margin_top.
     */
    private void updateOrientation(int orientation) {
        ((ConstraintLayout.LayoutParams) gamePadView.getLayoutParams()).topMargin =
                orientation == Configuration.ORIENTATION_PORTRAIT ? getResources().getDimensionPixelOffset(R.dimen.game_pad_margin_top_vertical) : 0;
        ((ConstraintLayout.LayoutParams) gamePadTunerView.getLayoutParams()).topMargin =
                orientation == Configuration.ORIENTATION_PORTRAIT ? getResources().getDimensionPixelOffset(R.dimen.game_pad_margin_top_vertical) : 0;
        ((ConstraintLayout.LayoutParams) btnOptions.getLayoutParams()).topMargin =
                getResources().getDimensionPixelOffset(orientation == Configuration.ORIENTATION_PORTRAIT ? R.dimen.menu_margin_top_vertical : R.dimen.menu_margin_top);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events and pad input are wired only while the fragment is started, so nothing the view
        // model emits while stopped reaches these handlers.
        viewModel.addEventListener(eventListener);
        gamePadView.setGamePadListener(viewModel.getGamePadListener());
    }

    @Override
    public void onStop() {
        // Listeners are detached before super.onStop, mirroring the order in onStart.
        viewModel.removeEventListener();
        gamePadView.removeGamePadListener();
        super.onStop();
    }

    private void startGame() {
        // The CRC extra is passed through unchecked; a missing extra reaches loadGame as null.
        String crc = requireActivity().getIntent().getStringExtra(RetroGameActivity.EXTRA_FILE_CRC);
        viewModel.loadGame(crc);
    }

    private final FragmentGameViewModel.EventListener eventListener = new FragmentGameViewModel.EventListener() {
        @Override
        public void onEvent(FragmentGameViewModel.Event event) {
            // Each Event maps to exactly one handler, and values not listed are ignored.
            switch (event) {
                case ERROR:
                    // The message is read from the view model at the moment the ERROR event
                    // arrives.
                    onError(viewModel.getErrorMessage());
                    break;
                case APPLY_CONTROL_SETTINGS:
                    onControlSettings();
                    break;
                case LOAD_NEW_GAME:
                    onLoadNewGame();
                    break;
                case RESET:
                    onReset();
                    break;
                case PAUSE_GAME:
                    onPauseGame();
                    break;
                case RESUME_GAME:
                    onResumeGame();
                    break;
                case SAVE_GAME:
                    onSaveGame();
                    break;
                case LOAD_SAVED_GAME:
                    onLoadSavedGame();
                    break;
                case OPEN_CHEAT_CODES:
                    openCheatCodes();
                    break;
                case OPEN_CONTROL_TUNER:
                    openControlTuner();
                    break;
            }
        }

        @Override
        public void onControlEvent(RetroGameView.ControlEvent controlEvent) {
            // Vibration is decided before the event is forwarded, so feedback does not wait on the
            // game view.
            viewModel.checkEventForVibration(controlEvent);
            gameView.handleControlEvent(controlEvent);
        }
    };

    private void runInterruption() {
        gameView.startInterrupt(BusinessImpl.getInstance().INTERRUPT_TIMEOUT, () -> {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    onPauseGame();
                    mainViewModel.executeAdForPlace(BusinessController.AdPlace.ACTION_INTERRUPTION, activity, new OnCompleteListener() {
                        @Override
                        public void openSubscriptions() {
                            ((BaseActivity) activity).getCurrentOfferingForPlacement("game_interruption", ((RetroGameActivity) activity)::showPaywall);
                            runInterruption();
                        }

                        @Override
                        public void onComplete() {
                            runInterruption();
                        }
                    });
                });
            }
            return Unit.INSTANCE;
        });
    }

    private void onPauseGame() {
        // Drives this fragment's own registry to paused by hand; this is separate from the system
        // calling onPause.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResumeFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the fragment pauses, the current time is stored under the last-ad-open-app key
        // before the view model is told.
        Prefs.getInstance().saveLong(System.currentTimeMillis(), Prefs.LAST_AD_OPEN_APP_TIME_TAG);
        viewModel.onPauseFragment();
    }

    private void onResumeGame() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    private void openControlTuner() {
        // Calls this fragment's own onPause directly, which stores the timestamp and pauses the
        // view model. The tuner's done listener in onLoadNewGame calls onResume to undo it.
        onPause();
        gamePadView.setVisibility(View.INVISIBLE);
        btnOptions.setVisibility(View.INVISIBLE);
        gamePadTunerView.refreshControlsAvailability();
        gamePadTunerView.setVisibility(View.VISIBLE);
    }

    private void initUI(View view) {
        slotLayout = view.findViewById(R.id.game_slots_layout);
        slotTitle = view.findViewById(R.id.game_slots_title);
        slotList = view.findViewById(R.id.game_slots);

        gameView = view.findViewById(R.id.game_view);
        gamePadView = view.findViewById(R.id.game_pad);
        // The pad starts on a fixed system constant here; only the tuner is switched to the loaded
        // game's system in onLoadNewGame.
        gamePadView.setSystem(Const.SYSTEM_PSP);
        // One click listener serves both pad buttons and tells them apart by view id.
        gamePadView.setOnViewClickListener(v -> {
            if (v.getId() == R.id.btn_load) {
                viewModel.onLoadGameClicked();
            } else if (v.getId() == R.id.btn_save2) {
                viewModel.onSaveGameClicked();
            }
        });
        cheatsAdd = view.findViewById(R.id.add_new_code);

        view.findViewById(R.id.game_slots_close).setOnClickListener(v -> closeSlots());

        // Opens the paywall through the same "game_interruption" placement used elsewhere; nothing
        // happens once the fragment is detached.
        view.findViewById(R.id.game_save_ads_btn).setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).getCurrentOfferingForPlacement(
                        "game_interruption",
                        ((RetroGameActivity) activity)::showPaywall);
            }
        });

        gamePadTunerView = view.findViewById(R.id.game_pad_tuner);
        btnOptions = view.findViewById(R.id.btn_options2);
        // Both calls need slotLayout and gameView, which are assigned above. checkAutoSave starts
        // or stops the timer from the stored flag.
        initAutoSave();
        checkAutoSave();

        btnOptions.setOnClickListener(this::switchOptions);
    }

    private void onLoadNewGame() {
        try {
            // A failed load is caught and shown as a toast, and changeSound is then skipped. The
            // tuner setup and pad listener below still run either way.
            gameView.loadGame(viewModel.getCorePath(), viewModel.getGamePath(), mLifecycle, GameSystem.Companion.findById(viewModel.getCurrentSystem()));
            changeSound();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(requireActivity(), getString(R.string.error) + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        gamePadTunerView.setSystem(viewModel.getCurrentSystem());
        // Done reverses openControlTuner: it hides the tuner, rebuilds the pad from its saved view
        // states and positions, shows the options button and calls onResume to pair the earlier
        // onPause.
        gamePadTunerView.setOnDoneClickListener(new GamePadTunerView.OnDoneClickListener() {
            @Override
            public void onDone() {
                gamePadTunerView.setVisibility(View.INVISIBLE);
                gamePadView.resetViews();
                gamePadView.restoreSavedViewStates();
                gamePadView.setVisibility(View.VISIBLE);
                new ViewSaveStateHelper().restoreSavedPositions(requireView());
                btnOptions.setVisibility(View.VISIBLE);
                onResume();
            }
        });
        // Reattached here as well as in onStart, so the pad is wired right after a game loads.
        gamePadView.setGamePadListener(viewModel.getGamePadListener());
        // hasSavedProgress is checked once per load so the view model can react to an existing
        // save.
        if (gameView.hasSavedProgress()) viewModel.gameHasSave();
    }

    /**
     * Shared close path for all three panel modes: it hides both the add-cheat button and the
     * panel, then resumes the view model.
     */
    private void closeSlots() {
        cheatsAdd.setVisibility(View.GONE);
        slotLayout.setVisibility(View.GONE);
        viewModel.onResumeFragment();
    }

    private void onLoadSavedGame() {
        // The game is paused through the view model before the panel is shown, and closeSlots
        // resumes it.
        viewModel.onPauseFragment();
        slotTitle.setText(R.string.load_progress);
        handleGameSaveAds(false);
        slotLayout.findViewById(R.id.game_auto_save).setVisibility(View.VISIBLE);
        slotLayout.findViewById(R.id.placeholder_cheats).setVisibility(View.GONE);
        slotList.setVisibility(View.VISIBLE);
        updateAutoSave(slotLayout.findViewById(R.id.game_auto_save));
        slotLayout.setVisibility(View.VISIBLE);

        // The list shows getAllSlots(true), while the auto-save row reads getAllSlots(false).
        // Picking a slot closes the panel first, and only failures are reported, as a toast.
        slotList.setAdapter(new SlotAdapter(gameView.getAllSlots(true), (file, position) -> {
            closeSlots();
            gameView.loadFromSlot(file, new OnCompleteListener() {
                @Override
                public void onError(Throwable throwable) {
                    Toast.makeText(requireActivity(), getString(R.string.error) + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }));
    }

    private void onControlSettings() {
        // Re-applies every preference-driven setting at once. Both the control-settings event and
        // the auto-save switch use this path.
        viewModel.maybeVibrate();
        gamePadView.refreshControlsAvailability();
        // enable/disable autoSave
        checkAutoSave();
        // enable/disable sounds
        changeSound();
    }

    private void checkAutoSave() {
        // Starts or stops auto-save. It is re-run whenever control settings are applied.
        if (prefs.getBoolean("auto_save_mode_tag", false)) {
            gameView.startAutoSave();
        } else {
            gameView.destroyTimer();
        }
    }

    private void onReset() {
        gameView.reset();
    }

    private void onSaveGame() {
        // The game is paused first. Subscribers go straight to the slot list; others see an ad for
        // BEFORE_SAVE, and the slots open only from onComplete. The paywall branch leaves the
        // slots closed.
        onPauseGame();
        if (mainViewModel.isSubscribed()) {
            openSaveSlots();
        } else {
            mainViewModel.executeAdForPlace(
                    BusinessController.AdPlace.BEFORE_SAVE,
                    requireActivity(),
                    new OnCompleteListener() {
                        @Override
                        public void openSubscriptions() {
                            ((RetroGameActivity) requireActivity()).showPaywall();
                        }

                        @Override
                        public void onComplete() {
                            openSaveSlots();
                        }
                    }
            );
        }
    }

    private void handleGameSaveAds(Boolean isCheats) {
        // Example: in save or load mode with no subscription, the ad strip is visible and the
        // cheat tutorial is gone. In cheat mode, the ad strip is gone and the tutorial is visible,
        // whatever the subscription.
        slotLayout.findViewById(R.id.save_ads_layout).setVisibility(!isCheats && !mainViewModel.isSubscribed() ? View.VISIBLE : View.GONE);
        slotLayout.findViewById(R.id.cheat_tutorial_layout).setVisibility(!isCheats ? View.GONE : View.VISIBLE);
    }

    private void initAutoSave() {
        // Built once from initUI, so the lock icon and crown reflect the subscription state at
        // view creation.
        View autoSave = slotLayout.findViewById(R.id.game_auto_save);
        ((TextView) autoSave.findViewById(R.id.file_name)).setText("Autosave slot");
        autoSave.findViewById(R.id.lock).setVisibility(mainViewModel.isSubscribed() ? View.GONE : View.VISIBLE);
        SwitchCompat autoSlot = autoSave.findViewById(R.id.auto_slot);
        autoSlot.setVisibility(View.VISIBLE);
        autoSlot.setCompoundDrawablesRelativeWithIntrinsicBounds(
                mainViewModel.isSubscribed() ? 0 : R.drawable.ic_crown,
                0, 0, 0
        );
        // Uses the same "auto_save_mode_tag" key that checkAutoSave reads, defaulting to off.
        autoSlot.setChecked(prefs.getBoolean("auto_save_mode_tag", false));
        autoSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_AUTOSAVE);
                // Subscribers persist the choice, then onControlSettings starts or stops the
                // auto-save timer to match.
                if (mainViewModel.isSubscribed()) {
                    prefs.edit().putBoolean("auto_save_mode_tag", isChecked).apply();
                    onControlSettings();
                } else {
                    // For non-subscribers the switch is forced back off with the listener
                    // detached, so the revert does not fire this callback again, logging and
                    // opening the paywall a second time. The same listener is then put back.
                    autoSlot.setOnCheckedChangeListener(null);
                    autoSlot.setChecked(false);
                    autoSlot.setOnCheckedChangeListener(this);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ((BaseActivity) activity).getCurrentOfferingForPlacement("game_autosave_switch", ((RetroGameActivity) activity)::showPaywall);
                    }
                }
            }
        });

        updateAutoSave(autoSave);
    }

    private void updateAutoSave(View view) {
        TextView noData = view.findViewById(R.id.file_no_data);
        ImageView saveStateImage = view.findViewById(R.id.file_image);
        TextView saveStateDate = view.findViewById(R.id.file_date);

        // The false flag selects the auto-save files rather than the manual slots shown in the
        // slot lists.
        List<File> autoFiles = gameView.getAllSlots(false);

        if (!autoFiles.isEmpty()) {
            // show the date of the first auto-save file
            File slot = null;
            try {
                // Only the first file's lastModified is shown, formatted by DateTimeUtils.
                slot = autoFiles.get(0);
            } catch (IndexOutOfBoundsException ignore) {
            }
            saveStateDate.setText(slot != null ? DateTimeUtils.getFormattedDate(slot.lastModified()) : "");
        } else {
            saveStateDate.setText("");
        }

        // Visibility follows the date text. With no auto files the text is "", so the no-data
        // label shows and the image hides; a non-empty date does the reverse.
        noData.setVisibility(saveStateDate.getText().length() > 0 ? View.GONE : View.VISIBLE);
        saveStateImage.setVisibility(saveStateDate.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void openSaveSlots() {
        slotTitle.setText(R.string.save_progress);
        handleGameSaveAds(false);
        slotLayout.findViewById(R.id.game_auto_save).setVisibility(View.VISIBLE);
        slotLayout.findViewById(R.id.placeholder_cheats).setVisibility(View.GONE);
        slotList.setVisibility(View.VISIBLE);
        updateAutoSave(slotLayout.findViewById(R.id.game_auto_save));
        slotLayout.setVisibility(View.VISIBLE);

        // A null file marks an empty slot, which is written at once; an occupied slot asks for
        // overwrite confirmation first.
        slotList.setAdapter(new SlotAdapter(gameView.getAllSlots(true), (file, position) -> {
            if (file == null) {
                gameView.saveToSlot(position, viewModel.getWorkCompleteListener(), false);
                closeSlots();
            } else {
                // Replaces any dialog still open so only one confirmation is live.
                if (alertView != null) alertView.dismiss();
                alertView = new AlertView(
                        requireActivity(),
                        getString(R.string.confirm_title),
                        getString(R.string.confirm_text),
                        R.string.confirm,
                        android.R.string.cancel,
                        v -> {
                            // Confirm saves into the chosen position, then closes the panel and
                            // dialog; cancel closes both without saving.
                            gameView.saveToSlot(position, viewModel.getWorkCompleteListener(), false);
                            closeSlots();
                            if (alertView != null) alertView.dismiss();
                        },
                        v -> {
                            closeSlots();
                            if (alertView != null) alertView.dismiss();
                        }
                );
            }
        }));
    }

    private void onError(String message) {
        // An empty or null message falls back to the generic cannot-start text. Either way the
        // user is sent back to MainActivity and this activity finishes.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), R.string.cannot_start_game, Toast.LENGTH_SHORT).show();
        }
        requireActivity().startActivity(new Intent(requireActivity(), MainActivity.class));
        requireActivity().finish();
    }

    private void switchOptions(View view) {
        Intent intent = new Intent(RetroGameActivityViewModel.ACTION_SETTINGS_CLICKED);
        // setPackage limits delivery of the settings broadcast to receivers inside this app.
        intent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(intent);
    }

    private void changeSound() {
        // Defaults to true, so sound is on until the user turns it off.
        boolean audioEnabled = prefs.getBoolean(FragmentControlSettings.SOUND_ON_MODE_TAG, true);
        gameView.setAudioEnabled(audioEnabled);
    }

    private void openAddCheat(RetroGameView.CheatCode cheatCode) {
        FrameLayout slotCheats = slotLayout.findViewById(R.id.cheats_container);
        // inflate with a root attaches the new layout to the container and returns the container,
        // so old content is removed first to stop forms stacking up.
        slotCheats.removeAllViews();
        slotCheats.setVisibility(View.VISIBLE);
        View viewCheat = LayoutInflater.from(requireActivity()).inflate(R.layout.item_add_cheat_code, slotCheats);
        TextView title = viewCheat.findViewById(R.id.cheat_title);
        title.setText(cheatCode == null ? R.string.add_new_code : R.string.edit_code);
        EditText cheatName = viewCheat.findViewById(R.id.cheat_name);
        EditText cheatCodeView = viewCheat.findViewById(R.id.cheat_code);
        if (cheatCode != null) {
            cheatName.setText(cheatCode.getName());
            cheatCodeView.setText(cheatCode.getCode());
        }

        viewCheat.findViewById(R.id.cheat_close).setOnClickListener(v -> slotCheats.setVisibility(View.GONE));
        viewCheat.findViewById(R.id.cheat_save).setOnClickListener(v -> {
            // Name and code are checked in that order; the first blank one gets focus and a toast,
            // and nothing is saved.
            if (cheatName.getText().toString().isBlank()) {
                cheatName.requestFocus();
                Toast.makeText(requireActivity(), R.string.enter_code_name, Toast.LENGTH_LONG).show();
            } else if (cheatCodeView.getText().toString().isBlank()) {
                cheatCodeView.requestFocus();
                Toast.makeText(requireActivity(), R.string.enter_code_hint, Toast.LENGTH_LONG).show();
            } else {
                // The new entry is unchecked, with trimmed text and an empty first argument. The
                // edited original, or null when adding, goes alongside it, and the list is then
                // reopened to show the change.
                viewModel.addCheatCode(new RetroGameView.CheatCode("", cheatName.getText().toString().trim(), cheatCodeView.getText().toString().trim(), false), cheatCode);
                slotCheats.setVisibility(View.GONE);
                openCheatCodes();
            }
        });
    }

    private void openCheatCodes() {
        // Pauses via the view model; closeSlots resumes it.
        viewModel.onPauseFragment();
        slotTitle.setText(R.string.cheat_codes);
        handleGameSaveAds(true);
        slotLayout.findViewById(R.id.game_auto_save).setVisibility(View.GONE);
        slotLayout.setVisibility(View.VISIBLE);
        cheatsAdd.setVisibility(View.VISIBLE);

        ArrayList<RetroGameView.CheatCode> list = viewModel.getCheatsList();
        cheatsAdd.setOnClickListener(v -> openAddCheat(null));
        CheatCodeAdapter adapter = new CheatCodeAdapter(list, new CheatCodeAdapter.SlotSelectedListener() {
            @Override
            public void onItemSelected(RetroGameView.CheatCode cheatCode, int position) {
                // Each tap flips one entry, redraws only its row, persists the whole list and
                // pushes the whole list to the game view.
                cheatCode.setChecked(!cheatCode.isChecked());
                if (slotList.getAdapter() != null)
                    slotList.getAdapter().notifyItemChanged(position);
                viewModel.saveSelectedCodes(list);
                gameView.setCheatCodes(list);
            }

            @Override
            public void onItemEdit(RetroGameView.CheatCode cheatCode, int position) {
                openAddCheat(cheatCode);
            }
        });
        slotList.setAdapter(adapter);
        // An empty list hides the RecyclerView and shows the cheats placeholder instead.
        slotList.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        slotLayout.findViewById(R.id.placeholder_cheats).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
