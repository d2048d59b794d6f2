/*
 * Binds the fragment_downloaded_games layout, whose root is a FrameLayout, to a list layout, an
 * open-downloads-folder frame, a recycler view and an empty-list text view. The inflate overloads
 * build the tree and delegate to bind. bind looks up the four children in order and stops at the
 * first one missing. It then throws a NullPointerException naming that child's id; when every
 * lookup succeeds it casts the root and builds the binding.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class FragmentDownloadedGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout downloadListLayout;

  @NonNull
  public final FrameLayout openDownloadsFolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentDownloadedGamesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout downloadListLayout, @NonNull FrameLayout openDownloadsFolder,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.downloadListLayout = downloadListLayout;
    this.openDownloadsFolder = openDownloadsFolder;
    this.recyclerView = recyclerView;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; the view is added later, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloaded_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedGamesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the value left after a break names the failed child, for
    // example open_downloads_folder when the list layout was found but that frame was not.
    missingId: {
      id = R.id.download_list_layout;
      LinearLayout downloadListLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadListLayout == null) {
        break missingId;
      }

      id = R.id.open_downloads_folder;
      FrameLayout openDownloadsFolder = ViewBindings.findChildViewById(rootView, id);
      if (openDownloadsFolder == null) {
        break missingId;
      }

      // The recycler_view id is also used by the all-games layout; the search is limited to this
      // root, so the other layout does not affect it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // All four children were found by this point; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentDownloadedGamesBinding((FrameLayout) rootView, downloadListLayout,
          openDownloadsFolder, recyclerView, tvEmptyList);
    }
    // Builds the message from the full resource name of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
