/*
 * Gives typed access to the views of layout resource fragment_paywall_layout2. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id
 * and hands all of them to the private constructor. Code that already has the inflated view calls
 * bind directly. A binding is never partial: if the root is not a FrameLayout, or any of the
 * twenty ids is absent, bind throws instead of returning.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentPaywallLayout2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once from a successful lookup in bind, so none is null on a
   * constructed binding.
   */
  @NonNull
  public final ProgressBar billingProgress;

  @NonNull
  public final TextView billingText4;

  @NonNull
  public final TextView btnPremiumSubscribe;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final Button btnTryAgain2;

  @NonNull
  public final LinearLayout grid;

  /**
   * The Group fields are ConstraintLayout helpers whose visibility is applied to every view they
   * reference, so one call shows or hides a set of views together.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupOffers;

  @NonNull
  public final Group groupPremium;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNoOffers;

  @NonNull
  public final LinearLayout llOffersContainer;

  @NonNull
  public final LinearLayout nest;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBillingError;

  @NonNull
  public final TextView tvBottomText;

  /**
   * The argument order must match the call at the end of bind exactly: many parameters share a
   * type, so swapping two TextViews would still compile but bind the wrong views.
   */
  private FragmentPaywallLayout2Binding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar billingProgress, @NonNull TextView billingText4,
      @NonNull TextView btnPremiumSubscribe, @NonNull Button btnTryAgain,
      @NonNull Button btnTryAgain2, @NonNull LinearLayout grid, @NonNull Group groupError,
      @NonNull Group groupOffers, @NonNull Group groupPremium, @NonNull Group groupProgress,
      @NonNull LinearLayout llError, @NonNull LinearLayout llNoOffers,
      @NonNull LinearLayout llOffersContainer, @NonNull LinearLayout nest,
      @NonNull TextView premiumTitle, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvBillingError,
      @NonNull TextView tvBottomText) {
    this.rootView = rootView;
    this.billingProgress = billingProgress;
    this.billingText4 = billingText4;
    this.btnPremiumSubscribe = btnPremiumSubscribe;
    this.btnTryAgain = btnTryAgain;
    this.btnTryAgain2 = btnTryAgain2;
    this.grid = grid;
    this.groupError = groupError;
    this.groupOffers = groupOffers;
    this.groupPremium = groupPremium;
    this.groupProgress = groupProgress;
    this.llError = llError;
    this.llNoOffers = llNoOffers;
    this.llOffersContainer = llOffersContainer;
    this.nest = nest;
    this.premiumTitle = premiumTitle;
    this.rootContainer = rootContainer;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvBillingError = tvBillingError;
    this.tvBottomText = tvBottomText;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are dropped and nothing is attached, so the
   * caller must add the view to a container.
   */
  @NonNull
  public static FragmentPaywallLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent rather than the inflated root that bind needs. Passing parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_paywall_layout2, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallLayout2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call; the only way to
    // leave the block without returning is such a break.
    missingId: {
      id = R.id.billing_progress;
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // assignment casts its generic result, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      ProgressBar billingProgress = ViewBindings.findChildViewById(rootView, id);
      if (billingProgress == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If billing_progress exists but
      // billing_text_4 does not, id still holds R.id.billing_text_4 at the break and that id is
      // reported, whatever later views are missing.
      id = R.id.billing_text_4;
      TextView billingText4 = ViewBindings.findChildViewById(rootView, id);
      if (billingText4 == null) {
        break missingId;
      }

      id = R.id.btn_premium_subscribe;
      TextView btnPremiumSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_try_again2;
      Button btnTryAgain2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain2 == null) {
        break missingId;
      }

      id = R.id.grid;
      LinearLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.group_offers;
      Group groupOffers = ViewBindings.findChildViewById(rootView, id);
      if (groupOffers == null) {
        break missingId;
      }

      id = R.id.group_premium;
      Group groupPremium = ViewBindings.findChildViewById(rootView, id);
      if (groupPremium == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_no_offers;
      LinearLayout llNoOffers = ViewBindings.findChildViewById(rootView, id);
      if (llNoOffers == null) {
        break missingId;
      }

      id = R.id.ll_offers_container;
      LinearLayout llOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOffersContainer == null) {
        break missingId;
      }

      id = R.id.nest;
      LinearLayout nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_billing_error;
      TextView tvBillingError = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingError == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the bound root itself to
      // be a FrameLayout; otherwise ClassCastException is thrown.
      return new FragmentPaywallLayout2Binding((FrameLayout) rootView, billingProgress,
          billingText4, btnPremiumSubscribe, btnTryAgain, btnTryAgain2, grid, groupError,
          groupOffers, groupPremium, groupProgress, llError, llNoOffers, llOffersContainer, nest,
          premiumTitle, rootContainer, textView2, textView3, tvBillingError, tvBottomText);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package:type/entry
    // form, so the message ends in id/billing_text_4 in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
