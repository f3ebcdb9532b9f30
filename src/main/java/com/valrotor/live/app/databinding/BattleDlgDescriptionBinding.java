/*
 * Wraps the inflated battle_dlg_description layout, whose root is a FrameLayout, and keeps direct
 * references to its two required ImageViews. Both inflate overloads end in bind, which finds each
 * child by ID and either builds the binding or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.app.R;

public final class BattleDlgDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDlgBg;

  private BattleDlgDescriptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDlgBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDlgBg = ivDlgBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleDlgDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleDlgDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would then
    // return the parent instead of the layout's own root, which bind needs; passing parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.battle_dlg_description, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleDlgDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivDlgBg";
      ImageView ivDlgBg = rootView.findViewById(R.id.iv_dlg_bg);
      if (ivDlgBg == null) {
        break missingId;
      }

      return new BattleDlgDescriptionBinding((FrameLayout) rootView, ivClose, ivDlgBg);
    }
    // Reached only through a break; for example, with iv_close found but iv_dlg_bg absent, the
    // message ends in ivDlgBg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
