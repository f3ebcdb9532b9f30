/*
 * Wraps the biz_host_live_hot_tip_parent layout, whose root is a HostUpHotToastView and which
 * exposes no child references. Both inflate overloads pass the inflated root to bind, which only
 * checks it against null and casts it.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.live.app.R;
import com.valrotor.live.widget.HostUpHotToastView;

public final class BizHostLiveHotTipParentBinding implements ViewBinding {
  @NonNull
  private final HostUpHotToastView rootView;

  private BizHostLiveHotTipParentBinding(@NonNull HostUpHotToastView rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root typed as HostUpHotToastView, so callers can use its own methods without
   * casting.
   */
  @Override
  @NonNull
  public HostUpHotToastView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizHostLiveHotTipParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizHostLiveHotTipParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so LayoutInflater returns this layout's root; passing parent still gives it
    // layout params.
    View root = inflater.inflate(R.layout.biz_host_live_hot_tip_parent, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizHostLiveHotTipParentBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unchanged, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a HostUpHotToastView.
    return new BizHostLiveHotTipParentBinding((HostUpHotToastView) rootView);
  }
}
