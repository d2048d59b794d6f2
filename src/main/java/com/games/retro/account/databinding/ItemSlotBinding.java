/*
 * Wraps the save-slot row, a ConstraintLayout, and exposes its auto-slot switch, date, name and
 * empty-state labels, slot image, the FrameLayout around that image, and the lock icon as typed
 * fields. Both inflate overloads pass a detached root to bind. bind resolves all seven children in
 * a fixed order before it constructs the object. The first child it cannot find stops the process
 * with a NullPointerException that carries that view's resource name.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class ItemSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat autoSlot;

  @NonNull
  public final TextView fileDate;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileNoData;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView lock;

  private ItemSlotBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat autoSlot,
      @NonNull TextView fileDate, @NonNull ImageView fileImage, @NonNull TextView fileName,
      @NonNull TextView fileNoData, @NonNull FrameLayout imageLayout, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.autoSlot = autoSlot;
    this.fileDate = fileDate;
    this.fileImage = fileImage;
    this.fileName = fileName;
    this.fileNoData = fileNoData;
    this.imageLayout = imageLayout;
    this.lock = lock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no parent layout params, which matters if the item is later
    // placed in a container that expects them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the row; only the addView call below does. With attachToParent
    // true and parent null, that call throws.
    View root = inflater.inflate(R.layout.item_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched. If, for example, auto_slot and file_date are found
    // but file_image is not, the loop breaks with id equal to file_image, and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.auto_slot;
      SwitchCompat autoSlot = ViewBindings.findChildViewById(rootView, id);
      if (autoSlot == null) {
        break missingId;
      }

      id = R.id.file_date;
      TextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.file_image;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_no_data;
      TextView fileNoData = ViewBindings.findChildViewById(rootView, id);
      if (fileNoData == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching getRoot's return type; a different root
      // throws ClassCastException.
      return new ItemSlotBinding((ConstraintLayout) rootView, autoSlot, fileDate, fileImage,
          fileName, fileNoData, imageLayout, lock);
    }
    // The resource name, rather than the raw integer, is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
