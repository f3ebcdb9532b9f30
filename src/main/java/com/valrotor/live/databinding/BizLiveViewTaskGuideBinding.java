/*
 * Wraps the task guide layout, whose RelativeLayout root has no children bound by id. Inflating
 * and binding both end in bind, which rejects null and casts the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

public final class BizLiveViewTaskGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BizLiveViewTaskGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewTaskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewTaskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_task_guide, parent, false);
    // The inflater never attaches the root, so this addView is the only place it joins parent; it
    // needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewTaskGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new BizLiveViewTaskGuideBinding((RelativeLayout) rootView);
  }
}
