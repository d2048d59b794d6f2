/*
 * Binds the activity_retro_game layout: a FrameLayout root that also serves as contentView, plus
 * two fragment containers, one for the game and one for an overlay host. inflate creates the tree
 * and passes it to bind, which checks that each container exists before it builds the binding.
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

public final class ActivityRetroGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FragmentContainerView fragmentGame;

  @NonNull
  public final FragmentContainerView gameActivityOverlayHost;

  private ActivityRetroGameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull FragmentContainerView fragmentGame,
      @NonNull FragmentContainerView gameActivityOverlayHost) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fragmentGame = fragmentGame;
    this.gameActivityOverlayHost = gameActivityOverlayHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetroGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetroGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root stays the layout root rather than the
    // parent an attaching inflate would return; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_retro_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetroGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // contentView is the root itself, cast rather than looked up, so it can never be missing; a
      // root of any other type makes this cast throw ClassCastException.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.fragment_game;
      FragmentContainerView fragmentGame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGame == null) {
        break missingId;
      }

      id = R.id.game_activity_overlay_host;
      FragmentContainerView gameActivityOverlayHost = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityOverlayHost == null) {
        break missingId;
      }

      return new ActivityRetroGameBinding((FrameLayout) rootView, contentView, fragmentGame,
          gameActivityOverlayHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
