/*
 * Binds the pricing layout, a ConstraintLayout root with a trial LinearLayout and six text views,
 * including title, price, period and trial labels. Both inflate overloads create the layout
 * detached and call bind. bind looks up all seven children in field order and returns an instance
 * only when every one is present. Otherwise it throws a NullPointerException naming the first one
 * missing.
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

public final class PricingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout trialLayout;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrial1;

  @NonNull
  public final TextView tvTrialCount;

  private PricingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull LinearLayout trialLayout, @NonNull TextView tvPeriod, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvTrial1, @NonNull TextView tvTrialCount) {
    this.rootView = rootView;
    this.textView = textView;
    this.trialLayout = trialLayout;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTrial1 = tvTrial1;
    this.tvTrialCount = tvTrialCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so only the addView below attaches the view. That call
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its search, so a break leaves id on the absent view. For example,
    // with textView and trial_layout present but tv_period missing, the error names tv_period and
    // the last four lookups do not run.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The cast requires a ConstraintLayout root, which is the type getRoot returns; another root
      // type throws ClassCastException.
      return new PricingBinding((ConstraintLayout) rootView, textView, trialLayout, tvPeriod,
          tvPrice, tvTitle, tvTrial1, tvTrialCount);
    }
    // getResourceName converts the failing id into the readable name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
