/*
 * Binds biz_live_channel_follow_view, a LinearLayout holding four NetworkImageViews: three
 * numbered ones and one suffixed Go. Both inflate overloads end in bind, which resolves the four
 * by ID in order and throws on the first one missing. As a result, each public field of a returned
 * binding is non-null.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveChannelFollowViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The three numbered fields map to biz_live_channel_follow_1 through _3, and their order here
   * matches the lookup order in bind.
   */
  public final NetworkImageView bizLiveChannelFollow1;

  public final NetworkImageView bizLiveChannelFollow2;

  public final NetworkImageView bizLiveChannelFollow3;

  public final NetworkImageView bizLiveChannelFollowGo;

  private BizLiveChannelFollowViewBinding(LinearLayout rootView,
      NetworkImageView bizLiveChannelFollow1,
      NetworkImageView bizLiveChannelFollow2,
      NetworkImageView bizLiveChannelFollow3,
      NetworkImageView bizLiveChannelFollowGo) {
    this.rootView = rootView;
    this.bizLiveChannelFollow1 = bizLiveChannelFollow1;
    this.bizLiveChannelFollow2 = bizLiveChannelFollow2;
    this.bizLiveChannelFollow3 = bizLiveChannelFollow3;
    this.bizLiveChannelFollowGo = bizLiveChannelFollowGo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveChannelFollowViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChannelFollowViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout itself, and attaching it is a
    // separate step. When attachToParent is true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.biz_live_channel_follow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveChannelFollowViewBinding bind(View rootView) {
    int id;
    String missingId;
    // Reporting is by first failure. If both biz_live_channel_follow_2 and
    // biz_live_channel_follow_go are missing, the follow_1 lookup passes, the block breaks at
    // follow_2, and the message names only bizLiveChannelFollow2.
    missingId: {
      id = R.id.biz_live_channel_follow_1;
      missingId = "bizLiveChannelFollow1";
      NetworkImageView bizLiveChannelFollow1 = rootView.findViewById(id);
      if (bizLiveChannelFollow1 == null) {
        break missingId;
      }

      id = R.id.biz_live_channel_follow_2;
      missingId = "bizLiveChannelFollow2";
      NetworkImageView bizLiveChannelFollow2 = rootView.findViewById(id);
      if (bizLiveChannelFollow2 == null) {
        break missingId;
      }

      id = R.id.biz_live_channel_follow_3;
      missingId = "bizLiveChannelFollow3";
      NetworkImageView bizLiveChannelFollow3 = rootView.findViewById(id);
      if (bizLiveChannelFollow3 == null) {
        break missingId;
      }

      id = R.id.biz_live_channel_follow_go;
      missingId = "bizLiveChannelFollowGo";
      NetworkImageView bizLiveChannelFollowGo = rootView.findViewById(id);
      if (bizLiveChannelFollowGo == null) {
        break missingId;
      }

      // Only reached after all four checks pass.
      return new BizLiveChannelFollowViewBinding((LinearLayout) rootView, bizLiveChannelFollow1,
          bizLiveChannelFollow2, bizLiveChannelFollow3, bizLiveChannelFollowGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
