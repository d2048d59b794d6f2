/*
 * Runs the in-game settings menu: save, load, reset, exit and cheats actions, switches for hidden
 * controls, sound and auto-save, and pick-lists for extra buttons, vibration and orientation.
 * Settings use the preference keys from FragmentControlSettings in default SharedPreferences and
 * are reported to the activity-scoped SettingsViewModel, while game actions reach that view model
 * as GameMenuItem values before the overlay host navigates up. Views are found in onViewCreated,
 * switch states are applied in onViewStateRestored, and the premium badge on save is refreshed in
 * onResume from the subscription state. Auto-save stays on only for subscribers; for others the
 * switch is reset and a paywall is requested.
 */
package com.games.retro.account.ui.fragment.game_settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.ui.activity.BaseActivity;
import com.games.retro.account.ui.activity.RetroGameActivity;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.account.ui.model.SettingsViewModel;
import com.games.retro.build.BuildHelper;

public class FragmentGameSettings extends Fragment implements View.OnClickListener {
    private SwitchCompat switchAuto, switchSound, switchHide;
    private View extraButtonsItem, premiumImage;
    private TextView vibroModeName, orientationName, extrabuttonName;
    private String[] extraButtonsModeSet, vibroModeSet, orientationSet;
    private SettingsViewModel settingsViewModel;
    private SharedPreferences prefs;

    public FragmentGameSettings() {
        super(R.layout.fragment_settings_game);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so it is the same instance the control settings screen uses.
        settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        extraButtonsModeSet = getResources().getStringArray(R.array.extra_buttons_mode);
        vibroModeSet = getResources().getStringArray(R.array.vibro_mode);
        orientationSet = getResources().getStringArray(R.array.orientation_mode);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tune_controls_btn).setOnClickListener(this);
        view.findViewById(R.id.control_options_btn).setOnClickListener(this);
        view.findViewById(R.id.close_options_btn).setOnClickListener(this);
        view.findViewById(R.id.save_game_btn).setOnClickListener(this);
        view.findViewById(R.id.load_game_btn).setOnClickListener(this);
        view.findViewById(R.id.reset_game_btn).setOnClickListener(this);
        view.findViewById(R.id.close_game_btn).setOnClickListener(this);
        // Badge next to save, shown to users without a subscription; its visibility is set in
        // onResume.
        premiumImage = view.findViewById(R.id.iv_save_premium);
        view.findViewById(R.id.previous_orientation).setOnClickListener(this);
        view.findViewById(R.id.next_orientation).setOnClickListener(this);
        view.findViewById(R.id.previous_extra_btn).setOnClickListener(this);
        view.findViewById(R.id.next_extra_btn).setOnClickListener(this);

        view.findViewById(R.id.next_vibro).setOnClickListener(this);
        view.findViewById(R.id.previous_vibro).setOnClickListener(this);
        view.findViewById(R.id.open_cheats_btn).setOnClickListener(this);


        switchHide = view.findViewById(R.id.sw_hide_ctrls);
        switchAuto = view.findViewById(R.id.sw_auto_ctrls);
        switchSound = view.findViewById(R.id.sound_ctrls);

        extraButtonsItem = view.findViewById(R.id.extraButtonsItem);

        extrabuttonName = view.findViewById(R.id.extra_btn_name);

        orientationName = view.findViewById(R.id.orientation_name);

        vibroModeName = view.findViewById(R.id.vibro_mode_name);

        // Switches are not set here; checkSwitch runs in onViewStateRestored, so the values from
        // prefs win over any restored switch state.
        fillModeNames();
        // Back navigates up from this view's nav controller. An exception is ignored and leaves
        // the screen open. The callback is tied to the view lifecycle, so it goes with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    NavController navController = Navigation.findNavController(view);
                    navController.navigateUp();
                } catch (Exception ignored) {

                }

            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        checkSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPremiumView();
    }

    /**
     * Re-evaluated on every resume, so a subscription change made while the screen was paused
     * shows when it returns.
     */
    private void checkPremiumView() {
        premiumImage.setVisibility(settingsViewModel.isSubscribed() ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.close_console_options_btn) {
            NavController navController = Navigation.findNavController(v);
            navController.navigateUp();
        } else if (vId == R.id.previous_extra_btn) {
            changeExtraButtonMode(-1);

        } else if (vId == R.id.next_extra_btn) {
            changeExtraButtonMode(1);

        } else if (vId == R.id.previous_orientation) {
            changeOrientationMode(-1);
        } else if (vId == R.id.next_orientation) {
            changeOrientationMode(1);

        } else if (vId == R.id.previous_vibro) {
            changeVibroMode(-1);
        } else if (vId == R.id.next_vibro) {
            changeVibroMode(1);
        } else {
            try {
                if (vId == R.id.tune_controls_btn) {

                    // Same package-limited tuner broadcast as on the control settings screen,
                    // followed by closing the overlay.
                    Intent intent = new Intent(RetroGameActivityViewModel.ACTION_SHOW_CONTROLS_TUNER);
                    intent.setPackage(requireActivity().getPackageName());
                    requireActivity().sendBroadcast(intent);

                    NavController navController = Navigation.findNavController(requireActivity(), R.id.game_activity_overlay_host);
                    navController.navigateUp();
                    return;
                }
                if (vId == R.id.control_options_btn) {
                    NavController navController = Navigation.findNavController(v);
                    // Moves to the control settings screen within this nav graph instead of
                    // closing the overlay.
                    navController.navigate(R.id.action_fragmentSettingsGame_to_fragmentSettingsControl);
                    return;
                }
            } catch (Exception ignored) {
                // A navigation failure ends the click here, so the overlay stays open.
                return;
            }
            if (vId == R.id.open_cheats_btn) {
                // Cheats logs its own event before notifying the view model; the other game
                // actions only notify it.
                EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_CHEATS);
                settingsViewModel.onGameMenuItemClicked(SettingsViewModel.GameMenuItem.CHEATS);
            } else if (vId != R.id.close_options_btn) {
                if (vId == R.id.save_game_btn) {
                    settingsViewModel.onGameMenuItemClicked(SettingsViewModel.GameMenuItem.SAVE);
                } else if (vId == R.id.load_game_btn) {
                    settingsViewModel.onGameMenuItemClicked(SettingsViewModel.GameMenuItem.LOAD);
                } else if (vId == R.id.reset_game_btn) {
                    settingsViewModel.onGameMenuItemClicked(SettingsViewModel.GameMenuItem.RESET);
                } else if (vId == R.id.close_game_btn) {
                    settingsViewModel.onGameMenuItemClicked(SettingsViewModel.GameMenuItem.EXIT);
                }
            }
            // Closes the menu after the chosen action, or on its own for the close button.
            NavController navController = Navigation.findNavController(requireActivity(), R.id.game_activity_overlay_host);
            navController.navigateUp();

        }
    }

    private void checkSwitch() {
        // Each switch gets its saved state after the view's own state is restored and before its
        // listener is attached, so neither the restore nor the initial setChecked logs or writes.
        // Sound defaults to on; the other switches default to off.
        switchHide.setChecked(prefs.getBoolean(FragmentControlSettings.HIDDEN_CONTROLS_MODE_TAG, false));
        switchHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Logs only that the switch changed, unlike the control settings screen, which also
            // sends the new value.
            EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_HIDE_ELEMENTS);
            prefs.edit().putBoolean(FragmentControlSettings.HIDDEN_CONTROLS_MODE_TAG, isChecked).apply();
            settingsViewModel.onControlSettingsChanged(FragmentControlSettings.HIDDEN_CONTROLS_MODE_TAG);

        });
        switchSound.setChecked(prefs.getBoolean(FragmentControlSettings.SOUND_ON_MODE_TAG, true));
        switchSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.edit().putBoolean(FragmentControlSettings.SOUND_ON_MODE_TAG, isChecked).apply();
            settingsViewModel.onControlSettingsChanged(FragmentControlSettings.SOUND_ON_MODE_TAG);

        });


        switchAuto.setChecked(prefs.getBoolean(FragmentControlSettings.AUTO_SAVE_MODE_TAG, false));
        // An anonymous class rather than a lambda, so this inside it refers to the listener and
        // can be re-attached after the reset.
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_AUTOSAVE);
                // Subscribers get the new value saved and reported; nothing is written for others.
                if (settingsViewModel.isSubscribed()) {
                    prefs.edit().putBoolean(FragmentControlSettings.AUTO_SAVE_MODE_TAG, isChecked).apply();
                    settingsViewModel.onControlSettingsChanged(FragmentControlSettings.AUTO_SAVE_MODE_TAG);
                } else {
                    // Not subscribed: switch back off without re-triggering this listener, then show the paywall
                    switchAuto.setOnCheckedChangeListener(null);
                    switchAuto.setChecked(false);
                    // After re-attaching, the offering for the game_autosave_switch placement is
                    // fetched and passed to RetroGameActivity.showPaywall; both casts need the
                    // host activity to be a RetroGameActivity that is also a BaseActivity, or they
                    // throw.
                    switchAuto.setOnCheckedChangeListener(this);
                    ((BaseActivity) requireActivity()).getCurrentOfferingForPlacement("game_autosave_switch", ((RetroGameActivity) requireActivity())::showPaywall);
                }

            }
        });

    }


    private void fillModeNames() {
        // Vibration and orientation default to index 0, matching changeModeNameFor; only the
        // extra-button key has a non-zero default here.
        int vibroMode = prefs.getInt(FragmentControlSettings.VIBRATION_MODE_TAG, 0);

        if (extraButtonsModeSet.length == 0) {
            extraButtonsItem.setVisibility(View.GONE);
        } else {
            int extraBtnMode = prefs.getInt(FragmentControlSettings.EXTRA_BUTTON_MODE_TAG, BuildHelper.DEFAULT_EXTRA_BUTTON_MODE);
            extrabuttonName.setText(extraButtonsModeSet[extraBtnMode]);
        }

        vibroModeName.setText(vibroModeSet[vibroMode]);
        int orientationMode = prefs.getInt(FragmentControlSettings.ORIENTATION_MODE_TAG, 0);
        orientationName.setText(orientationSet[orientationMode]);


    }


    private void changeExtraButtonMode(int change) {
        changeModeNameFor(extrabuttonName, extraButtonsModeSet, FragmentControlSettings.EXTRA_BUTTON_MODE_TAG, change);
        // Logs a fixed event whether or not the step was applied.
        EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_BUTTONS);

    }

    private void changeOrientationMode(int change) {
        changeModeNameFor(orientationName, orientationSet, FragmentControlSettings.ORIENTATION_MODE_TAG, change);

    }

    private void changeVibroMode(int change) {
        changeModeNameFor(vibroModeName, vibroModeSet, FragmentControlSettings.VIBRATION_MODE_TAG, change);
        EventLogger.INSTANCE.sendEvent(EventLogger.SETTINGS_GAME_VIBRO);
    }

    private void changeModeNameFor(TextView modeNameView, final String[] modeSet, String prefTag, int change) {
        // Same bounded step as on the control settings screen, but without the gamepad default,
        // since this screen has no gamepad row. Example: two orientation modes and nothing stored
        // gives a default of 0; previous gives -1, which is ignored, and next gives 1, which is
        // shown, saved and reported.
        int mode = prefs.getInt(prefTag, FragmentControlSettings.EXTRA_BUTTON_MODE_TAG.equals(prefTag) ? BuildHelper.DEFAULT_EXTRA_BUTTON_MODE : 0) + change;
        if (mode >= 0 && mode < modeSet.length) {
            modeNameView.setText(modeSet[mode]);
            prefs.edit().putInt(prefTag, mode).apply();
            settingsViewModel.onControlSettingsChanged(prefTag);
        }
    }
}
