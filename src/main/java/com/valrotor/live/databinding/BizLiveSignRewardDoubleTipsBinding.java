/*
 * Binds a tips layout rooted at a FrameLayout with two text views, one for the sign coin value and
 * one for the title. Either inflate overload inflates detached, optionally adds the root to a
 * parent and calls bind. bind looks up tv_sign_coin, then tv_title, and casts the root to
 * FrameLayout.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveSignRewardDoubleTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSignCoin;

  @NonNull
  public final TextView tvTitle;

  private BizLiveSignRewardDoubleTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSignCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSignCoin = tvSignCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSignRewardDoubleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the caller adds it
    // wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveSignRewardDoubleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_sign_reward_double_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveSignRewardDoubleTipsBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    // The first failed lookup breaks out with its field name: a layout lacking tv_title throws
    // "Missing required view with ID: tvTitle".
    missingId: {
      missingId = "tvSignCoin";
      TextView tvSignCoin = rootView.findViewById(R.id.tv_sign_coin);
      if (tvSignCoin == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when both children are found.
      return new BizLiveSignRewardDoubleTipsBinding((FrameLayout) rootView, tvSignCoin, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
