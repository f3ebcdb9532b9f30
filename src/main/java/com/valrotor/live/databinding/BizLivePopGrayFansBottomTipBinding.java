/*
 * Wraps a layout whose root is a bare LinearLayout and exposes only that root. Both inflate
 * overloads end in bind, which checks for null and casts, with no child lookups.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLivePopGrayFansBottomTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  private BizLivePopGrayFansBottomTipBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLivePopGrayFansBottomTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLivePopGrayFansBottomTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens separately so that
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.biz_live_pop_gray_fans_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLivePopGrayFansBottomTipBinding bind(View rootView) {
    // The cast below would let null pass, so null is rejected explicitly, with the argument name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLivePopGrayFansBottomTipBinding((LinearLayout) rootView);
  }
}
