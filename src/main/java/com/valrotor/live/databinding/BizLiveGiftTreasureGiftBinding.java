/*
 * Wraps the biz_live_gift_treasure_gift layout, whose root is a ConstraintLayout holding an
 * ImageView and two TextViews. inflate builds the tree, attaches it only on request, and hands the
 * root to bind. bind fetches the three children by ID and throws a NullPointerException naming the
 * first missing one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

/**
 * Instances exist only through inflate or bind. Once one is returned, all four view references are
 * non-null and fixed.
 */
public final class BizLiveGiftTreasureGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private BizLiveGiftTreasureGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftTreasureGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftTreasureGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params but is not attached here. That keeps
    // root pointing at the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.biz_live_gift_treasure_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftTreasureGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // The chain stops at the first missing ID. For example, if tv_count is missing, ivIcon is
    // found, missingId becomes "tvCount", tv_title is never searched, and the message is "Missing
    // required view with ID: tvCount".
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = (TextView) rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Otherwise this cast throws ClassCastException even
      // though every child was found.
      return new BizLiveGiftTreasureGiftBinding((ConstraintLayout) rootView, ivIcon, tvCount,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
