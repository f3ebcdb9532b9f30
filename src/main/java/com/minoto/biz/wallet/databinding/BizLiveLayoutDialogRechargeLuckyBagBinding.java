/*
 * Holds the three child views of one inflated layout under a FrameLayout root: a ConstraintLayout,
 * a NetworkImageView and an ImageView. The inflate methods parse the layout resource and pass its
 * root to bind. bind looks each child up by id and either builds the instance or throws naming the
 * first absent view.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minoto.biz.wallet.R;
import com.minoto.lib.imageloader.view.NetworkImageView;

public final class BizLiveLayoutDialogRechargeLuckyBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as ConstraintLayout here, while the same R.id.clContent is bound as FrameLayout in other
   * bindings of this package; each binding casts to its own layout's type.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  private BizLiveLayoutDialogRechargeLuckyBagBinding(@NonNull FrameLayout rootView,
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
  public static BizLiveLayoutDialogRechargeLuckyBagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogRechargeLuckyBagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_recharge_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogRechargeLuckyBagBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks run in the order clContent, ivBg, ivClose, and the first null one names the
    // exception.
    missingId: {
      missingId = "clContent";
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingId = "ivBg";
      NetworkImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new BizLiveLayoutDialogRechargeLuckyBagBinding((FrameLayout) rootView, clContent, ivBg,
          ivClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
