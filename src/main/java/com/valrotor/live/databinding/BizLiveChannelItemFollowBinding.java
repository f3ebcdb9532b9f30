/*
 * Binds biz_live_channel_item_follow, whose root is itself a ChannelFollowView with no child views
 * referenced, so the binding holds only that root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.channel.view.ChannelFollowView;
import com.valrotor.live.R;

public final class BizLiveChannelItemFollowBinding implements ViewBinding {
  private final ChannelFollowView rootView;

  private BizLiveChannelItemFollowBinding(ChannelFollowView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ChannelFollowView getRoot() {
    return rootView;
  }

  public static BizLiveChannelItemFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChannelItemFollowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_channel_item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveChannelItemFollowBinding bind(View rootView) {
    // With no children to look up, no findViewById call would fail on a null view, so null is
    // rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ChannelFollowView; otherwise the cast throws ClassCastException.
    return new BizLiveChannelItemFollowBinding((ChannelFollowView) rootView);
  }
}
