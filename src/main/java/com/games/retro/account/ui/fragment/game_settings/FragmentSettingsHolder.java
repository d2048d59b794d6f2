/*
 * Hosts the settings screens in a dialog that slides in from the right edge, full height and as
 * wide as its content, over a transparent background. Creating the dialog and dismissing it each
 * send a broadcast limited to the app's package, so the game side can react when the menu opens
 * and closes.
 */
package com.games.retro.account.ui.fragment.game_settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.games.retro.account.R;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;

public class FragmentSettingsHolder extends DialogFragment {

    public FragmentSettingsHolder() {
        super(R.layout.fragment_settings_holder);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConstraintLayout container = new ConstraintLayout(requireActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);

        // A transparent window background leaves only the content visible instead of a framed
        // dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideFromRight;
        // WRAP_CONTENT width, MATCH_PARENT height and right gravity together make a full-height
        // side panel.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.RIGHT);

        // Sent while the dialog is built, before it is returned and shown.
        Intent intent = new Intent(RetroGameActivityViewModel.ACTION_SETTINGS_DIALOG_CREATED);
        intent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(intent);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent after the base dismissal; requireActivity throws if the fragment is no longer
        // attached.
        Intent intent = new Intent(RetroGameActivityViewModel.ACTION_SETTINGS_DISMISSED);
        intent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(intent);
    }
}
