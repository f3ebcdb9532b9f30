/*
 * Binds the lottery result item layout to five child views under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and hands it to bind. bind looks up each child by ID in
 * declaration order and builds the binding only once all five are found; otherwise it throws,
 * naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemLotteryResultInV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View iconBackgroundView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final NetworkImageView ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private BizLiveItemLotteryResultInV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View iconBackgroundView, @NonNull NetworkImageView ivGift,
      @NonNull NetworkImageView ivTag, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.iconBackgroundView = iconBackgroundView;
    this.ivGift = ivGift;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemLotteryResultInV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemLotteryResultInV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only supplies layout params here. The view is added to it afterwards
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.biz_live_item_lottery_result_in_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemLotteryResultInV2Binding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "iconBackgroundView";
      // Declared as plain View, so the lookup accepts any view type with this ID.
      View iconBackgroundView = rootView.findViewById(R.id.iconBackgroundView);
      if (iconBackgroundView == null) {
        break missingId;
      }

      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.iv_gift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "ivTag";
      NetworkImageView ivTag = rootView.findViewById(R.id.ivTag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast requires rootView to be a ConstraintLayout or a subclass of it.
      return new BizLiveItemLotteryResultInV2Binding((ConstraintLayout) rootView,
          iconBackgroundView, ivGift, ivTag, tvName, tvNum);
    }
    // For example, a tree with iconBackgroundView, ivGift and ivTag but no tv_name view stops at
    // the fourth check and reports "tvName", which is the field name rather than the resource ID
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
