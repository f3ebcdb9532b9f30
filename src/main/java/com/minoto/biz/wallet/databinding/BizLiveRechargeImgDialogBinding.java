/*
 * Binds the recharge dialog's main image layout, a FrameLayout root with a close image and a
 * content image, to final fields. inflate creates the tree and delegates to bind, which resolves
 * both views by ID before constructing the immutable binding. It shares its view IDs with
 * BizLiveRechargeImgDialogBcloseBinding, so the two layouts differ only in root type.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minoto.biz.wallet.R;

/**
 * 充值dialog fragment main image
 */
public final class BizLiveRechargeImgDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved first in bind, so if both images are absent the error names this field.
   */
  @NonNull
  public final ImageView bizLiveImageClose;

  @NonNull
  public final ImageView bizLiveImageContent;

  private BizLiveRechargeImgDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bizLiveImageClose, @NonNull ImageView bizLiveImageContent) {
    this.rootView = rootView;
    this.bizLiveImageClose = bizLiveImageClose;
    this.bizLiveImageContent = bizLiveImageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRechargeImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_recharge_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeImgDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "bizLiveImageClose";
      ImageView bizLiveImageClose = rootView.findViewById(R.id.biz_liveImageClose);
      if (bizLiveImageClose == null) {
        break missingId;
      }

      missingId = "bizLiveImageContent";
      ImageView bizLiveImageContent = rootView.findViewById(R.id.biz_liveImageContent);
      if (bizLiveImageContent == null) {
        break missingId;
      }

      // A LinearLayout root such as the Bclose layout's would fail this FrameLayout cast with
      // ClassCastException, even though the child IDs match.
      return new BizLiveRechargeImgDialogBinding((FrameLayout) rootView, bizLiveImageClose,
          bizLiveImageContent);
    }
    // Reached only through a break, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
