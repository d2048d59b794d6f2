/*
 * Binds the fragment_settings_holder layout, a FrameLayout root holding a FragmentContainerView,
 * to typed fields. inflate builds the tree and passes it to bind, which looks up
 * fragmentContainerView by id. If that view is absent, bind throws a NullPointerException naming
 * the id instead of returning a binding.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * Represents settings holder implementation
 */
@SuppressWarnings("unused")
public final class FragmentSettingsHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Host for child fragments. bind finds it under the fragmentContainerView id, so it is never
   * null on a built binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private FragmentSettingsHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. Any other root type throws a
      // ClassCastException here even though the lookup passed.
      return new FragmentSettingsHolderBinding((FrameLayout) rootView, fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
