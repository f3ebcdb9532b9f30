/*
 * Binds the three child views of the biz_live_fragment_top_nav_channel layout, under a
 * LinearLayout root, to typed fields. inflate builds the tree and passes its root to bind. bind
 * resolves each view by ID, building the binding only when all three are found and otherwise
 * throwing NullPointerException.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

public final class BizLiveFragmentTopNavChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Only bind calls this, after every view has been checked.
   */
  private BizLiveFragmentTopNavChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentTopNavChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentTopNavChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.biz_live_fragment_top_nav_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentTopNavChannelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId uses field names while the lookups use resource IDs with underscores, so a
      // missing R.id.fragment_container is reported as fragmentContainer, not fragment_container.
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "rlTopBar";
      RelativeLayout rlTopBar = rootView.findViewById(R.id.rl_top_bar);
      if (rlTopBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new BizLiveFragmentTopNavChannelBinding((LinearLayout) rootView, fragmentContainer,
          ivBack, rlTopBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
