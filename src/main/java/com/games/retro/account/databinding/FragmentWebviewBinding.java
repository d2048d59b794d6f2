/*
 * Binds the fragment_webview layout, a FrameLayout root holding a WebView, a ConstraintLayout, a
 * LinearLayout, a retry button, an image and three text views, to typed fields. Either inflate
 * method inflates the layout and calls bind, which looks up all eight child views by id in a fixed
 * order. The first missing view stops the lookups and raises a NullPointerException naming its
 * resource. A binding is returned only with every view present, and its fields are final.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * Holds typed references into one inflated fragment_webview tree. getRoot returns the FrameLayout
 * that bind cast the root to.
 */
@SuppressWarnings("unused")
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView ivErrorVisual;

  /**
   * Bound under the plain linearLayout id. Its element in the layout must stay a LinearLayout, or
   * the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorType;

  /**
   * bind requires this view, so a layout variant without web_view cannot be bound at all.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull ConstraintLayout errorLayout, @NonNull ImageView ivErrorVisual,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvErrorCode,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorType,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorLayout = errorLayout;
    this.ivErrorVisual = ivErrorVisual;
    this.linearLayout = linearLayout;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorType = tvErrorType;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned and bound. parent, if given,
    // only supplies layout params, and the addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_error_visual;
      ImageView ivErrorVisual = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorVisual == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_type;
      TextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      // Looked up last, so a tree missing both btn_retry and web_view reports btn_retry.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((FrameLayout) rootView, btnRetry, errorLayout,
          ivErrorVisual, linearLayout, tvErrorCode, tvErrorDescription, tvErrorType, webView);
    }
    // Reached only through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
