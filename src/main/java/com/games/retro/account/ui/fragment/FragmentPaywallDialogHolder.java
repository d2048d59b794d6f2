/*
 * Shows a transparent, untitled dialog pinned to the right edge at full height with a
 * slide-from-right animation, and announces when it closes. onCreateDialog builds the Dialog
 * around an empty ConstraintLayout. onDismiss broadcasts
 * RetroGameActivityViewModel.ACTION_DIALOG_DISMISSED to this app's package so a listener elsewhere
 * can react.
 */
package com.games.retro.account.ui.fragment;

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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.games.retro.account.R;
import com.games.retro.account.ui.model.RetroGameActivityViewModel;

public class FragmentPaywallDialogHolder extends DialogFragment {


    public FragmentPaywallDialogHolder() {
        super(R.layout.fragment_paywall_holder);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ConstraintLayout container = new ConstraintLayout(requireActivity());
        // Width wraps and height matches the parent, the same as the window size set below.
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideFromRight;
        // The content view's params do not size the window by themselves, so the window layout is
        // set to the same wrap-width, full-height shape.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.RIGHT);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        final Intent intent = new Intent(RetroGameActivityViewModel.ACTION_DIALOG_DISMISSED);
        // setPackage limits delivery of the dismissal broadcast to receivers inside this app.
        intent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(intent);
    }
}
