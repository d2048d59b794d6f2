/*
 * Binds the compact offer card, a ConstraintLayout root with a LinearLayout card and three text
 * views. As in the full offer card, llOffer is the root itself rather than a looked-up child. Both
 * inflate overloads pass a detached root to bind, which resolves the children and fails with a
 * named NullPointerException on the first missing one.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class OfferCardMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final ConstraintLayout llOffer;

  @NonNull
  public final TextView tvLeftTopText;

  @NonNull
  public final TextView tvOfferDescription;

  @NonNull
  public final TextView tvPrice;

  private OfferCardMiniBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCard,
      @NonNull ConstraintLayout llOffer, @NonNull TextView tvLeftTopText,
      @NonNull TextView tvOfferDescription, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llCard = llCard;
    this.llOffer = llOffer;
    this.tvLeftTopText = tvLeftTopText;
    this.tvOfferDescription = tvOfferDescription;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The addView below is the sole attach step and
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.offer_card_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCardMiniBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ll_card is checked first, so a layout missing it fails before the root is cast or any text
      // view is searched.
      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      // The root is cast here, after the ll_card lookup. A root that is not a ConstraintLayout
      // throws ClassCastException only when ll_card exists, and otherwise the missing-view error
      // comes first.
      ConstraintLayout llOffer = (ConstraintLayout) rootView;

      id = R.id.tv_left_top_text;
      TextView tvLeftTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopText == null) {
        break missingId;
      }

      id = R.id.tv_offer_description;
      TextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Arguments follow field order, which is also lookup order: llCard is looked up before
      // llOffer and is passed before it here.
      return new OfferCardMiniBinding((ConstraintLayout) rootView, llCard, llOffer, tvLeftTopText,
          tvOfferDescription, tvPrice);
    }
    // The reported name comes from the last id assigned. Because the llOffer step assigns no id,
    // id here is always one of the four looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
