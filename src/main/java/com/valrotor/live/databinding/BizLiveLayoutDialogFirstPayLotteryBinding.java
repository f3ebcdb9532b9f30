/*
 * Binds the four views of the biz_live_layout_dialog_first_pay_lottery layout, which has a
 * FrameLayout root. The inflate methods build the tree and pass it to bind, which finds each child
 * by ID in a fixed order and constructs the binding only when all four are present.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutDialogFirstPayLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivRecharge;

  @NonNull
  public final NetworkImageView ivTips;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private BizLiveLayoutDialogFirstPayLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView ivBg, @NonNull ImageView ivClose,
      @NonNull NetworkImageView ivRecharge, @NonNull NetworkImageView ivTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRecharge = ivRecharge;
    this.ivTips = ivTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutDialogFirstPayLotteryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogFirstPayLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that root is always the inflated layout's own root; passing true
    // here would make inflate return the parent.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_first_pay_lottery, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogFirstPayLotteryBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if its view is missing.
    String missingView;
    // Breaking out of this block skips the return and lands on the throw.
    missingId: {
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

      missingView = "ivRecharge";
      NetworkImageView ivRecharge = rootView.findViewById(R.id.iv_recharge);
      if (ivRecharge == null) {
        break missingId;
      }

      missingView = "ivTips";
      NetworkImageView ivTips = rootView.findViewById(R.id.iv_tips);
      if (ivTips == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's FrameLayout root.
      return new BizLiveLayoutDialogFirstPayLotteryBinding((FrameLayout) rootView, ivBg, ivClose,
          ivRecharge, ivTips);
    }
    // Names the field, not the resource: a missing iv_tips is reported as ivTips, and only the
    // first missing view in order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
