/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, with no child views;
 * both inflate overloads end in bind, which checks for null and casts.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class BizLiveCouponTeasureBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizLiveCouponTeasureBoxBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveCouponTeasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCouponTeasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params while attaching stays off, so the layout root
    // is returned; it is added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_coupon_teasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCouponTeasureBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new BizLiveCouponTeasureBoxBinding((LinearLayout) rootView);
  }
}
