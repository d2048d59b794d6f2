/*
 * Binds the view_virtual_keypad layout to typed fields. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and builds an instance through the private constructor only when every one is found. Callers
 * then reach the buttons, image views, the two LinearLayouts, the guideline and the three
 * ConstraintLayout pads through public final fields, and the tree itself through getRoot. If any
 * child is missing, no instance is made and bind throws an exception naming the first missing id.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

/**
 * Holds references only, with no state beyond these final fields, so one instance stays tied to
 * the single view tree it was bound from; binding another tree needs a new call to bind or
 * inflate.
 */
public final class ViewVirtualKeypadBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnA;

  @NonNull
  public final Button btnB;

  @NonNull
  public final Button btnC;

  @NonNull
  public final ImageView btnCircle;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final Button btnLeftShift;

  /**
   * Typed as LinearLayout, not Button, so only View and LinearLayout methods apply; if the layout
   * gives this id another class, bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnLoad;

  @NonNull
  public final Button btnMdGpad;

  @NonNull
  public final Button btnMode;

  @NonNull
  public final Button btnNesA;

  @NonNull
  public final Button btnNesB;

  @NonNull
  public final Button btnNesGpad;

  @NonNull
  public final Button btnPspDpad;

  @NonNull
  public final Button btnPspGpad;

  @NonNull
  public final Button btnRightShift;

  @NonNull
  public final LinearLayout btnSave2;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView btnSquare;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView btnTriangle;

  @NonNull
  public final Button btnX;

  @NonNull
  public final Button btnY;

  @NonNull
  public final Button btnZ;

  /**
   * Kept as a Guideline so callers can read or move this constraint anchor without a cast.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * One of the three pad containers, each found inside the root rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout mdPad;

  @NonNull
  public final ConstraintLayout nesPad;

  @NonNull
  public final ConstraintLayout pspPad;

  private ViewVirtualKeypadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnA,
      @NonNull Button btnB, @NonNull Button btnC, @NonNull ImageView btnCircle,
      @NonNull ImageView btnCross, @NonNull Button btnLeftShift, @NonNull LinearLayout btnLoad,
      @NonNull Button btnMdGpad, @NonNull Button btnMode, @NonNull Button btnNesA,
      @NonNull Button btnNesB, @NonNull Button btnNesGpad, @NonNull Button btnPspDpad,
      @NonNull Button btnPspGpad, @NonNull Button btnRightShift, @NonNull LinearLayout btnSave2,
      @NonNull Button btnSelect, @NonNull ImageView btnSquare, @NonNull Button btnStart,
      @NonNull ImageView btnTriangle, @NonNull Button btnX, @NonNull Button btnY,
      @NonNull Button btnZ, @NonNull Guideline guideline3, @NonNull ConstraintLayout mdPad,
      @NonNull ConstraintLayout nesPad, @NonNull ConstraintLayout pspPad) {
    this.rootView = rootView;
    this.btnA = btnA;
    this.btnB = btnB;
    this.btnC = btnC;
    this.btnCircle = btnCircle;
    this.btnCross = btnCross;
    this.btnLeftShift = btnLeftShift;
    this.btnLoad = btnLoad;
    this.btnMdGpad = btnMdGpad;
    this.btnMode = btnMode;
    this.btnNesA = btnNesA;
    this.btnNesB = btnNesB;
    this.btnNesGpad = btnNesGpad;
    this.btnPspDpad = btnPspDpad;
    this.btnPspGpad = btnPspGpad;
    this.btnRightShift = btnRightShift;
    this.btnSave2 = btnSave2;
    this.btnSelect = btnSelect;
    this.btnSquare = btnSquare;
    this.btnStart = btnStart;
    this.btnTriangle = btnTriangle;
    this.btnX = btnX;
    this.btnY = btnY;
    this.btnZ = btnZ;
    this.guideline3 = guideline3;
    this.mdPad = mdPad;
    this.nesPad = nesPad;
    this.pspPad = pspPad;
  }

  /**
   * Returns the same ConstraintLayout object that bind received; after inflate, that is the
   * freshly inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewVirtualKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVirtualKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params from parent without
    // attaching; attaching is left to the addView below, and bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.view_virtual_keypad, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVirtualKeypadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // In this labeled block a null lookup breaks out with id still holding the failed id, while
    // success returns from inside, so the throw after the block runs only on failure. Lookups run
    // in this fixed order and only the first miss is reported: with btn_C and md_pad both absent,
    // the message names btn_C.
    missingId: {
      id = R.id.btn_A;
      // The result takes the type inferred from the variable, so a view with this id that has
      // another class fails here with a ClassCastException instead of yielding null.
      Button btnA = ViewBindings.findChildViewById(rootView, id);
      if (btnA == null) {
        break missingId;
      }

      id = R.id.btn_B;
      Button btnB = ViewBindings.findChildViewById(rootView, id);
      if (btnB == null) {
        break missingId;
      }

      id = R.id.btn_C;
      Button btnC = ViewBindings.findChildViewById(rootView, id);
      if (btnC == null) {
        break missingId;
      }

      id = R.id.btn_circle;
      ImageView btnCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btn_cross;
      ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_left_shift;
      Button btnLeftShift = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftShift == null) {
        break missingId;
      }

      id = R.id.btn_load;
      // The layout must give btn_load the LinearLayout class, not Button, or the assignment fails.
      LinearLayout btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_md_gpad;
      Button btnMdGpad = ViewBindings.findChildViewById(rootView, id);
      if (btnMdGpad == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      Button btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_nes_A;
      Button btnNesA = ViewBindings.findChildViewById(rootView, id);
      if (btnNesA == null) {
        break missingId;
      }

      id = R.id.btn_nes_B;
      Button btnNesB = ViewBindings.findChildViewById(rootView, id);
      if (btnNesB == null) {
        break missingId;
      }

      id = R.id.btn_nes_gpad;
      Button btnNesGpad = ViewBindings.findChildViewById(rootView, id);
      if (btnNesGpad == null) {
        break missingId;
      }

      id = R.id.btn_psp_dpad;
      Button btnPspDpad = ViewBindings.findChildViewById(rootView, id);
      if (btnPspDpad == null) {
        break missingId;
      }

      id = R.id.btn_psp_gpad;
      Button btnPspGpad = ViewBindings.findChildViewById(rootView, id);
      if (btnPspGpad == null) {
        break missingId;
      }

      id = R.id.btn_right_shift;
      Button btnRightShift = ViewBindings.findChildViewById(rootView, id);
      if (btnRightShift == null) {
        break missingId;
      }

      id = R.id.btn_save2;
      LinearLayout btnSave2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSave2 == null) {
        break missingId;
      }

      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_square;
      ImageView btnSquare = ViewBindings.findChildViewById(rootView, id);
      if (btnSquare == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_triangle;
      ImageView btnTriangle = ViewBindings.findChildViewById(rootView, id);
      if (btnTriangle == null) {
        break missingId;
      }

      id = R.id.btn_X;
      Button btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.btn_Y;
      Button btnY = ViewBindings.findChildViewById(rootView, id);
      if (btnY == null) {
        break missingId;
      }

      id = R.id.btn_Z;
      Button btnZ = ViewBindings.findChildViewById(rootView, id);
      if (btnZ == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.md_pad;
      ConstraintLayout mdPad = ViewBindings.findChildViewById(rootView, id);
      if (mdPad == null) {
        break missingId;
      }

      id = R.id.nes_pad;
      ConstraintLayout nesPad = ViewBindings.findChildViewById(rootView, id);
      if (nesPad == null) {
        break missingId;
      }

      id = R.id.psp_pad;
      ConstraintLayout pspPad = ViewBindings.findChildViewById(rootView, id);
      if (pspPad == null) {
        break missingId;
      }

      // Reached only once all 27 child lookups have succeeded; the cast throws a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ViewVirtualKeypadBinding((ConstraintLayout) rootView, btnA, btnB, btnC, btnCircle,
          btnCross, btnLeftShift, btnLoad, btnMdGpad, btnMode, btnNesA, btnNesB, btnNesGpad,
          btnPspDpad, btnPspGpad, btnRightShift, btnSave2, btnSelect, btnSquare, btnStart,
          btnTriangle, btnX, btnY, btnZ, guideline3, mdPad, nesPad, pspPad);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the
    // package:id/name form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
