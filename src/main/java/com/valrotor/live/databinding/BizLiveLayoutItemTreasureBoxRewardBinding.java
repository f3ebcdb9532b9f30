/*
 * Binds R.layout.biz_live_layout_item_treasure_box_reward, a FrameLayout with a NetworkImageView,
 * a BLTextView and a TextView, to typed final fields. Either inflate overload ends in bind, which
 * looks the three views up in order and returns a binding only when all exist. Otherwise it throws
 * a NullPointerException that names the first one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutItemTreasureBoxRewardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetworkImageView ivRewardIcon;

  public final BLTextView tvNumber;

  public final TextView tvRewardName;

  private BizLiveLayoutItemTreasureBoxRewardBinding(FrameLayout rootView,
      NetworkImageView ivRewardIcon, BLTextView tvNumber,
      TextView tvRewardName) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.tvNumber = tvNumber;
    this.tvRewardName = tvRewardName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveLayoutItemTreasureBoxRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutItemTreasureBoxRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. When attachToParent is
    // true, the view is added afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_layout_item_treasure_box_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLayoutItemTreasureBoxRewardBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivRewardIcon";
      NetworkImageView ivRewardIcon = rootView.findViewById(R.id.ivRewardIcon);
      if (ivRewardIcon == null) {
        break missingId;
      }

      missingId = "tvNumber";
      BLTextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvRewardName";
      TextView tvRewardName = rootView.findViewById(R.id.tvRewardName);
      if (tvRewardName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires a FrameLayout root, so a
      // layout with another root type throws ClassCastException here.
      return new BizLiveLayoutItemTreasureBoxRewardBinding((FrameLayout) rootView, ivRewardIcon,
          tvNumber, tvRewardName);
    }
    // For example, if only tvRewardName is absent, missingId was set to "tvRewardName" just before
    // its lookup, and that is the name reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
