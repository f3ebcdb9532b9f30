/*
 * Wraps the online user guest loading item layout, whose LinearLayout root is the only view the
 * binding keeps; bind does no child lookups and only checks and casts the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveItemOnlineUserGuestLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizLiveItemOnlineUserGuestLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_online_user_guest_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemOnlineUserGuestLoadingBinding bind(@NonNull View rootView) {
    // Since no lookup touches rootView, this check is what rejects a null argument; the message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new BizLiveItemOnlineUserGuestLoadingBinding((LinearLayout) rootView);
  }
}
