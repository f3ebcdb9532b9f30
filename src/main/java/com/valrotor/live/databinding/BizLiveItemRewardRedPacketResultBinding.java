/*
 * Inflates R.layout.biz_live_item_reward_red_packet_result and binds four child views to final
 * fields beside the LinearLayout root: an avatar image, two text views and a QkTextView. inflate
 * optionally attaches the view and then delegates to bind. bind either returns a binding with
 * every field set or throws NullPointerException naming the first absent view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemRewardRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView anchorAvatar;

  @NonNull
  public final TextView grabCount;

  @NonNull
  public final QkTextView lucker;

  @NonNull
  public final TextView tvNickName;

  private BizLiveItemRewardRedPacketResultBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView anchorAvatar, @NonNull TextView grabCount,
      @NonNull QkTextView lucker, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.grabCount = grabCount;
    this.lucker = lucker;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemRewardRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemRewardRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params without
    // attaching, so root stays the inflated LinearLayout that bind expects. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.biz_live_item_reward_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemRewardRedPacketResultBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and a null result stores the field name and breaks out of this
    // block. A layout missing both lucker and tvNickName therefore reports lucker.
    missingId: {
      NetworkImageView anchorAvatar = (NetworkImageView) rootView.findViewById(R.id.anchorAvatar);
      if (anchorAvatar == null) {
        missingId = "anchorAvatar";
        break missingId;
      }

      // The reported name grabCount is the field name, while the resource id is grab_count.
      TextView grabCount = (TextView) rootView.findViewById(R.id.grab_count);
      if (grabCount == null) {
        missingId = "grabCount";
        break missingId;
      }

      QkTextView lucker = (QkTextView) rootView.findViewById(R.id.lucker);
      if (lucker == null) {
        missingId = "lucker";
        break missingId;
      }

      TextView tvNickName = (TextView) rootView.findViewById(R.id.tvNickName);
      if (tvNickName == null) {
        missingId = "tvNickName";
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new BizLiveItemRewardRedPacketResultBinding((LinearLayout) rootView, anchorAvatar,
          grabCount, lucker, tvNickName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
