/*
 * Binds the fragment_all_games layout, whose root is a LinearLayout, to a progress bar and a
 * recycler view. The inflate overloads build the tree and delegate to bind. bind finds both
 * children by id in order and returns a binding only when both exist. A missing child ends in a
 * NullPointerException that names its resource id.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class FragmentAllGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar editProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAllGamesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar editProgressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editProgressBar = editProgressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but unattached; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_all_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllGamesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the recycler view is missing the break leaves id at
    // recycler_view and that name appears in the message.
    missingId: {
      id = R.id.edit_progress_bar;
      // The lookup's result type follows the variable, so a view with this id but another class
      // fails with ClassCastException here.
      ProgressBar editProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (editProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // shows up as a ClassCastException instead of a missing-id error.
      return new FragmentAllGamesBinding((LinearLayout) rootView, editProgressBar, recyclerView);
    }
    // Only reached through a break, with id holding the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
