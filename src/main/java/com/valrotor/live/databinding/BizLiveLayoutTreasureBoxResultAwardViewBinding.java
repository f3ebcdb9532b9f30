/*
 * Holds typed references to the eleven views of the treasure box result award layout, so callers
 * can reach them without their own lookups. inflate adds the layout's views into a required parent
 * and then passes that parent to bind, so the binding's root is the parent rather than a newly
 * created view. bind looks up each view by ID in a fixed order. It builds the binding only when
 * every view is found, and otherwise throws an exception naming the first one that is missing.
 * Every reference is final, so a binding stays tied to the views found when it was made.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxResultAwardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final NetworkImageView ivLeftBtn;

  @NonNull
  public final NetworkImageView ivRightBtn;

  @NonNull
  public final NetworkImageView ivSingleBtn;

  @NonNull
  public final NetworkImageView ivSingleRewardIcon;

  @NonNull
  public final LinearLayout llSingleReward;

  @NonNull
  public final RecyclerView rvMultiReward;

  @NonNull
  public final TextView tvSingleRewardName;

  @NonNull
  public final TextView tvSingleRewardNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to build a binding, and every argument has
   * already passed its null check by then.
   */
  private BizLiveLayoutTreasureBoxResultAwardViewBinding(@NonNull View rootView,
      @NonNull NetworkImageView ivClose, @NonNull NetworkImageView ivLeftBtn,
      @NonNull NetworkImageView ivRightBtn, @NonNull NetworkImageView ivSingleBtn,
      @NonNull NetworkImageView ivSingleRewardIcon, @NonNull LinearLayout llSingleReward,
      @NonNull RecyclerView rvMultiReward, @NonNull TextView tvSingleRewardName,
      @NonNull TextView tvSingleRewardNum, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeftBtn = ivLeftBtn;
    this.ivRightBtn = ivRightBtn;
    this.ivSingleBtn = ivSingleBtn;
    this.ivSingleRewardIcon = ivSingleRewardIcon;
    this.llSingleReward = llSingleReward;
    this.rvMultiReward = rvMultiReward;
    this.tvSingleRewardName = tvSingleRewardName;
    this.tvSingleRewardNum = tvSingleRewardNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view that was passed to bind, which after inflate is the parent group
    // rather than a child view created by inflate.
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxResultAwardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are attached straight into it. With null,
    // the method throws before inflating anything, even though the parameter is marked nullable.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because the lookups below run on parent itself.
    inflater.inflate(R.layout.biz_live_layout_treasure_box_result_award_view, parent);
    // Binding to parent means findViewById searches the whole parent subtree. A view with a
    // matching ID that was added to parent earlier could therefore be returned ahead of the newly
    // inflated one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxResultAwardViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Each failed lookup records the field name and breaks out of this labeled block, which skips
    // the return and lets control fall to the throw below. Only a run that finds all eleven views
    // returns a binding.
    missingId: {
      id = R.id.ivClose;
      // findViewById is generic, so a view that has this ID but a different class fails with a
      // ClassCastException at this assignment rather than with the missing-view exception.
      NetworkImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.ivLeftBtn;
      NetworkImageView ivLeftBtn = rootView.findViewById(id);
      if (ivLeftBtn == null) {
        missingId = "ivLeftBtn";
        break missingId;
      }

      id = R.id.ivRightBtn;
      NetworkImageView ivRightBtn = rootView.findViewById(id);
      if (ivRightBtn == null) {
        missingId = "ivRightBtn";
        break missingId;
      }

      id = R.id.ivSingleBtn;
      NetworkImageView ivSingleBtn = rootView.findViewById(id);
      if (ivSingleBtn == null) {
        missingId = "ivSingleBtn";
        break missingId;
      }

      id = R.id.ivSingleRewardIcon;
      NetworkImageView ivSingleRewardIcon = rootView.findViewById(id);
      if (ivSingleRewardIcon == null) {
        missingId = "ivSingleRewardIcon";
        break missingId;
      }

      id = R.id.llSingleReward;
      LinearLayout llSingleReward = rootView.findViewById(id);
      if (llSingleReward == null) {
        missingId = "llSingleReward";
        break missingId;
      }

      id = R.id.rvMultiReward;
      // rvMultiReward is checked before the text views, so if both it and tvTips were absent, the
      // message would name rvMultiReward.
      RecyclerView rvMultiReward = rootView.findViewById(id);
      if (rvMultiReward == null) {
        missingId = "rvMultiReward";
        break missingId;
      }

      id = R.id.tvSingleRewardName;
      TextView tvSingleRewardName = rootView.findViewById(id);
      if (tvSingleRewardName == null) {
        missingId = "tvSingleRewardName";
        break missingId;
      }

      id = R.id.tvSingleRewardNum;
      TextView tvSingleRewardNum = rootView.findViewById(id);
      if (tvSingleRewardNum == null) {
        missingId = "tvSingleRewardNum";
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new BizLiveLayoutTreasureBoxResultAwardViewBinding(rootView, ivClose, ivLeftBtn,
          ivRightBtn, ivSingleBtn, ivSingleRewardIcon, llSingleReward, rvMultiReward,
          tvSingleRewardName, tvSingleRewardNum, tvTips, tvTitle);
    }
    // missingId always holds a name here because only a break reaches this point. For example, a
    // layout without tvTips but with all earlier views ends with the message "Missing required
    // view with ID: tvTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
