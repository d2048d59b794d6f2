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

/**
 * Dialog pinned to the right edge at full height and wrapped width that slides in from the right.
 * Closing it sends ACTION_DIALOG_DISMISSED.
 */
public class FragmentPaywallDialogHolder extends DialogFragment {


    public FragmentPaywallDialogHolder() {
        super(R.layout.fragment_paywall_holder);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ConstraintLayout v = new ConstraintLayout(requireActivity());
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(v);
        // Transparent, so the default dialog frame and background do not show.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideFromRight;
        d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        d.getWindow().setGravity(Gravity.RIGHT);
        return d;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // setPackage limits delivery to receivers inside this app.
        final Intent i = new Intent(RetroGameActivityViewModel.ACTION_DIALOG_DISMISSED);
        i.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(i);
    }
}
