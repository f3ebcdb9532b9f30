/*
 * Binds a banner item with a CardView root, giving its inner CardView and NetworkImageView each a
 * final typed field. inflate produces the view and calls bind, and bind can also wrap a view
 * inflated elsewhere.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.wallet.R;
import com.minoto.lib.imageloader.view.NetworkImageView;

public final class BizLiveItemRechargeBannarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Kept separate from rootView; bind finds it by id cv_bannar, and since findViewById also
   * matches the root itself, this can be the same CardView that getRoot() returns.
   */
  @NonNull
  public final CardView cvBannar;

  @NonNull
  public final NetworkImageView ivBannar;

  private BizLiveItemRechargeBannarBinding(@NonNull CardView rootView,
      @NonNull CardView cvBannar, @NonNull NetworkImageView ivBannar) {
    this.rootView = rootView;
    this.cvBannar = cvBannar;
    this.ivBannar = ivBannar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemRechargeBannarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemRechargeBannarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the layout root; it is added to parent by hand only
    // when asked.
    View root = inflater.inflate(R.layout.biz_live_item_recharge_bannar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemRechargeBannarBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "cvBannar";
      CardView cvBannar = rootView.findViewById(R.id.cv_bannar);
      if (cvBannar == null) {
        break missingId;
      }

      missingId = "ivBannar";
      // Checked after cvBannar, so when both are absent the exception names cvBannar.
      NetworkImageView ivBannar = rootView.findViewById(R.id.iv_bannar);
      if (ivBannar == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new BizLiveItemRechargeBannarBinding((CardView) rootView, cvBannar, ivBannar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
