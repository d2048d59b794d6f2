/*
 * Holds typed references to the views of the fragment_onboarding_page layout: a ConstraintLayout
 * root with an image, a text and a constraint Group. inflate creates the tree, and bind looks up
 * the three children by id before building the binding.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing of its own; changing its visibility or elevation
   * applies to the views it references.
   */
  @NonNull
  public final Group onboardGroup;

  @NonNull
  public final ImageView onboardImageFrame;

  @NonNull
  public final TextView onboardText;

  private FragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group onboardGroup, @NonNull ImageView onboardImageFrame,
      @NonNull TextView onboardText) {
    this.rootView = rootView;
    this.onboardGroup = onboardGroup;
    this.onboardImageFrame = onboardImageFrame;
    this.onboardText = onboardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's XML layout parameters unapplied and the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView does that afterwards and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. With
    // onboard_group present and onboard_image_frame absent, id is R.id.onboard_image_frame and
    // onboard_text is never looked up.
    missingId: {
      id = R.id.onboard_group;
      Group onboardGroup = ViewBindings.findChildViewById(rootView, id);
      if (onboardGroup == null) {
        break missingId;
      }

      id = R.id.onboard_image_frame;
      ImageView onboardImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (onboardImageFrame == null) {
        break missingId;
      }

      id = R.id.onboard_text;
      TextView onboardText = ViewBindings.findChildViewById(rootView, id);
      if (onboardText == null) {
        break missingId;
      }

      return new FragmentOnboardingPageBinding((ConstraintLayout) rootView, onboardGroup,
          onboardImageFrame, onboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
