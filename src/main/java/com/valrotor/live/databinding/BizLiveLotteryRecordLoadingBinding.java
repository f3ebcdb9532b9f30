/*
 * Inflates or wraps the biz_live_lottery_record_loading layout, whose only held view is its
 * LinearLayout root. Both inflate overloads pass the inflated view to bind, which wraps it after a
 * null check.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveLotteryRecordLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizLiveLotteryRecordLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLotteryRecordLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLotteryRecordLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned view as the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.biz_live_lottery_record_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLotteryRecordLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation. A null root fails with the message
    // "rootView" instead of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new BizLiveLotteryRecordLoadingBinding((LinearLayout) rootView);
  }
}
