/*
 * Binds the views of the biz_live_fragment_social_guide_dialog layout to typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind, which is the only caller of the
 * private constructor. bind resolves eleven child views by ID in a fixed order and stops at the
 * first one it cannot find, so a binding exists only when every field is non-null. getRoot returns
 * the same view bind received, cast to ConstraintLayout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFragmentSocialGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewClose;

  private BizLiveFragmentSocialGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivFans,
      @NonNull NetworkImageView ivGift, @NonNull LinearLayout llContent,
      @NonNull TextView tvDescription, @NonNull TextView tvGiftName, @NonNull TextView tvOpen,
      @NonNull TextView tvPay, @NonNull TextView tvTitle, @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivFans = ivFans;
    this.ivGift = ivGift;
    this.llContent = llContent;
    this.tvDescription = tvDescription;
    this.tvGiftName = tvGiftName;
    this.tvOpen = tvOpen;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentSocialGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params and nothing is attached, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentSocialGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the layout params for root, and
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.biz_live_fragment_social_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentSocialGuideDialogBinding bind(@NonNull View rootView) {
    // Holds the field name of the lookup in progress, so breaking out of the labeled block leaves
    // it naming the view that came back null.
    String missingId;
    missingId: {
      missingId = "ivAvatar";
      // Lookups run in field order: if ivAvatar resolves but ivClose does not, the block exits at
      // the second check, the message ends with ivClose, and the remaining nine views are never
      // searched.
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivFans";
      ImageView ivFans = rootView.findViewById(R.id.ivFans);
      if (ivFans == null) {
        break missingId;
      }

      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      missingId = "tvGiftName";
      TextView tvGiftName = rootView.findViewById(R.id.tvGiftName);
      if (tvGiftName == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tvOpen);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "tvPay";
      TextView tvPay = rootView.findViewById(R.id.tvPay);
      if (tvPay == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewClose";
      FrameLayout viewClose = rootView.findViewById(R.id.viewClose);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new BizLiveFragmentSocialGuideDialogBinding((ConstraintLayout) rootView, ivAvatar,
          ivClose, ivFans, ivGift, llContent, tvDescription, tvGiftName, tvOpen, tvPay, tvTitle,
          viewClose);
    }
    // Reached only through a break, so it names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
