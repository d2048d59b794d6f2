/*
 * Binds the fragment_settings_game layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate method builds the view tree and hands it to bind. bind looks up
 * each of the thirty-one child views by id in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor. If any one is absent, bind stops at the first missing
 * id and throws a NullPointerException naming it, so an instance exists only when every view was
 * found. All fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Represents game settings implementation
 */
@SuppressWarnings("unused")
public final class FragmentSettingsGameBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, whose return type
   * narrows ViewBinding's View to LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set once by the constructor from a lookup in bind, so none is
   * null on a built binding, and all of them point into the same tree as rootView.
   */
  @NonNull
  public final ConstraintLayout autoItem;

  @NonNull
  public final TextView autoTxtView;

  @NonNull
  public final Button closeGameBtn;

  @NonNull
  public final ImageButton closeOptionsBtn;

  @NonNull
  public final Button controlOptionsBtn;

  @NonNull
  public final TextView extraBtnName;

  @NonNull
  public final ConstraintLayout extraButtonsItem;

  @NonNull
  public final ConstraintLayout hideItem;

  @NonNull
  public final TextView hideTxtView;

  @NonNull
  public final ImageView ivSavePremium;

  @NonNull
  public final Button loadGameBtn;

  @NonNull
  public final ImageButton nextExtraBtn;

  @NonNull
  public final ImageButton nextOrientation;

  @NonNull
  public final ImageButton nextVibro;

  @NonNull
  public final Button openCheatsBtn;

  @NonNull
  public final ConstraintLayout orientationItems;

  @NonNull
  public final TextView orientationName;

  @NonNull
  public final ImageButton previousExtraBtn;

  @NonNull
  public final ImageButton previousOrientation;

  @NonNull
  public final ImageButton previousVibro;

  @NonNull
  public final Button resetGameBtn;

  /**
   * Typed as LinearLayout, not Button, so the view under save_game_btn must be that class. If the
   * layout element changes type, the generic lookup in bind fails with a ClassCastException at its
   * assignment.
   */
  @NonNull
  public final LinearLayout saveGameBtn;

  @NonNull
  public final SwitchCompat soundCtrls;

  @NonNull
  public final ConstraintLayout soundItem;

  @NonNull
  public final TextView soundTxtView;

  @NonNull
  public final SwitchCompat swAutoCtrls;

  @NonNull
  public final SwitchCompat swHideCtrls;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tuneControlsBtn;

  @NonNull
  public final TextView vibroModeName;

  @NonNull
  public final TextView vibroTxtView;

  /**
   * Only bind calls this constructor, passing views it has already checked for null. The parameter
   * order must match the argument order in bind's final call, because many neighbours share a type
   * and a swap would still compile.
   */
  private FragmentSettingsGameBinding(@NonNull LinearLayout rootView, @NonNull
      ConstraintLayout autoItem, @NonNull TextView autoTxtView, @NonNull Button closeGameBtn,
      @NonNull ImageButton closeOptionsBtn, @NonNull Button controlOptionsBtn,
      @NonNull TextView extraBtnName, @NonNull ConstraintLayout extraButtonsItem,
      @NonNull ConstraintLayout hideItem, @NonNull TextView hideTxtView,
      @NonNull ImageView ivSavePremium, @NonNull Button loadGameBtn,
      @NonNull ImageButton nextExtraBtn, @NonNull ImageButton nextOrientation,
      @NonNull ImageButton nextVibro, @NonNull Button openCheatsBtn,
      @NonNull ConstraintLayout orientationItems, @NonNull TextView orientationName,
      @NonNull ImageButton previousExtraBtn, @NonNull ImageButton previousOrientation,
      @NonNull ImageButton previousVibro, @NonNull Button resetGameBtn,
      @NonNull LinearLayout saveGameBtn, @NonNull SwitchCompat soundCtrls,
      @NonNull ConstraintLayout soundItem, @NonNull TextView soundTxtView,
      @NonNull SwitchCompat swAutoCtrls, @NonNull SwitchCompat swHideCtrls, @NonNull TextView title,
      @NonNull Button tuneControlsBtn, @NonNull TextView vibroModeName,
      @NonNull TextView vibroTxtView) {
    this.rootView = rootView;
    this.autoItem = autoItem;
    this.autoTxtView = autoTxtView;
    this.closeGameBtn = closeGameBtn;
    this.closeOptionsBtn = closeOptionsBtn;
    this.controlOptionsBtn = controlOptionsBtn;
    this.extraBtnName = extraBtnName;
    this.extraButtonsItem = extraButtonsItem;
    this.hideItem = hideItem;
    this.hideTxtView = hideTxtView;
    this.ivSavePremium = ivSavePremium;
    this.loadGameBtn = loadGameBtn;
    this.nextExtraBtn = nextExtraBtn;
    this.nextOrientation = nextOrientation;
    this.nextVibro = nextVibro;
    this.openCheatsBtn = openCheatsBtn;
    this.orientationItems = orientationItems;
    this.orientationName = orientationName;
    this.previousExtraBtn = previousExtraBtn;
    this.previousOrientation = previousOrientation;
    this.previousVibro = previousVibro;
    this.resetGameBtn = resetGameBtn;
    this.saveGameBtn = saveGameBtn;
    this.soundCtrls = soundCtrls;
    this.soundItem = soundItem;
    this.soundTxtView = soundTxtView;
    this.swAutoCtrls = swAutoCtrls;
    this.swHideCtrls = swHideCtrls;
    this.title = title;
    this.tuneControlsBtn = tuneControlsBtn;
    this.vibroModeName = vibroModeName;
    this.vibroTxtView = vibroTxtView;
  }

  /**
   * Returns the root that bind received, so for a binding made by inflate it is the view the
   * inflater created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, LayoutInflater builds no layout
   * params for the root, so the root's own layout_width and layout_height are not applied until a
   * container assigns params.
   */
  @NonNull
  public static FragmentSettingsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. Passing attachToParent true
   * with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentSettingsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent so inflate returns the layout's own root rather
    // than parent. When parent is not null it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_settings_game, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs, so if bind then throws, the view stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required view exists under rootView and wraps them. rootView must be a
   * LinearLayout, or the cast in the final constructor call throws a ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentSettingsGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the failed id. Normal flow never falls out of the block, because it ends in a
    // return.
    missingId: {
      // Lookups run in this fixed order and id is updated before each one, so when several views
      // are absent only the first in this order is reported. For example, if hide_item and title
      // are both missing, the break happens at hide_item and title is never looked up.
      id = R.id.auto_item;
      ConstraintLayout autoItem = ViewBindings.findChildViewById(rootView, id);
      if (autoItem == null) {
        break missingId;
      }

      id = R.id.auto_txt_view;
      TextView autoTxtView = ViewBindings.findChildViewById(rootView, id);
      if (autoTxtView == null) {
        break missingId;
      }

      id = R.id.close_game_btn;
      Button closeGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeGameBtn == null) {
        break missingId;
      }

      id = R.id.close_options_btn;
      ImageButton closeOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeOptionsBtn == null) {
        break missingId;
      }

      id = R.id.control_options_btn;
      Button controlOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlOptionsBtn == null) {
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

      id = R.id.iv_save_premium;
      ImageView ivSavePremium = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePremium == null) {
        break missingId;
      }

      id = R.id.load_game_btn;
      Button loadGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadGameBtn == null) {
        break missingId;
      }

      id = R.id.next_extra_btn;
      ImageButton nextExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextExtraBtn == null) {
        break missingId;
      }

      id = R.id.next_orientation;
      ImageButton nextOrientation = ViewBindings.findChildViewById(rootView, id);
      if (nextOrientation == null) {
        break missingId;
      }

      id = R.id.next_vibro;
      ImageButton nextVibro = ViewBindings.findChildViewById(rootView, id);
      if (nextVibro == null) {
        break missingId;
      }

      id = R.id.open_cheats_btn;
      Button openCheatsBtn = ViewBindings.findChildViewById(rootView, id);
      if (openCheatsBtn == null) {
        break missingId;
      }

      id = R.id.orientationItems;
      ConstraintLayout orientationItems = ViewBindings.findChildViewById(rootView, id);
      if (orientationItems == null) {
        break missingId;
      }

      id = R.id.orientation_name;
      TextView orientationName = ViewBindings.findChildViewById(rootView, id);
      if (orientationName == null) {
        break missingId;
      }

      id = R.id.previous_extra_btn;
      ImageButton previousExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousExtraBtn == null) {
        break missingId;
      }

      id = R.id.previous_orientation;
      ImageButton previousOrientation = ViewBindings.findChildViewById(rootView, id);
      if (previousOrientation == null) {
        break missingId;
      }

      id = R.id.previous_vibro;
      ImageButton previousVibro = ViewBindings.findChildViewById(rootView, id);
      if (previousVibro == null) {
        break missingId;
      }

      id = R.id.reset_game_btn;
      Button resetGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetGameBtn == null) {
        break missingId;
      }

      id = R.id.save_game_btn;
      LinearLayout saveGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveGameBtn == null) {
        break missingId;
      }

      id = R.id.sound_ctrls;
      SwitchCompat soundCtrls = ViewBindings.findChildViewById(rootView, id);
      if (soundCtrls == null) {
        break missingId;
      }

      id = R.id.sound_item;
      ConstraintLayout soundItem = ViewBindings.findChildViewById(rootView, id);
      if (soundItem == null) {
        break missingId;
      }

      id = R.id.sound_txt_view;
      TextView soundTxtView = ViewBindings.findChildViewById(rootView, id);
      if (soundTxtView == null) {
        break missingId;
      }

      id = R.id.sw_auto_ctrls;
      SwitchCompat swAutoCtrls = ViewBindings.findChildViewById(rootView, id);
      if (swAutoCtrls == null) {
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

      id = R.id.tune_controls_btn;
      Button tuneControlsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuneControlsBtn == null) {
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

      return new FragmentSettingsGameBinding((LinearLayout) rootView, autoItem, autoTxtView,
          closeGameBtn, closeOptionsBtn, controlOptionsBtn, extraBtnName, extraButtonsItem,
          hideItem, hideTxtView, ivSavePremium, loadGameBtn, nextExtraBtn, nextOrientation,
          nextVibro, openCheatsBtn, orientationItems, orientationName, previousExtraBtn,
          previousOrientation, previousVibro, resetGameBtn, saveGameBtn, soundCtrls, soundItem,
          soundTxtView, swAutoCtrls, swHideCtrls, title, tuneControlsBtn, vibroModeName,
          vibroTxtView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example ending in
    // id/hide_item. Because it is a NullPointerException, a caller catching it sees the same type
    // as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
