/*
 * Binds the fragment_detail layout, whose root is a ConstraintLayout, to typed fields: an ad
 * frame, a back image, a favorites check box, the game image and name, and a ProgressButtonView.
 * The inflate overloads build the view tree and pass it to bind. bind finds six required children
 * in a fixed order and returns a binding only when all of them exist. Otherwise it stops at the
 * first missing child and throws a NullPointerException with that child's resource name. The root
 * is cast only at the end.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;
import com.games.retro.account.ui.view.ProgressButtonView;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox favorites;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final TextView gameName;

  /**
   * Holds the app's own ProgressButtonView type; the lookup in bind casts to it, so a different
   * view class with this id fails there.
   */
  @NonNull
  public final ProgressButtonView progressButton;

  private FragmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull ImageView back, @NonNull CheckBox favorites, @NonNull ImageView gameImage,
      @NonNull TextView gameName, @NonNull ProgressButtonView progressButton) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.back = back;
    this.favorites = favorites;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but not attached; the view is added only when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ad_frame, back, favorites, game_image, game_name, progress_button.
    // id is updated before each one, so if only game_name is absent the thrown message names
    // game_name.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.favorites;
      CheckBox favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.game_image;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressButtonView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the ConstraintLayout cast here throws
      // ClassCastException if the root has another type.
      return new FragmentDetailBinding((ConstraintLayout) rootView, adFrame, back, favorites,
          gameImage, gameName, progressButton);
    }
    // The break leaves id on the failed child, and getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
