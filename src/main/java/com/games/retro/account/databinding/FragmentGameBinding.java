/*
 * Binds the fragment_game layout, whose root is a ConstraintLayout, to twenty-three typed fields.
 * These cover cheat tutorial texts, a cheats container, save slot views, an ads save area, the
 * app's own game pad, pad tuner and RetroGameView, and a nested ItemSlotBinding for the auto-save
 * entry. The inflate overloads build the tree and delegate to bind. bind looks up each child in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * id. It builds the binding only after every lookup has succeeded.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;
import com.games.retro.account.ui.view.GamePadTunerView;
import com.games.retro.account.ui.view.GamePadView;
import com.games.retro.account.utils.game_core.RetroGameView;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, this is set only by the constructor, and bind calls the constructor
   * only after all lookups succeed, so no field is ever null.
   */
  @NonNull
  public final TextView addNewCode;

  @NonNull
  public final ImageButton btnOptions2;

  @NonNull
  public final TextView cheatTutorialCode;

  @NonNull
  public final TextView cheatTutorialCodeHint;

  @NonNull
  public final TextView cheatTutorialCodeInfo;

  /**
   * A ConstraintLayout found under the root; the cheat tutorial text views are looked up from the
   * root, not from inside this layout.
   */
  @NonNull
  public final ConstraintLayout cheatTutorialLayout;

  @NonNull
  public final TextView cheatTutorialName;

  @NonNull
  public final TextView cheatTutorialNameHint;

  @NonNull
  public final TextView cheatTutorialNameInfo;

  @NonNull
  public final TextView cheatTutorialTitle;

  @NonNull
  public final FrameLayout cheatsContainer;

  /**
   * Holds a nested binding rather than a view: bind finds the game_auto_save view and wraps it
   * with ItemSlotBinding.bind.
   */
  @NonNull
  public final ItemSlotBinding gameAutoSave;

  @NonNull
  public final NestedScrollView gameListContainer;

  /**
   * Declared as the app's own view classes, so bind casts the found views to them and fails with
   * ClassCastException if the layout uses another class for these ids.
   */
  @NonNull
  public final GamePadView gamePad;

  @NonNull
  public final GamePadTunerView gamePadTuner;

  @NonNull
  public final TextView gameSaveAdsBtn;

  @NonNull
  public final RecyclerView gameSlots;

  @NonNull
  public final ImageButton gameSlotsClose;

  @NonNull
  public final ConstraintLayout gameSlotsLayout;

  @NonNull
  public final TextView gameSlotsTitle;

  /**
   * The RetroGameView is also looked up by id under the root and is required like the rest.
   */
  @NonNull
  public final RetroGameView gameView;

  @NonNull
  public final TextView placeholderCheats;

  @NonNull
  public final LinearLayout saveAdsLayout;

  /**
   * The parameter order must match the argument order in bind, because many neighbouring
   * parameters share a type, such as the TextViews, and swapping two would still compile.
   */
  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addNewCode,
      @NonNull ImageButton btnOptions2, @NonNull TextView cheatTutorialCode,
      @NonNull TextView cheatTutorialCodeHint, @NonNull TextView cheatTutorialCodeInfo,
      @NonNull ConstraintLayout cheatTutorialLayout, @NonNull TextView cheatTutorialName,
      @NonNull TextView cheatTutorialNameHint, @NonNull TextView cheatTutorialNameInfo,
      @NonNull TextView cheatTutorialTitle, @NonNull FrameLayout cheatsContainer,
      @NonNull ItemSlotBinding gameAutoSave, @NonNull NestedScrollView gameListContainer,
      @NonNull GamePadView gamePad, @NonNull GamePadTunerView gamePadTuner,
      @NonNull TextView gameSaveAdsBtn, @NonNull RecyclerView gameSlots,
      @NonNull ImageButton gameSlotsClose, @NonNull ConstraintLayout gameSlotsLayout,
      @NonNull TextView gameSlotsTitle, @NonNull RetroGameView gameView,
      @NonNull TextView placeholderCheats, @NonNull LinearLayout saveAdsLayout) {
    // Plain assignment of each argument; the constructor does no checks, so the nullness rules
    // depend on bind.
    this.rootView = rootView;
    this.addNewCode = addNewCode;
    this.btnOptions2 = btnOptions2;
    this.cheatTutorialCode = cheatTutorialCode;
    this.cheatTutorialCodeHint = cheatTutorialCodeHint;
    this.cheatTutorialCodeInfo = cheatTutorialCodeInfo;
    this.cheatTutorialLayout = cheatTutorialLayout;
    this.cheatTutorialName = cheatTutorialName;
    this.cheatTutorialNameHint = cheatTutorialNameHint;
    this.cheatTutorialNameInfo = cheatTutorialNameInfo;
    this.cheatTutorialTitle = cheatTutorialTitle;
    this.cheatsContainer = cheatsContainer;
    this.gameAutoSave = gameAutoSave;
    this.gameListContainer = gameListContainer;
    this.gamePad = gamePad;
    this.gamePadTuner = gamePadTuner;
    this.gameSaveAdsBtn = gameSaveAdsBtn;
    this.gameSlots = gameSlots;
    this.gameSlotsClose = gameSlotsClose;
    this.gameSlotsLayout = gameSlotsLayout;
    this.gameSlotsTitle = gameSlotsTitle;
    this.gameView = gameView;
    this.placeholderCheats = placeholderCheats;
    this.saveAdsLayout = saveAdsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but unattached; only attachToParent true adds the
    // view, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id on the first failed child. For
    // example, if add_new_code and btn_options2 are found but cheat_tutorial_code is not, the
    // message names cheat_tutorial_code.
    missingId: {
      id = R.id.add_new_code;
      TextView addNewCode = ViewBindings.findChildViewById(rootView, id);
      if (addNewCode == null) {
        break missingId;
      }

      id = R.id.btn_options2;
      ImageButton btnOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions2 == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_code;
      TextView cheatTutorialCode = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialCode == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_code_hint;
      TextView cheatTutorialCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialCodeHint == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_code_info;
      TextView cheatTutorialCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialCodeInfo == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_layout;
      ConstraintLayout cheatTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialLayout == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_name;
      TextView cheatTutorialName = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialName == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_name_hint;
      TextView cheatTutorialNameHint = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialNameHint == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_name_info;
      TextView cheatTutorialNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialNameInfo == null) {
        break missingId;
      }

      id = R.id.cheat_tutorial_title;
      TextView cheatTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheatTutorialTitle == null) {
        break missingId;
      }

      id = R.id.cheats_container;
      FrameLayout cheatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cheatsContainer == null) {
        break missingId;
      }

      id = R.id.game_auto_save;
      // Found as a plain View because it is the root of a nested layout; the null check comes
      // first, so a missing include is reported by its own id.
      View gameAutoSave = ViewBindings.findChildViewById(rootView, id);
      if (gameAutoSave == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything thrown by this call surfaces before
      // game_list_container and the rest are checked.
      ItemSlotBinding binding_gameAutoSave = ItemSlotBinding.bind(gameAutoSave);

      id = R.id.game_list_container;
      NestedScrollView gameListContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameListContainer == null) {
        break missingId;
      }

      id = R.id.game_pad;
      GamePadView gamePad = ViewBindings.findChildViewById(rootView, id);
      if (gamePad == null) {
        break missingId;
      }

      id = R.id.game_pad_tuner;
      GamePadTunerView gamePadTuner = ViewBindings.findChildViewById(rootView, id);
      if (gamePadTuner == null) {
        break missingId;
      }

      id = R.id.game_save_ads_btn;
      TextView gameSaveAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameSaveAdsBtn == null) {
        break missingId;
      }

      id = R.id.game_slots;
      RecyclerView gameSlots = ViewBindings.findChildViewById(rootView, id);
      if (gameSlots == null) {
        break missingId;
      }

      id = R.id.game_slots_close;
      ImageButton gameSlotsClose = ViewBindings.findChildViewById(rootView, id);
      if (gameSlotsClose == null) {
        break missingId;
      }

      id = R.id.game_slots_layout;
      ConstraintLayout gameSlotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameSlotsLayout == null) {
        break missingId;
      }

      id = R.id.game_slots_title;
      TextView gameSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameSlotsTitle == null) {
        break missingId;
      }

      id = R.id.game_view;
      // The lookup casts to RetroGameView, which is the type the gameView field and the
      // constructor expect.
      RetroGameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.placeholder_cheats;
      TextView placeholderCheats = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCheats == null) {
        break missingId;
      }

      id = R.id.save_ads_layout;
      LinearLayout saveAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveAdsLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here, and the nested binding is
      // passed in place of the raw auto-save view.
      return new FragmentGameBinding((ConstraintLayout) rootView, addNewCode, btnOptions2,
          cheatTutorialCode, cheatTutorialCodeHint, cheatTutorialCodeInfo, cheatTutorialLayout,
          cheatTutorialName, cheatTutorialNameHint, cheatTutorialNameInfo, cheatTutorialTitle,
          cheatsContainer, binding_gameAutoSave, gameListContainer, gamePad, gamePadTuner,
          gameSaveAdsBtn, gameSlots, gameSlotsClose, gameSlotsLayout, gameSlotsTitle, gameView,
          placeholderCheats, saveAdsLayout);
    }
    // Only reached through a break; getResourceName turns the id left by the failed step into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
