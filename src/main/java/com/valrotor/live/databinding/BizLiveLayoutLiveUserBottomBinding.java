/*
 * Wraps the inflated root of one layout resource, a LiveUserBottomPanelView, so callers get it as
 * a typed object. Both inflate overloads end in bind, which only null-checks and casts the root
 * and looks up no child views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.bar.LiveUserBottomPanelView;
import com.valrotor.live.R;

public final class BizLiveLayoutLiveUserBottomBinding implements ViewBinding {
  @NonNull
  private final LiveUserBottomPanelView rootView;

  private BizLiveLayoutLiveUserBottomBinding(@NonNull LiveUserBottomPanelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveUserBottomPanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutLiveUserBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutLiveUserBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params and nothing is attached
    // here. When attachToParent is true the view is added below by addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.biz_live_layout_live_user_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutLiveUserBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LiveUserBottomPanelView.
    return new BizLiveLayoutLiveUserBottomBinding((LiveUserBottomPanelView) rootView);
  }
}
