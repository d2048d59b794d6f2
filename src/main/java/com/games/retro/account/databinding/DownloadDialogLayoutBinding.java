/*
 * Binds the download_dialog_layout views, whose root is a FrameLayout, to typed fields. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id in a fixed order. It creates the binding only when every child is found, and otherwise throws
 * a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class DownloadDialogLayoutBinding implements ViewBinding {
  /**
   * Same object as dialogFreeSpace, because bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogFreeSpace;

  @NonNull
  public final TextView fromInternet;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView scanDevice;

  private DownloadDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogFreeSpace, @NonNull TextView fromInternet,
      @NonNull LinearLayout ll2, @NonNull TextView scanDevice) {
    this.rootView = rootView;
    this.dialogFreeSpace = dialogFreeSpace;
    this.fromInternet = fromInternet;
    this.ll2 = ll2;
    this.scanDevice = scanDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds layout params from it
    // without adding the view; adding happens only in the next step, and attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.download_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as dialogFreeSpace, so a root that is not a FrameLayout fails with
    // ClassCastException before any child lookup.
    FrameLayout dialogFreeSpace = (FrameLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id on the first child not found: if
    // from_internet is found but ll_2 is not, ll_2 is reported.
    missingId: {
      id = R.id.from_internet;
      TextView fromInternet = ViewBindings.findChildViewById(rootView, id);
      if (fromInternet == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.scan_device;
      TextView scanDevice = ViewBindings.findChildViewById(rootView, id);
      if (scanDevice == null) {
        break missingId;
      }

      return new DownloadDialogLayoutBinding((FrameLayout) rootView, dialogFreeSpace, fromInternet,
          ll2, scanDevice);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
