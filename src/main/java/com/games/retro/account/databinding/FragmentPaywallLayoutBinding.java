/*
 * Gives typed access to the views of layout resource fragment_paywall_layout. inflate builds the
 * tree and forwards its root to bind. bind looks up the fifteen required children by id and passes
 * them to the private constructor, the only place the fields are set. Callers holding an already
 * inflated view call bind directly. A root that is not a FrameLayout, or that lacks any of the
 * ids, makes bind throw rather than return.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * Instances come only from bind, so a binding either holds every view or does not exist.
 */
public final class FragmentPaywallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields are final and non-null once constructed, with no setters. A new inflate or
   * bind yields a new binding rather than updating this one.
   */
  @NonNull
  public final ProgressBar billingProgress;

  @NonNull
  public final TextView btnPremiumSubscribe;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final Button btnTryAgain2;

  /**
   * Declared as LinearLayout, so the view with id group_premium must be a LinearLayout or its
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout groupPremium;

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
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBillingError;

  @NonNull
  public final TextView tvBottomText;

  /**
   * Parameter order is mirrored by the call in bind. Several neighbouring parameters share a type,
   * so a reordering that compiles can still bind one view into another's field.
   */
  private FragmentPaywallLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar billingProgress, @NonNull TextView btnPremiumSubscribe,
      @NonNull Button btnTryAgain, @NonNull Button btnTryAgain2,
      @NonNull LinearLayout groupPremium, @NonNull LinearLayout llError,
      @NonNull LinearLayout llNoOffers, @NonNull LinearLayout llOffersContainer,
      @NonNull LinearLayout nest, @NonNull TextView premiumTitle,
      @NonNull LinearLayout rootContainer, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvBillingError,
      @NonNull TextView tvBottomText) {
    this.rootView = rootView;
    this.billingProgress = billingProgress;
    this.btnPremiumSubscribe = btnPremiumSubscribe;
    this.btnTryAgain = btnTryAgain;
    this.btnTryAgain2 = btnTryAgain2;
    this.groupPremium = groupPremium;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root keeps no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentPaywallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root, not the parent,
    // which bind requires. The parent argument is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_paywall_layout, parent, false);
    // parent must be non-null in this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Any null lookup jumps out of this labeled block with break, skipping the return, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.billing_progress;
      // The lookup covers the views beneath rootView and yields null for an absent id; the generic
      // result is cast on assignment.
      ProgressBar billingProgress = ViewBindings.findChildViewById(rootView, id);
      if (billingProgress == null) {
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

      id = R.id.group_premium;
      LinearLayout groupPremium = ViewBindings.findChildViewById(rootView, id);
      if (groupPremium == null) {
        break missingId;
      }

      // Order decides the reported id: if both ll_error and tv_bottom_text are missing, the break
      // happens here and ll_error is named.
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
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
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

      // All fifteen views were found at this point. Casting rootView to FrameLayout means bind
      // rejects a root of any other class with ClassCastException.
      return new FragmentPaywallLayoutBinding((FrameLayout) rootView, billingProgress,
          btnPremiumSubscribe, btnTryAgain, btnTryAgain2, groupPremium, llError, llNoOffers,
          llOffersContainer, nest, premiumTitle, rootContainer, textView2, textView3, tvBillingError,
          tvBottomText);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
