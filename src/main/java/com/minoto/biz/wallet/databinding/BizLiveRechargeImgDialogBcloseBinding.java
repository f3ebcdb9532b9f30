/*
 * Binds a layout whose LinearLayout root holds two ImageViews, a close image and a content image,
 * to final fields. Inflating builds the view tree and hands it to bind, which checks the two IDs
 * in a fixed order. It uses the same IDs as BizLiveRechargeImgDialogBinding, but its root is a
 * LinearLayout instead of a FrameLayout.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minoto.biz.wallet.R;

public final class BizLiveRechargeImgDialogBcloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bizLiveImageClose;

  @NonNull
  public final ImageView bizLiveImageContent;

  private BizLiveRechargeImgDialogBcloseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bizLiveImageClose, @NonNull ImageView bizLiveImageContent) {
    this.rootView = rootView;
    this.bizLiveImageClose = bizLiveImageClose;
    this.bizLiveImageContent = bizLiveImageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeImgDialogBcloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes take effect only once a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRechargeImgDialogBcloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_recharge_img_dialog_bclose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeImgDialogBcloseBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Any failed lookup jumps past the return to the single throw, carrying the last name written
    // to missingId; for example, if only the content image is absent, the message ends in
    // bizLiveImageContent.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new BizLiveRechargeImgDialogBcloseBinding((LinearLayout) rootView, bizLiveImageClose,
          bizLiveImageContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
