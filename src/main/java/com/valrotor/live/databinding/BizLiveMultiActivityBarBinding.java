/*
 * Inflates or wraps the biz_live_multi_activity_bar layout, whose root view is a MultiActivityBar
 * and the only view held. Both inflate overloads pass the inflated root to bind, which null-checks
 * and casts it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.activitybar.view.MultiActivityBar;
import com.valrotor.live.R;

public final class BizLiveMultiActivityBarBinding implements ViewBinding {
  @NonNull
  private final MultiActivityBar rootView;

  private BizLiveMultiActivityBarBinding(@NonNull MultiActivityBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultiActivityBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMultiActivityBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMultiActivityBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false. The root is then added to the
    // parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_multi_activity_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMultiActivityBarBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root is the one failure handled explicitly, reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a MultiActivityBar.
    return new BizLiveMultiActivityBarBinding((MultiActivityBar) rootView);
  }
}
