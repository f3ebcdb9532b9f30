/*
 * Binds one item layout, rooted in a RelativeLayout, to its two text views, its two image views
 * and the nested signSigned RelativeLayout. Both inflate overloads inflate the same layout and
 * pass the root to bind, which resolves every child by ID before it constructs the binding.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DailySignItemBinding implements ViewBinding {
  public final TextView signAward;

  public final TextView signDay;

  public final ImageView signIcon;

  public final ImageView signLight;

  public final RelativeLayout signSigned;

  private final RelativeLayout rootView;

  private DailySignItemBinding(RelativeLayout rootView, TextView signAward, TextView signDay,
      ImageView signIcon, ImageView signLight, RelativeLayout signSigned) {
    this.rootView = rootView;
    this.signAward = signAward;
    this.signDay = signDay;
    this.signIcon = signIcon;
    this.signLight = signLight;
    this.signSigned = signSigned;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout params come from a container and the caller has
   * to add the returned root itself.
   */
  public static DailySignItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DailySignItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are required; bind stops at the first absent one in the order signAward,
   * signDay, signIcon, signLight, signSigned and throws a NullPointerException carrying that field
   * name.
   */
  public static DailySignItemBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "signAward";
      TextView signAward = rootView.findViewById(R.id.sign_award);
      if (signAward == null) {
        break missingId;
      }

      missingId = "signDay";
      TextView signDay = rootView.findViewById(R.id.sign_day);
      if (signDay == null) {
        break missingId;
      }

      missingId = "signIcon";
      ImageView signIcon = rootView.findViewById(R.id.sign_icon);
      if (signIcon == null) {
        break missingId;
      }

      missingId = "signLight";
      ImageView signLight = rootView.findViewById(R.id.sign_light);
      if (signLight == null) {
        break missingId;
      }

      missingId = "signSigned";
      RelativeLayout signSigned = rootView.findViewById(R.id.sign_signed);
      if (signSigned == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a differently rooted view fails here even
      // when every child exists.
      return new DailySignItemBinding((RelativeLayout) rootView, signAward, signDay, signIcon,
          signLight, signSigned);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
