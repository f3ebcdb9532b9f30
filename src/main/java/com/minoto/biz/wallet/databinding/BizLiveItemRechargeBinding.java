/*
 * Maps a recharge item layout with a ConstraintLayout root to eight typed child fields: one image,
 * five text views and two nested layouts. inflate creates the views and defers to bind, which
 * finds the children by id in field order and either constructs the binding or throws, naming the
 * first id it could not find; so a binding never holds a null child.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

public final class BizLiveItemRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRechargeTag;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvUb;

  @NonNull
  public final TextView tvUbUnit;

  /**
   * Field names follow the ids with underscores turned into camel case, e.g. iv_recharge_tag
   * becomes ivRechargeTag, while ids that are already camel case, such as viewContent, keep their
   * spelling.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewFrame;

  private BizLiveItemRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRechargeTag, @NonNull TextView tvCustom, @NonNull TextView tvDes,
      @NonNull TextView tvRmb, @NonNull TextView tvUb, @NonNull TextView tvUbUnit,
      @NonNull ConstraintLayout viewContent, @NonNull LinearLayout viewFrame) {
    this.rootView = rootView;
    this.ivRechargeTag = ivRechargeTag;
    this.tvCustom = tvCustom;
    this.tvDes = tvDes;
    this.tvRmb = tvRmb;
    this.tvUb = tvUb;
    this.tvUbUnit = tvUbUnit;
    this.viewContent = viewContent;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning parent, so root is this layout's own root and the
    // cast in bind applies to it.
    View root = inflater.inflate(R.layout.biz_live_item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Example: if tvRmb is absent but all earlier views exist, the first three lookups pass, the
    // throw reads "Missing required view with ID: tvRmb", and later views are never looked up.
    missingId: {
      missingId = "ivRechargeTag";
      ImageView ivRechargeTag = rootView.findViewById(R.id.iv_recharge_tag);
      if (ivRechargeTag == null) {
        break missingId;
      }

      missingId = "tvCustom";
      TextView tvCustom = rootView.findViewById(R.id.tv_custom);
      if (tvCustom == null) {
        break missingId;
      }

      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvRmb";
      TextView tvRmb = rootView.findViewById(R.id.tv_rmb);
      if (tvRmb == null) {
        break missingId;
      }

      missingId = "tvUb";
      TextView tvUb = rootView.findViewById(R.id.tv_ub);
      if (tvUb == null) {
        break missingId;
      }

      missingId = "tvUbUnit";
      TextView tvUbUnit = rootView.findViewById(R.id.tv_ub_unit);
      if (tvUbUnit == null) {
        break missingId;
      }

      missingId = "viewContent";
      ConstraintLayout viewContent = rootView.findViewById(R.id.viewContent);
      if (viewContent == null) {
        break missingId;
      }

      missingId = "viewFrame";
      LinearLayout viewFrame = rootView.findViewById(R.id.viewFrame);
      if (viewFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new BizLiveItemRechargeBinding((ConstraintLayout) rootView, ivRechargeTag, tvCustom,
          tvDes, tvRmb, tvUb, tvUbUnit, viewContent, viewFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
