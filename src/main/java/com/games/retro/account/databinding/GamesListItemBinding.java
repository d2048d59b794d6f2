/*
 * Binds the games_list_item layout, a ConstraintLayout root holding a CheckBox, three ImageViews,
 * a ProgressButtonView and two TextViews, to typed fields. inflate builds the tree and calls bind,
 * which looks up the seven views by id in a fixed order. bind either returns a binding holding all
 * of them or throws a NullPointerException naming the first missing id.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;
import com.games.retro.account.ui.view.ProgressButtonView;

/**
 * Represents games list item implementation
 */
@SuppressWarnings("unused")
public final class GamesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox favorites;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  /**
   * A ProgressButtonView from this app's ui.view package. The view under progress_button must be
   * that class, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressButtonView progressButton;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind with non-null views. Three neighbouring parameters are all ImageView, so
   * their order must match the call in bind, or the circle, cover and more fields would be swapped
   * without a compile error.
   */
  private GamesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox favorites,
      @NonNull ImageView ivCircle, @NonNull ImageView ivCover, @NonNull ImageView ivMore,
      @NonNull ProgressButtonView progressButton, @NonNull TextView tvCompany,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.favorites = favorites;
    this.ivCircle = ivCircle;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.progressButton = progressButton;
    this.tvCompany = tvCompany;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the row itself; parent, when given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.games_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the row is added to parent before binding, so a bind failure
      // leaves the row attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start here and run top to bottom. id is reassigned before each one so the error
      // path knows which lookup failed.
      id = R.id.favorites;
      CheckBox favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressButtonView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. A different root type
      // throws a ClassCastException after every lookup has passed.
      return new GamesListItemBinding((ConstraintLayout) rootView, favorites, ivCircle, ivCover,
          ivMore, progressButton, tvCompany, tvTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
