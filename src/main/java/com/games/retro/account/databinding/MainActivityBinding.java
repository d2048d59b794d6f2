/*
 * Binds the main activity layout, a FrameLayout root holding one FragmentContainerView, and
 * exposes that container as mainHost. The inflate overloads create the layout and hand it to bind,
 * which fails with a named NullPointerException if main_host is absent.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainHost;

  private MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainHost) {
    this.rootView = rootView;
    this.mainHost = mainHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot(), for example as the activity
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment comes from the explicit addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // main_host is the only required child. If it is missing, id still holds it when the block
      // is left, so the error names main_host.
      id = R.id.main_host;
      FragmentContainerView mainHost = ViewBindings.findChildViewById(rootView, id);
      if (mainHost == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new MainActivityBinding((FrameLayout) rootView, mainHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
