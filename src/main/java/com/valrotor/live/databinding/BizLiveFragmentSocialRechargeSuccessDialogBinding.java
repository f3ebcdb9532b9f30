/*
 * Binds the views of the biz_live_fragment_social_recharge_success_dialog layout to typed final
 * fields. inflate builds the tree and passes its root to bind. bind looks up seven child views by
 * ID in field order and constructs the binding only when none is null; otherwise it throws and no
 * instance is made. getRoot hands back the ConstraintLayout root that bind received.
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
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFragmentSocialRechargeSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvIconDesc;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewClose;

  /**
   * Private, so every instance comes from bind with views it has already checked.
   */
  private BizLiveFragmentSocialRechargeSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFans, @NonNull NetworkImageView ivIcon,
      @NonNull TextView tvIconDesc, @NonNull TextView tvOpen, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFans = ivFans;
    this.ivIcon = ivIcon;
    this.tvIconDesc = tvIconDesc;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentSocialRechargeSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentSocialRechargeSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes root's layout params here; adding root to parent
    // depends on attachToParent, and bind runs after that step.
    View root = inflater.inflate(R.layout.biz_live_fragment_social_recharge_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentSocialRechargeSuccessDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before searching, so a break carries the name of the view that
    // failed.
    missingId: {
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

      missingId = "ivIcon";
      // For example, with ivClose and ivFans present but ivIcon absent, the third check breaks
      // out, the thrown message ends with ivIcon, and tvIconDesc through viewClose are not looked
      // up.
      NetworkImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvIconDesc";
      TextView tvIconDesc = rootView.findViewById(R.id.tvIconDesc);
      if (tvIconDesc == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tvOpen);
      if (tvOpen == null) {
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

      // The cast to ConstraintLayout throws ClassCastException for a root of any other type.
      return new BizLiveFragmentSocialRechargeSuccessDialogBinding((ConstraintLayout) rootView, ivClose,
          ivFans, ivIcon, tvIconDesc, tvOpen, tvTitle, viewClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
