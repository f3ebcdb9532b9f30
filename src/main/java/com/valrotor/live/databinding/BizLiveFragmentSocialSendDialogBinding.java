/*
 * Binds the views of the biz_live_fragment_social_send_dialog layout, whose root is a FrameLayout,
 * to typed final fields. inflate produces the tree, and bind resolves six child views by ID in
 * field order, building the binding only if all are found. The first absent view ends the search
 * and is reported by its field name in a NullPointerException.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFragmentSocialSendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewGift;

  private BizLiveFragmentSocialSendDialogBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvDesc, @NonNull TextView tvGiftName,
      @NonNull TextView tvSend, @NonNull TextView tvTitle, @NonNull LinearLayout viewGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvDesc = tvDesc;
    this.tvGiftName = tvGiftName;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.viewGift = viewGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentSocialSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentSocialSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when parent is given; whether root is added is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.biz_live_fragment_social_send_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentSocialSendDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block acts as an early exit: a break skips construction and falls through to the
    // throw with missingId still naming the view just searched.
    missingId: {
      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvGiftName";
      TextView tvGiftName = rootView.findViewById(R.id.tvGiftName);
      if (tvGiftName == null) {
        break missingId;
      }

      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(R.id.tvSend);
      if (tvSend == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewGift";
      // For example, if only viewGift is absent, all five earlier lookups succeed, this check
      // breaks, and the message ends with viewGift.
      LinearLayout viewGift = rootView.findViewById(R.id.viewGift);
      if (viewGift == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new BizLiveFragmentSocialSendDialogBinding((FrameLayout) rootView, ivGift, tvDesc,
          tvGiftName, tvSend, tvTitle, viewGift);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
