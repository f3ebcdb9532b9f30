/*
 * Wraps the message item layout, whose root is itself a FastTextViewImpl with no child views to
 * look up, so bind only checks and casts the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;
import com.valrotor.live.R;

public final class BizLiveItemMsgBinding implements ViewBinding {
  @NonNull
  private final FastTextViewImpl rootView;

  private BizLiveItemMsgBinding(@NonNull FastTextViewImpl rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FastTextViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemMsgBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored; the check rejects it with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FastTextViewImpl, or this cast throws ClassCastException.
    return new BizLiveItemMsgBinding((FastTextViewImpl) rootView);
  }
}
