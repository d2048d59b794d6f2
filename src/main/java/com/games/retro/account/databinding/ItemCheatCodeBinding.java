/*
 * Wraps the cheat list row, a LinearLayout holding a name label and a SwitchCompat toggle, behind
 * two typed fields. Both inflate overloads inflate the row detached and pass it to bind, which
 * finds the label, then the switch, and builds the object only when both exist.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class ItemCheatCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cheatName;

  @NonNull
  public final SwitchCompat checkMark;

  private ItemCheatCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cheatName,
      @NonNull SwitchCompat checkMark) {
    this.rootView = rootView;
    this.cheatName = cheatName;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheatCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row has no parent layout params until a caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheatCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below. A true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_cheat_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheatCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If cheat_name is missing, the switch is never searched, so the
    // message names only the first absent view.
    missingId: {
      id = R.id.cheat_name;
      TextView cheatName = ViewBindings.findChildViewById(rootView, id);
      if (cheatName == null) {
        break missingId;
      }

      id = R.id.check_mark;
      SwitchCompat checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; another root type fails this cast.
      return new ItemCheatCodeBinding((LinearLayout) rootView, cheatName, checkMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
