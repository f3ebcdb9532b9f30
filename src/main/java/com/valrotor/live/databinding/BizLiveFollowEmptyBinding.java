/*
 * Binds an empty-state layout rooted in a RelativeLayout that holds a tip image, a tip text, a
 * retry text view and an inner RelativeLayout. Inflation leaves the root detached unless
 * attachToParent asks for addView, and bind resolves every child before building the binding or
 * throws naming the first missing field.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveFollowEmptyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTips;

  public final RelativeLayout smartRefreshLayout;

  public final PressTextView tvRetry;

  public final TextView tvTips;

  private BizLiveFollowEmptyBinding(RelativeLayout rootView, ImageView ivTips,
      RelativeLayout smartRefreshLayout, PressTextView tvRetry, TextView tvTips) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BizLiveFollowEmptyBinding inflate(LayoutInflater inflater) {
    // A null parent with attach off gives a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowEmptyBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "ivTips";
      ImageView ivTips = rootView.findViewById(R.id.ivTips);
      if (ivTips == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      // findViewById also checks the root view itself, so if the root carries smart_refresh_layout
      // this field and getRoot return the same view.
      RelativeLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "tvRetry";
      PressTextView tvRetry = rootView.findViewById(R.id.tvRetry);
      if (tvRetry == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the cast then requires the root to be a
      // RelativeLayout.
      return new BizLiveFollowEmptyBinding((RelativeLayout) rootView, ivTips, smartRefreshLayout,
          tvRetry, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
