/*
 * Binds the fragment_onboarding layout, exposing a TabLayout, a ViewPager and a TextView under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which requires
 * all three children and constructs the binding only when every lookup succeeds.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.games.retro.account.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotsTab;

  @NonNull
  public final ViewPager onboardPager;

  @NonNull
  public final TextView tvNext;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dotsTab, @NonNull ViewPager onboardPager, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.dotsTab = dotsTab;
    this.onboardPager = onboardPager;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order dots_tab, onboard_pager, tv_next, and id is set before each one; if
    // only tv_next is missing, id is R.id.tv_next when control leaves the block.
    missingId: {
      id = R.id.dots_tab;
      TabLayout dotsTab = ViewBindings.findChildViewById(rootView, id);
      if (dotsTab == null) {
        break missingId;
      }

      id = R.id.onboard_pager;
      ViewPager onboardPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardPager == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, dotsTab, onboardPager,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
