/*
 * Binds the billing_card layout, a LinearLayout root holding a subscribe button and name,
 * description, price and economy text views. inflate builds the tree and passes it to bind, which
 * resolves the five children in order and stops at the first absent id, so only that one is named
 * in the error.
 */
package com.games.retro.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.games.retro.account.R;

public final class BillingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout llCardHolder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEconomy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private BillingCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubscribe,
      @NonNull LinearLayout llCardHolder, @NonNull TextView tvDesc, @NonNull TextView tvEconomy,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.llCardHolder = llCardHolder;
    this.tvDesc = tvDesc;
    this.tvEconomy = tvEconomy;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root stays the layout root rather than the
    // parent an attaching inflate would return; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.billing_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // llCardHolder is the root view itself, cast rather than looked up, so the binding holds
      // that view twice, once as rootView.
      LinearLayout llCardHolder = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_economy;
      TextView tvEconomy = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; both LinearLayout casts throw
      // ClassCastException for a root of any other type.
      return new BillingCardBinding((LinearLayout) rootView, btnSubscribe, llCardHolder, tvDesc,
          tvEconomy, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
