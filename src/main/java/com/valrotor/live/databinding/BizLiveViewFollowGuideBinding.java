/*
 * Wraps the follow guide layout and exposes only its RelativeLayout root; no children are searched
 * for. inflate creates the tree, optionally attaches it, and passes the root to bind, which
 * validates and casts it.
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

public final class BizLiveViewFollowGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BizLiveViewFollowGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_follow_guide, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewFollowGuideBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root is the only failure bind reports, using the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only for a RelativeLayout root; any other type throws ClassCastException.
    return new BizLiveViewFollowGuideBinding((RelativeLayout) rootView);
  }
}
