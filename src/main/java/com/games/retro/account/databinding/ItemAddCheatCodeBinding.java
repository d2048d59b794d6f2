/*
 * Wraps the add-cheat form layout, a LinearLayout root, so its close button, two text inputs, save
 * label and title are reachable as typed public fields. Both inflate overloads end in bind, and
 * bind can also be called on a view inflated elsewhere. bind resolves every child before it builds
 * the object, so an instance never has a missing field.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class ItemAddCheatCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cheatClose;

  @NonNull
  public final EditText cheatCode;

  @NonNull
  public final EditText cheatName;

  @NonNull
  public final TextView cheatSave;

  @NonNull
  public final TextView cheatTitle;

  private ItemAddCheatCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cheatClose,
      @NonNull EditText cheatCode, @NonNull EditText cheatName, @NonNull TextView cheatSave,
      @NonNull TextView cheatTitle) {
    this.rootView = rootView;
    this.cheatClose = cheatClose;
    this.cheatCode = cheatCode;
    this.cheatName = cheatName;
    this.cheatSave = cheatSave;
    this.cheatTitle = cheatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCheatCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCheatCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to size the root's layout params, and attaching is left
    // to the addView below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_add_cheat_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCheatCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that failed. For
    // example, if cheat_code is absent, cheat_close is found, id becomes cheat_code, and the
    // message reports that resource.
    missingId: {
      id = R.id.cheat_close;
      ImageButton cheatClose = ViewBindings.findChildViewById(rootView, id);
      if (cheatClose == null) {
        break missingId;
      }

      id = R.id.cheat_code;
      EditText cheatCode = ViewBindings.findChildViewById(rootView, id);
      if (cheatCode == null) {
        break missingId;
      }

      id = R.id.cheat_name;
      EditText cheatName = ViewBindings.findChildViewById(rootView, id);
      if (cheatName == null) {
        break missingId;
      }

      id = R.id.cheat_save;
      TextView cheatSave = ViewBindings.findChildViewById(rootView, id);
      if (cheatSave == null) {
        break missingId;
      }

      id = R.id.cheat_title;
      TextView cheatTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheatTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemAddCheatCodeBinding((LinearLayout) rootView, cheatClose, cheatCode, cheatName,
          cheatSave, cheatTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
