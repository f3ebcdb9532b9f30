/*
 * Binds the biz_live_channel_banner layout, a FrameLayout root around one NetworkImageView,
 * ivBannar. Inflating always ends in bind, which finds that child or throws.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveChannelBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetworkImageView ivBannar;

  private BizLiveChannelBannerBinding(FrameLayout rootView,
      NetworkImageView ivBannar) {
    this.rootView = rootView;
    this.ivBannar = ivBannar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveChannelBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChannelBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned binding rooted at the
    // FrameLayout. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_channel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveChannelBannerBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_bannar;
      missingId = "ivBannar";
      NetworkImageView ivBannar = rootView.findViewById(id);
      if (ivBannar == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so bind accepts only a view that is itself the
      // FrameLayout root, not a parent that contains it.
      return new BizLiveChannelBannerBinding((FrameLayout) rootView, ivBannar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
