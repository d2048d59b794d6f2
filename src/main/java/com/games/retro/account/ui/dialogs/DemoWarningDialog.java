/*
 * Shows a non-cancelable alert with a warning icon, the user agreement title and text, and two
 * buttons. The host registers one DialogClickListener through addDialogClickListener. Each button
 * runs DialogFragment's own onDismiss handling and then, if a listener is set, reports the choice;
 * only the positive choice passes the hosting activity. The fragment instance is retained, so the
 * listener held in its field stays attached when the activity is recreated.
 */
package com.games.retro.account.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.games.retro.account.R;

public class DemoWarningDialog extends DialogFragment {

    /**
     * Holds at most one listener; while it is null, pressing a button notifies no one.
     */
    private DialogClickListener dialogClickListener;

    public static DemoWarningDialog newInstance() {
        return new DemoWarningDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the listener field, across activity recreation such as
        // rotation; without it a recreated dialog would have no listener.
        setRetainInstance(true);
        // DialogFragment applies its own cancelable flag to the dialog, over the builder's.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setIcon(android.R.drawable.stat_sys_warning)
                .setTitle(R.string.user_agreement_title)
                .setMessage(R.string.user_agreement)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_demo_positive,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Runs DialogFragment's onDismiss bookkeeping before notifying the
                                // listener; the same order is used for the negative button.
                                DemoWarningDialog.super.onDismiss(dialog);
                                if (dialogClickListener != null) {
                                    // requireActivity is used because the positive callback
                                    // requires a non-null activity.
                                    dialogClickListener.onClickPositive(requireActivity());
                                }
                            }
                        }
                )
                .setNegativeButton(R.string.dialog_demo_negative,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DemoWarningDialog.super.onDismiss(dialog);
                                if (dialogClickListener != null) {
                                    dialogClickListener.onClickNegative();
                                }
                            }
                        }
                );
        return builder.create();
    }

    /**
     * Replaces any earlier listener; set it before the user can press a button.
     */
    public void addDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public DialogClickListener getDialogClickListener() {
        return dialogClickListener;
    }
}
