/*
 * Holds typed references to the views of the fragment_main_settings layout: a NestedScrollView
 * root, one ImageView and eight TextViews used as settings entries, title and unlock text. An
 * inflate overload builds the view tree, and bind then finds each child by id in a fixed order
 * before calling the private constructor. Every field is final and filled once, so callers read
 * the views directly without repeated findViewById calls.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class FragmentMainSettingsBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind; the layout's root must be a NestedScrollView or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gameSettings;

  @NonNull
  public final TextView gamepadSettings;

  @NonNull
  public final TextView openSubscriptions;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView unlockText;

  private FragmentMainSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView gameSettings, @NonNull TextView gamepadSettings,
      @NonNull TextView openSubscriptions, @NonNull TextView premium, @NonNull TextView rateUs,
      @NonNull ImageView settingsImage, @NonNull TextView settingsTitle, @NonNull TextView share,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.gameSettings = gameSettings;
    this.gamepadSettings = gamepadSettings;
    this.openSubscriptions = openSubscriptions;
    this.premium = premium;
    this.rateUs = rateUs;
    this.settingsImage = settingsImage;
    this.settingsTitle = settingsTitle;
    this.share = share;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither gives the root a parent for its layout parameters nor attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater: the inflater receives false, and
    // addView runs only when attaching was requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block where any failed lookup breaks out to the error path below, skipping the
    // remaining lookups and the constructor call. id is assigned before each search, so it names
    // the first absent view; if game_settings through rate_us are found but settings_image is not,
    // id is R.id.settings_image.
    missingId: {
      id = R.id.game_settings;
      TextView gameSettings = ViewBindings.findChildViewById(rootView, id);
      if (gameSettings == null) {
        break missingId;
      }

      id = R.id.gamepad_settings;
      TextView gamepadSettings = ViewBindings.findChildViewById(rootView, id);
      if (gamepadSettings == null) {
        break missingId;
      }

      id = R.id.open_subscriptions;
      TextView openSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (openSubscriptions == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.rate_us;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.unlock_text;
      TextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentMainSettingsBinding((NestedScrollView) rootView, gameSettings,
          gamepadSettings, openSubscriptions, premium, rateUs, settingsImage, settingsTitle, share,
          unlockText);
    }
    // Resolves the id to its resource name for the exception message; the thrown type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
