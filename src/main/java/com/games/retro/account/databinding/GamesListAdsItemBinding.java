/*
 * Binds the games_list_ads_item layout, a ConstraintLayout root with a NativeAdView, an ImageView
 * and two TextViews below it, to typed fields. Both inflate methods route to bind, which looks up
 * the four views by id in order. bind throws a NullPointerException naming the first absent view,
 * so a returned binding always holds all four.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Represents games list ads item implementation
 */
@SuppressWarnings("unused")
public final class GamesListAdsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * A NativeAdView from the Google Mobile Ads library. bind only finds it; nothing in this class
   * connects the icon, headline or call-to-action views to it.
   */
  @NonNull
  public final NativeAdView gameNativeAd;

  private GamesListAdsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull NativeAdView gameNativeAd) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.gameNativeAd = gameNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesListAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params. The
    // three-argument form with a non-null parent and false lets the root's layout attributes take
    // effect without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesListAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.games_list_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesListAdsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // The native ad view is checked after the three asset views. When several views are missing,
      // the error names the earliest absent one among ad_app_icon, ad_call_to_action and
      // ad_headline.
      id = R.id.game_native_ad;
      NativeAdView gameNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (gameNativeAd == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws a
      // ClassCastException after all four lookups pass.
      return new GamesListAdsItemBinding((ConstraintLayout) rootView, adAppIcon, adCallToAction,
          adHeadline, gameNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
