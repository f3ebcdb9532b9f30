/*
 * Binds the biz_live_lottery_record_empty layout. It exposes no child views, so the binding only
 * wraps its FrameLayout root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveLotteryRecordEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  private BizLiveLotteryRecordEmptyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveLotteryRecordEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLotteryRecordEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_lottery_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only check is for a null rootView, which is reported under
   * the name rootView. A non-null root that is not a FrameLayout fails the cast with
   * ClassCastException instead.
   */
  public static BizLiveLotteryRecordEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLiveLotteryRecordEmptyBinding((FrameLayout) rootView);
  }
}
