/*
 * Gives typed access to the views of layout resource fragment_settings_control, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass its root to bind. bind looks up
 * nineteen required children by id in a fixed order and, only if every one is found, passes them
 * to the private constructor. A missing id or a view of an unexpected class makes bind throw, so a
 * returned binding never holds a null field. Callers that inflated the layout themselves call bind
 * directly.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * Implements ViewBinding so code that handles bindings generically can obtain the root through
 * getRoot.
 */
public final class FragmentSettingsControlBinding implements ViewBinding {
  /**
   * The bound root, kept private and returned by getRoot; it is the LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and filled once by the constructor from bind's lookups.
   */
  @NonNull
  public final ImageButton closeConsoleOptionsBtn;

  @NonNull
  public final TextView extraBtnName;

  @NonNull
  public final ConstraintLayout extraButtonsItem;

  @NonNull
  public final ConstraintLayout gamepadItem;

  @NonNull
  public final TextView gamepadName;

  @NonNull
  public final ConstraintLayout hideItem;

  @NonNull
  public final TextView hideTxtView;

  @NonNull
  public final ImageButton nextExtraBtn;

  @NonNull
  public final ImageButton nextGamepadBtn;

  @NonNull
  public final ImageButton nextVibro;

  @NonNull
  public final ImageButton previousExtraBtn;

  @NonNull
  public final ImageButton previousGamepadBtn;

  @NonNull
  public final ImageButton previousVibro;

  /**
   * SwitchCompat from AppCompat, so the view with id sw_hide_ctrls must be that class or a
   * subclass, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat swHideCtrls;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tuneItem;

  @NonNull
  public final TextView tuneTxtView;

  @NonNull
  public final TextView vibroModeName;

  @NonNull
  public final TextView vibroTxtView;

  /**
   * Called only from bind, with all lookups non-null. Arguments are positional and many share a
   * type, such as the seven ImageButtons, so the call in bind must keep the same order.
   */
  private FragmentSettingsControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeConsoleOptionsBtn, @NonNull TextView extraBtnName,
      @NonNull ConstraintLayout extraButtonsItem, @NonNull ConstraintLayout gamepadItem,
      @NonNull TextView gamepadName, @NonNull ConstraintLayout hideItem,
      @NonNull TextView hideTxtView, @NonNull ImageButton nextExtraBtn,
      @NonNull ImageButton nextGamepadBtn, @NonNull ImageButton nextVibro,
      @NonNull ImageButton previousExtraBtn, @NonNull ImageButton previousGamepadBtn,
      @NonNull ImageButton previousVibro, @NonNull SwitchCompat swHideCtrls,
      @NonNull TextView title, @NonNull ConstraintLayout tuneItem, @NonNull TextView tuneTxtView,
      @NonNull TextView vibroModeName, @NonNull TextView vibroTxtView) {
    this.rootView = rootView;
    this.closeConsoleOptionsBtn = closeConsoleOptionsBtn;
    this.extraBtnName = extraBtnName;
    this.extraButtonsItem = extraButtonsItem;
    this.gamepadItem = gamepadItem;
    this.gamepadName = gamepadName;
    this.hideItem = hideItem;
    this.hideTxtView = hideTxtView;
    this.nextExtraBtn = nextExtraBtn;
    this.nextGamepadBtn = nextGamepadBtn;
    this.nextVibro = nextVibro;
    this.previousExtraBtn = previousExtraBtn;
    this.previousGamepadBtn = previousGamepadBtn;
    this.previousVibro = previousVibro;
    this.swHideCtrls = swHideCtrls;
    this.title = title;
    this.tuneItem = tuneItem;
    this.tuneTxtView = tuneTxtView;
    this.vibroModeName = vibroModeName;
    this.vibroTxtView = vibroTxtView;
  }

  /**
   * The covariant return type gives callers the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout params are not applied and the view is left detached
   * for the caller to place.
   */
  @NonNull
  public static FragmentSettingsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: true would make the inflater return the parent,
    // while bind needs the inflated root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_control, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A null lookup breaks out of the labeled block, so the constructor call is skipped and the
    // statements after the block report the missing view.
    missingId: {
      id = R.id.close_console_options_btn;
      // findChildViewById searches the views below rootView and returns null for an absent id. Its
      // generic result is cast on assignment, so a wrong view class throws here rather than
      // breaking out.
      ImageButton closeConsoleOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeConsoleOptionsBtn == null) {
        break missingId;
      }

      id = R.id.extra_btn_name;
      TextView extraBtnName = ViewBindings.findChildViewById(rootView, id);
      if (extraBtnName == null) {
        break missingId;
      }

      id = R.id.extraButtonsItem;
      ConstraintLayout extraButtonsItem = ViewBindings.findChildViewById(rootView, id);
      if (extraButtonsItem == null) {
        break missingId;
      }

      id = R.id.gamepadItem;
      ConstraintLayout gamepadItem = ViewBindings.findChildViewById(rootView, id);
      if (gamepadItem == null) {
        break missingId;
      }

      id = R.id.gamepad_name;
      TextView gamepadName = ViewBindings.findChildViewById(rootView, id);
      if (gamepadName == null) {
        break missingId;
      }

      id = R.id.hide_item;
      ConstraintLayout hideItem = ViewBindings.findChildViewById(rootView, id);
      if (hideItem == null) {
        break missingId;
      }

      id = R.id.hide_txt_view;
      TextView hideTxtView = ViewBindings.findChildViewById(rootView, id);
      if (hideTxtView == null) {
        break missingId;
      }

      id = R.id.next_extra_btn;
      ImageButton nextExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextExtraBtn == null) {
        break missingId;
      }

      id = R.id.next_gamepad_btn;
      ImageButton nextGamepadBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextGamepadBtn == null) {
        break missingId;
      }

      // First miss wins: if next_vibro and previous_extra_btn are both absent, the block breaks
      // here with id set to R.id.next_vibro, so only that id is reported.
      id = R.id.next_vibro;
      ImageButton nextVibro = ViewBindings.findChildViewById(rootView, id);
      if (nextVibro == null) {
        break missingId;
      }

      id = R.id.previous_extra_btn;
      ImageButton previousExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousExtraBtn == null) {
        break missingId;
      }

      id = R.id.previous_gamepad_btn;
      ImageButton previousGamepadBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousGamepadBtn == null) {
        break missingId;
      }

      id = R.id.previous_vibro;
      ImageButton previousVibro = ViewBindings.findChildViewById(rootView, id);
      if (previousVibro == null) {
        break missingId;
      }

      id = R.id.sw_hide_ctrls;
      SwitchCompat swHideCtrls = ViewBindings.findChildViewById(rootView, id);
      if (swHideCtrls == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tune_item;
      ConstraintLayout tuneItem = ViewBindings.findChildViewById(rootView, id);
      if (tuneItem == null) {
        break missingId;
      }

      id = R.id.tune_txt_view;
      TextView tuneTxtView = ViewBindings.findChildViewById(rootView, id);
      if (tuneTxtView == null) {
        break missingId;
      }

      id = R.id.vibro_mode_name;
      TextView vibroModeName = ViewBindings.findChildViewById(rootView, id);
      if (vibroModeName == null) {
        break missingId;
      }

      id = R.id.vibro_txt_view;
      TextView vibroTxtView = ViewBindings.findChildViewById(rootView, id);
      if (vibroTxtView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires rootView itself to be a
      // LinearLayout; otherwise ClassCastException is thrown.
      return new FragmentSettingsControlBinding((LinearLayout) rootView, closeConsoleOptionsBtn,
          extraBtnName, extraButtonsItem, gamepadItem, gamepadName, hideItem, hideTxtView,
          nextExtraBtn, nextGamepadBtn, nextVibro, previousExtraBtn, previousGamepadBtn,
          previousVibro, swHideCtrls, title, tuneItem, tuneTxtView, vibroModeName, vibroTxtView);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/entry name,
    // ending in id/next_vibro for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException at bind time rather than left
    // as a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
