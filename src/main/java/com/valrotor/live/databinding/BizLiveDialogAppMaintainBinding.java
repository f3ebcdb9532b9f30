/*
 * Binds the root and five child views of one inflated layout tree to final fields, among them a
 * PressImageView and a nested LinearLayout. inflate creates the tree from the layout resource and
 * passes it to bind. bind finds each child by id in a fixed order and, once all five are present,
 * casts the root to LinearLayout and builds the instance. Callers holding an existing tree can
 * call bind directly.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_dialog_app_maintain}.
 */
public final class BizLiveDialogAppMaintainBinding implements ViewBinding {
  /**
   * The root and llMaintain share the LinearLayout type but are separate fields: the root comes
   * from the view passed to bind, and llMaintain from a lookup inside it.
   */
  private final LinearLayout rootView;

  /**
   * the id: {@code iv_app_maintain}
   */
  public final ImageView ivAppMaintain;

  /**
   * the id: {@code iv_reconnect}
   */
  public final PressImageView ivReconnect;

  /**
   * the id: {@code ll_maintain}
   */
  public final LinearLayout llMaintain;

  /**
   * the id: {@code tv_duration}
   */
  public final TextView tvDuration;

  /**
   * the id: {@code tv_start_time}
   */
  public final TextView tvStartTime;

  private BizLiveDialogAppMaintainBinding(LinearLayout rootView, ImageView ivAppMaintain,
      PressImageView ivReconnect, LinearLayout llMaintain, TextView tvDuration,
      TextView tvStartTime) {
    this.rootView = rootView;
    this.ivAppMaintain = ivAppMaintain;
    this.ivReconnect = ivReconnect;
    this.llMaintain = llMaintain;
    this.tvDuration = tvDuration;
    this.tvStartTime = tvStartTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_dialog_app_maintain}.
   */
  public static BizLiveDialogAppMaintainBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_dialog_app_maintain}.
   */
  public static BizLiveDialogAppMaintainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.biz_live_dialog_app_maintain, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDialogAppMaintainBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "ivAppMaintain";
      ImageView ivAppMaintain = rootView.findViewById(R.id.iv_app_maintain);
      if (ivAppMaintain == null) {
        break missingId;
      }

      missingId = "ivReconnect";
      // The assignment relies on findViewById's generic return type, so a view with this id but of
      // another class fails with ClassCastException here rather than at the null check.
      PressImageView ivReconnect = rootView.findViewById(R.id.iv_reconnect);
      if (ivReconnect == null) {
        break missingId;
      }

      missingId = "llMaintain";
      LinearLayout llMaintain = rootView.findViewById(R.id.ll_maintain);
      if (llMaintain == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      missingId = "tvStartTime";
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      return new BizLiveDialogAppMaintainBinding((LinearLayout) rootView, ivAppMaintain,
          ivReconnect, llMaintain, tvDuration, tvStartTime);
    }
    // The message is built from the fixed prefix and the field name, for example Missing required
    // view with ID: tvDuration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
