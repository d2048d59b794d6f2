/*
 * Exposes the views of the fragment_onboarding_premium_page layout: a subscribe Button, close and
 * crown ImageViews, a paywall image and text, a constraint Group, a LinearLayout title group and a
 * title TextView. inflate builds the tree, and bind finds each of the eight children by id in a
 * fixed order. The binding is constructed only when none of them is missing. The references are
 * final and set once, so the binding stays tied to the one tree it was built from.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class FragmentOnboardingPremiumPageBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind; a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPremiumSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCrown;

  /**
   * Visibility set on this Group applies to every view it references in the layout.
   */
  @NonNull
  public final Group paywallGroup;

  @NonNull
  public final ImageView paywallImage;

  @NonNull
  public final TextView paywallText;

  @NonNull
  public final LinearLayout titleGroup;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboardingPremiumPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPremiumSubscribe, @NonNull ImageView ivClose, @NonNull ImageView ivCrown,
      @NonNull Group paywallGroup, @NonNull ImageView paywallImage, @NonNull TextView paywallText,
      @NonNull LinearLayout titleGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPremiumSubscribe = btnPremiumSubscribe;
    this.ivClose = ivClose;
    this.ivCrown = ivCrown;
    this.paywallGroup = paywallGroup;
    this.paywallImage = paywallImage;
    this.paywallText = paywallText;
    this.titleGroup = titleGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPremiumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no XML layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPremiumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; attaching happens through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_premium_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPremiumPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned ahead of each search, so a break leaves it naming the first absent view. If
    // the button and both icons are found but paywall_group is not, id is R.id.paywall_group and
    // the four later lookups are skipped.
    missingId: {
      id = R.id.btn_premium_subscribe;
      Button btnPremiumSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.paywall_group;
      Group paywallGroup = ViewBindings.findChildViewById(rootView, id);
      if (paywallGroup == null) {
        break missingId;
      }

      id = R.id.paywall_image;
      ImageView paywallImage = ViewBindings.findChildViewById(rootView, id);
      if (paywallImage == null) {
        break missingId;
      }

      id = R.id.paywall_text;
      TextView paywallText = ViewBindings.findChildViewById(rootView, id);
      if (paywallText == null) {
        break missingId;
      }

      id = R.id.title_group;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingPremiumPageBinding((ConstraintLayout) rootView,
          btnPremiumSubscribe, ivClose, ivCrown, paywallGroup, paywallImage, paywallText, titleGroup,
          tvTitle);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
