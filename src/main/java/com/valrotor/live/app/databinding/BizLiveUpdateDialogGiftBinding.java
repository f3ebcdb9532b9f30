/*
 * Holds the views of the biz_live_update_dialog_gift layout: a ConstraintLayout root with an
 * ImageView and two TextViews. It shares the iv_icon and tv_title IDs with
 * BizLiveUpdateDialogEquityBinding but resolves them from its own rootView, so each instance
 * refers only to views in the tree it was given.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BizLiveUpdateDialogGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private BizLiveUpdateDialogGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveUpdateDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveUpdateDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent, so the root is neither attached nor given
    // layout params from a parent.
    View root = inflater.inflate(R.layout.biz_live_update_dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveUpdateDialogGiftBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out with missingId holding that field's name. For example, a tree
    // that has iv_icon but lacks tv_count yields "Missing required view with ID: tvCount", and
    // tv_title is never searched.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all three views are found, and fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BizLiveUpdateDialogGiftBinding((ConstraintLayout) rootView, ivIcon, tvCount,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
