/*
 * Binds the eight views of the reward dialog layout, among them a BLTextView and a BLFrameLayout,
 * to typed fields. Callers inflate the layout through either inflate overload, or pass an existing
 * root to bind. bind checks each ID in order, builds an instance from the found views and the root
 * cast to QkConstraintLayout, and throws naming the first absent ID otherwise.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.valrotor.live.app.R;

public final class BizLiveHostTaskV2RewardDialogBinding implements ViewBinding {

  /**
   * Root view kept for getRoot; its type follows from the cast in bind, not from a check.
   */
  @NonNull
  private final QkConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final BLTextView ivClose;

  @NonNull
  public final BLFrameLayout qkFrameLayout;

  @NonNull
  public final TextView tvOpenCard;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private BizLiveHostTaskV2RewardDialogBinding(@NonNull QkConstraintLayout rootView,
      @NonNull ImageView ivCard, @NonNull BLTextView ivClose,
      @NonNull BLFrameLayout qkFrameLayout, @NonNull TextView tvOpenCard,
      @NonNull TextView tvRewardName, @NonNull TextView tvRewardNum, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivClose = ivClose;
    this.qkFrameLayout = qkFrameLayout;
    this.tvOpenCard = tvOpenCard;
    this.tvRewardName = tvRewardName;
    this.tvRewardNum = tvRewardNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QkConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHostTaskV2RewardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHostTaskV2RewardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the optional parent supply layout params. When
    // attachToParent is true, the root is added manually and parent must not be null.
    View root = inflater.inflate(R.layout.biz_live_host_task_v2_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHostTaskV2RewardDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each lookup so that a break carries the ID name out of the
    // block. Code after the block is reached only through a break.
    missingId: {
      missingId = "ivCard";
      ImageView ivCard = rootView.findViewById(R.id.ivCard);
      if (ivCard == null) {
        break missingId;
      }

      missingId = "ivClose";
      BLTextView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "qkFrameLayout";
      BLFrameLayout qkFrameLayout = rootView.findViewById(R.id.qkFrameLayout);
      if (qkFrameLayout == null) {
        break missingId;
      }

      missingId = "tvOpenCard";
      TextView tvOpenCard = rootView.findViewById(R.id.tvOpenCard);
      if (tvOpenCard == null) {
        break missingId;
      }

      missingId = "tvRewardName";
      TextView tvRewardName = rootView.findViewById(R.id.tvRewardName);
      if (tvRewardName == null) {
        break missingId;
      }

      missingId = "tvRewardNum";
      TextView tvRewardNum = rootView.findViewById(R.id.tvRewardNum);
      if (tvRewardNum == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight views were found; the root cast still throws
      // ClassCastException if the layout root is not a QkConstraintLayout.
      return new BizLiveHostTaskV2RewardDialogBinding((QkConstraintLayout) rootView, ivCard,
          ivClose, qkFrameLayout, tvOpenCard, tvRewardName, tvRewardNum, tvSubTitle, tvTitle);
    }
    // With tvRewardNum missing the message is "Missing required view with ID: tvRewardNum", and
    // tvSubTitle and tvTitle are left unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
