/*
 * Holds typed references to the avatar image and status text of a layout that is inflated straight
 * into a caller-supplied parent. inflate adds the layout's views to that parent and passes the
 * parent to bind. bind looks up both children by id and throws for the first one it does not find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveRtcConnectingBinding implements ViewBinding {
  /**
   * The container given to bind; after inflate it is the caller's parent rather than a root
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvStatus;

  private BizLiveRtcConnectingBinding(@NonNull View rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRtcConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the views, so bind can find them
    // by searching parent.
    inflater.inflate(R.layout.biz_live_rtc_connecting, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveRtcConnectingBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    missingId: {
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      return new BizLiveRtcConnectingBinding(rootView, ivAvatar, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
