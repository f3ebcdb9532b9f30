/*
 * Binds the biz_live_layout_dialog_first_recharge_jb layout: a FrameLayout root holding a
 * ConstraintLayout and two image views found by ID. Either inflate method feeds its result to
 * bind. bind throws a NullPointerException as soon as one of the three lookups comes back empty,
 * so a returned binding never has a null field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutDialogFirstRechargeJbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  private BizLiveLayoutDialogFirstRechargeJbBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull NetworkImageView ivBg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutDialogFirstRechargeJbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogFirstRechargeJbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own root; the optional attach follows separately.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_first_recharge_jb, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogFirstRechargeJbBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if its view is missing.
    String missingView;
    // Lookups run clContent, ivBg, ivClose; a break at any of them ends the block and reaches the
    // throw.
    missingId: {
      missingView = "clContent";
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingView = "ivBg";
      NetworkImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingView = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      return new BizLiveLayoutDialogFirstRechargeJbBinding((FrameLayout) rootView, clContent, ivBg,
          ivClose);
    }
    // If clContent and ivClose are both missing, the message names only clContent, the first one
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
