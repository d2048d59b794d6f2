/*
 * Runs the control settings screen, with three pick-lists (gamepad, extra buttons, vibration)
 * stepped by previous/next arrows, a switch for hiding controls and an entry that opens the
 * controls tuner. Each choice is stored in default SharedPreferences as an int index into a string
 * array loaded in onCreate, and every change is written back and reported by its preference key to
 * the activity-scoped SettingsViewModel. onCreate must run before onViewCreated, because
 * fillModeNames and checkSwitch read the arrays and prefs it sets. The public key constants are
 * also read by the game settings screen, so both screens work on the same stored values.
 */
package com.games.retro.account.ui.fragment.game_settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;
import com.games.retro.account.ui.model.SettingsViewModel;
import com.games.retro.build.BuildHelper;

public class FragmentControlSettings extends Fragment implements View.OnClickListener {
    /**
     * Preference keys: the gamepad, extra-button, orientation and vibration keys hold int indexes
     * into string-array resources, and the vibration, sound, auto-save and hidden-controls names
     * hold booleans only where used with getBoolean (sound, auto-save, hidden controls).
     */
    public static final String GAME_PAD_MODE_TAG = "gen_settings_gamepad_mode";
    public static final String EXTRA_BUTTON_MODE_TAG = "gen_settings_extrabutton_mode";
    public static final String ORIENTATION_MODE_TAG = "gen_settings_orientation_mode";
    public static final String VIBRATION_MODE_TAG = "vibration_mode_tag";
    public static final String SOUND_ON_MODE_TAG = "sound_on_tag";
    public static final String AUTO_SAVE_MODE_TAG = "auto_save_mode_tag";
    public static final String HIDDEN_CONTROLS_MODE_TAG = "hidden_controls_mode_tag";
    private SwitchCompat switchHide;
    private View gamepadItem, extraButtonsItem;
    private TextView vibroModeName, gamepadName, extrabuttonName;
    private String[] extraButtonsModeSet, vibroModeSet, gamePadModeSet;
    private SettingsViewModel settingsViewModel;
    private SharedPreferences prefs;


    /**
     * Passing the layout id lets Fragment inflate it, so onViewCreated receives the already
     * inflated view.
     */
    public FragmentControlSettings() {
        super(R.layout.fragment_settings_control);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this screen and the game settings screen get the same
        // SettingsViewModel instance.
        settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        extraButtonsModeSet = getResources().getStringArray(R.array.extra_buttons_mode);
        gamePadModeSet = getResources().getStringArray(R.array.game_pad_mode);
        vibroModeSet = getResources().getStringArray(R.array.vibro_mode);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.close_console_options_btn).setOnClickListener(this);

        view.findViewById(R.id.previous_gamepad_btn).setOnClickListener(this);
        view.findViewById(R.id.previous_extra_btn).setOnClickListener(this);
        view.findViewById(R.id.next_gamepad_btn).setOnClickListener(this);
        view.findViewById(R.id.next_extra_btn).setOnClickListener(this);

        view.findViewById(R.id.next_vibro).setOnClickListener(this);
        view.findViewById(R.id.previous_vibro).setOnClickListener(this);

        view.findViewById(R.id.tune_item).setOnClickListener(this);


        switchHide = view.findViewById(R.id.sw_hide_ctrls);

        extraButtonsItem = view.findViewById(R.id.extraButtonsItem);
        gamepadItem = view.findViewById(R.id.gamepadItem);

        gamepadName = view.findViewById(R.id.gamepad_name);
        extrabuttonName = view.findViewById(R.id.extra_btn_name);

        vibroModeName = view.findViewById(R.id.vibro_mode_name);

        // Labels come from prefs first; checkSwitch sets the saved state before it attaches its
        // listener, so the initial setChecked neither logs nor writes.
        fillModeNames();
        checkSwitch();
        // Back pops this screen off the fragmentContainerView stack only when the activity has
        // that container; otherwise, or if navigation throws, the press is still consumed and
        // nothing happens.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    View view = requireActivity().findViewById(R.id.fragmentContainerView);
                    if (view != null) {
                        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).popBackStack();

                    }
                } catch (Exception ignored) {

                }
            }
        });

    }

    private void checkSwitch() {

        switchHide.setChecked(prefs.getBoolean(HIDDEN_CONTROLS_MODE_TAG, false));
        switchHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sends the new state as text, e.g. "true" when the switch is turned on.
            EventLogger.INSTANCE.send("SETTINGS_GAME_HIDE_ELEMENTS", String.valueOf(isChecked));
            prefs.edit().putBoolean(HIDDEN_CONTROLS_MODE_TAG, isChecked).apply();
            settingsViewModel.onControlSettingsChanged(HIDDEN_CONTROLS_MODE_TAG);

        });
    }


    private void fillModeNames() {
        // Gamepad defaults to index 1 and vibration to 0; changeModeNameFor uses the same
        // defaults, so the first arrow tap steps from the value that is shown.
        int padMode = prefs.getInt(GAME_PAD_MODE_TAG, 1);
        int vibroMode = prefs.getInt(VIBRATION_MODE_TAG, 0);

        // An empty array hides the whole row, so its arrows can't be tapped.
        if (gamePadModeSet.length == 0) {
            gamepadItem.setVisibility(View.GONE);
        } else {
            gamepadName.setText(gamePadModeSet[padMode]);
        }

        if (extraButtonsModeSet.length == 0) {
            extraButtonsItem.setVisibility(View.GONE);
        } else {
            int extraBtnMode = prefs.getInt(EXTRA_BUTTON_MODE_TAG, BuildHelper.DEFAULT_EXTRA_BUTTON_MODE);
            extrabuttonName.setText(extraButtonsModeSet[extraBtnMode]);
        }

        vibroModeName.setText(vibroModeSet[vibroMode]);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.close_console_options_btn) {
            Navigation.findNavController(v).navigateUp();
        } else if (vId == R.id.previous_extra_btn) {
            changeExtraButtonMode(-1);

        } else if (vId == R.id.next_extra_btn) {
            changeExtraButtonMode(1);

        } else if (vId == R.id.previous_gamepad_btn) {
            changeGamePadMode(-1);
        } else if (vId == R.id.next_gamepad_btn) {
            changeGamePadMode(1);

        } else if (vId == R.id.previous_vibro) {
            changeVibroMode(-1);
        } else if (vId == R.id.next_vibro) {
            changeVibroMode(1);
        } else if (vId == R.id.tune_item) {
            showControlsTuner();
        }
    }

    /**
     * Broadcasts an intent limited to this app's package to ask for the tuner, then navigates the
     * overlay host up so the settings close.
     */
    private void showControlsTuner() {
        Intent intent = new Intent(RetroGameActivityViewModel.ACTION_SHOW_CONTROLS_TUNER);
        intent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(intent);
        Navigation.findNavController(requireActivity(), R.id.game_activity_overlay_host).navigateUp();
    }

    private void changeGamePadMode(int change) {
        changeModeNameFor(gamepadName, gamePadModeSet, GAME_PAD_MODE_TAG, change);

    }

    private void changeExtraButtonMode(int change) {
        changeModeNameFor(extrabuttonName, extraButtonsModeSet, EXTRA_BUTTON_MODE_TAG, change);
        // Logs the label after the step; if the step was out of range this is the unchanged label.
        EventLogger.INSTANCE.send("SETTINGS_GAME_BUTTONS", extrabuttonName.getText().toString());

    }

    private void changeVibroMode(int change) {
        changeModeNameFor(vibroModeName, vibroModeSet, VIBRATION_MODE_TAG, change);
        EventLogger.INSTANCE.send("SETTINGS_GAME_VIBRO", vibroModeName.getText().toString());
    }

    /**
     * Reads the stored index with the same per-key default as fillModeNames, adds change and
     * applies the result only inside the array, with no wrap-around. Example: three vibration
     * modes with 2 stored; next gives 3, which is out of range, so label, pref and view model are
     * untouched; previous gives 1, which is shown, saved and reported.
     */
    private void changeModeNameFor(TextView modeNameView, final String[] modeSet, String prefTag, int change) {
        int mode = prefs.getInt(prefTag, GAME_PAD_MODE_TAG.equals(prefTag) ? 1 : EXTRA_BUTTON_MODE_TAG.equals(prefTag) ? BuildHelper.DEFAULT_EXTRA_BUTTON_MODE : 0) + change;
        if (mode >= 0 && mode < modeSet.length) {
            modeNameView.setText(modeSet[mode]);
            prefs.edit().putInt(prefTag, mode).apply();
            settingsViewModel.onControlSettingsChanged(prefTag);
        }
    }
}
