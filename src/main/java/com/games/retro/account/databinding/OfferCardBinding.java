/*
 * Binds the offer card layout, whose ConstraintLayout root is exposed both as the root and as
 * llOffer, together with a trial LinearLayout and six text views. Both inflate overloads create
 * the card detached and pass it to bind. bind then finds the children in field order, and the
 * first one absent aborts with a NullPointerException naming it.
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

public final class OfferCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llOffer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout trialLayout;

  @NonNull
  public final TextView tvLeftTopText;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTrial1;

  @NonNull
  public final TextView tvTrialCount;

  private OfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llOffer,
      @NonNull TextView textView, @NonNull LinearLayout trialLayout,
      @NonNull TextView tvLeftTopText, @NonNull TextView tvPeriod, @NonNull TextView tvPrice,
      @NonNull TextView tvTrial1, @NonNull TextView tvTrialCount) {
    this.rootView = rootView;
    this.llOffer = llOffer;
    this.textView = textView;
    this.trialLayout = trialLayout;
    this.tvLeftTopText = tvLeftTopText;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvTrial1 = tvTrial1;
    this.tvTrialCount = tvTrialCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches the card. With attachToParent true and a null parent, it
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.offer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // llOffer is the root itself cast, not a lookup. It is therefore the same object that
      // getRoot returns, no id is assigned for it, and it can never cause the missing-view error.
      ConstraintLayout llOffer = (ConstraintLayout) rootView;

      // From here each id is set before its search. If tv_period is absent, id stays at tv_period,
      // and tv_price, tv_trial_1 and tv_trial_count are never searched.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.trial_layout;
      LinearLayout trialLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_top_text;
      TextView tvLeftTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopText == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_trial_1;
      TextView tvTrial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial1 == null) {
        break missingId;
      }

      id = R.id.tv_trial_count;
      TextView tvTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialCount == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. A non-ConstraintLayout root would
      // already have failed at the llOffer cast, before any lookup ran.
      return new OfferCardBinding((ConstraintLayout) rootView, llOffer, textView, trialLayout,
          tvLeftTopText, tvPeriod, tvPrice, tvTrial1, tvTrialCount);
    }
    // The exception text carries the resource name of whichever id broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
