/*
 * Wraps the biz_live_gift_graffiti_enter_stub layout, whose root is itself a GraffitiEnterView.
 * The binding has no child fields, so bind only checks the root for null and casts it. getRoot
 * returns that same view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.gift.graffiti.GraffitiEnterView;
import com.valrotor.live.R;

public final class BizLiveGiftGraffitiEnterStubBinding implements ViewBinding {
  @NonNull
  private final GraffitiEnterView rootView;

  private BizLiveGiftGraffitiEnterStubBinding(@NonNull GraffitiEnterView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GraffitiEnterView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftGraffitiEnterStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftGraffitiEnterStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_gift_graffiti_enter_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftGraffitiEnterStubBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child IDs to look up. A null root throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a GraffitiEnterView.
    return new BizLiveGiftGraffitiEnterStubBinding((GraffitiEnterView) rootView);
  }
}
