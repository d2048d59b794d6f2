/*
 * Exposes the views of the fragment_main_tabbed layout under a RelativeLayout root: a ViewPager2,
 * a bottom navigation bar, a search view, a share button, a progress bar and two ad FrameLayouts.
 * inflate builds the tree, and bind collects each child before calling the private constructor.
 * Unlike the other views, activityMain is not searched for: it is the root view itself, so
 * rootView and activityMain refer to the same object.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.games.retro.account.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMainTabbedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adFrameBottom;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentMainTabbedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout adFrameBottom, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FloatingActionButton fabShare, @NonNull ProgressBar progressBar,
      @NonNull SearchView search, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adFrame = adFrame;
    this.adFrameBottom = adFrameBottom;
    this.bottomNavigation = bottomNavigation;
    this.fabShare = fabShare;
    this.progressBar = progressBar;
    this.search = search;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabbedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are dropped and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_tabbed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabbedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search but not before the root cast, so on a break it holds the
    // first child that was not found. If ad_frame and ad_frame_bottom exist but bottom_navigation
    // does not, the message names bottom_navigation and the later lookups never run.
    missingId: {
      // The root is taken as activityMain directly, so a root that is not a RelativeLayout fails
      // here with ClassCastException rather than through the missing-view path.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_frame_bottom;
      FrameLayout adFrameBottom = ViewBindings.findChildViewById(rootView, id);
      if (adFrameBottom == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentMainTabbedBinding((RelativeLayout) rootView, activityMain, adFrame,
          adFrameBottom, bottomNavigation, fabShare, progressBar, search, viewpager);
    }
    // Reached only after a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
