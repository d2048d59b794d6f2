/*
 * Callbacks for a two-button dialog; only the positive choice receives the hosting activity.
 */
package com.games.retro.account.ui.dialogs;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public interface DialogClickListener {

    void onClickPositive(@NonNull FragmentActivity activity);

    void onClickNegative();
}
