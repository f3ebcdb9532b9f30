/*
 * Binds the biz_live_activity_userinfo layout: a FrameLayout root with one required FrameLayout,
 * userContentFl. Both inflate overloads end in bind, which throws NullPointerException when that
 * frame is not found under the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveActivityUserinfoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout userContentFl;

  private BizLiveActivityUserinfoBinding(FrameLayout rootView,
      FrameLayout userContentFl) {
    this.rootView = rootView;
    this.userContentFl = userContentFl;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveActivityUserinfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveActivityUserinfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveActivityUserinfoBinding bind(View rootView) {
    // The lookup uses the resource id user_content_fl, while a failure reports the field name
    // userContentFl.
    FrameLayout userContentFl = (FrameLayout) rootView.findViewById(R.id.user_content_fl);
    if (userContentFl == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("userContentFl"));
    }

    return new BizLiveActivityUserinfoBinding((FrameLayout) rootView, userContentFl);
  }
}
