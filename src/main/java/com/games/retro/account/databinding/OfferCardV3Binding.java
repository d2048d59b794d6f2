/*
 * Binds the third offer card layout, a FrameLayout root whose children include a ConstraintLayout
 * llOffer, a CheckBox and four text views, all exposed as typed fields. Unlike the other offer
 * card bindings, llOffer is a child found by id rather than the root. Both inflate overloads
 * create the card detached and hand it to bind, which builds the object only after all six lookups
 * succeed.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class OfferCardV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout llOffer;

  @NonNull
  public final CheckBox offerCheckBox;

  @NonNull
  public final TextView popular;

  @NonNull
  public final TextView tvLeftTopText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTrial;

  private OfferCardV3Binding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout llOffer,
      @NonNull CheckBox offerCheckBox, @NonNull TextView popular, @NonNull TextView tvLeftTopText,
      @NonNull TextView tvRightText, @NonNull TextView tvTrial) {
    this.rootView = rootView;
    this.llOffer = llOffer;
    this.offerCheckBox = offerCheckBox;
    this.popular = popular;
    this.tvLeftTopText = tvLeftTopText;
    this.tvRightText = tvRightText;
    this.tvTrial = tvTrial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is not attached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done solely by addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.offer_card_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCardV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because llOffer is searched by id here, a layout without ll_offer fails at this first step
      // and reports ll_offer.
      id = R.id.ll_offer;
      ConstraintLayout llOffer = ViewBindings.findChildViewById(rootView, id);
      if (llOffer == null) {
        break missingId;
      }

      // The lookup order is fixed. For example, if popular is missing, the checkbox has already
      // been found, id is popular, and the three text views that follow are not searched.
      id = R.id.offer_checkBox;
      CheckBox offerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckBox == null) {
        break missingId;
      }

      id = R.id.popular;
      TextView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.tv_left_top_text;
      TextView tvLeftTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot; a ConstraintLayout root, as in the
      // other offer cards, would fail here.
      return new OfferCardV3Binding((FrameLayout) rootView, llOffer, offerCheckBox, popular,
          tvLeftTopText, tvRightText, tvTrial);
    }
    // The message names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
