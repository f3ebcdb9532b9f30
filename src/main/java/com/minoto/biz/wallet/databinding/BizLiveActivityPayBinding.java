/*
 * Holds typed references to a LinearLayout root, its recharge container and its Title bar, looked
 * up once so callers need no repeated searches. Both inflate overloads end in bind, which can also
 * wrap a view inflated elsewhere; bind looks up each child by id and either builds the instance or
 * throws.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minoto.biz.wallet.R;
import com.minoto.lib.ui.widget.Title;

/**
 * 充值界面
 */
public final class BizLiveActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmRechargeContainer;

  @NonNull
  public final Title title;

  private BizLiveActivityPayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmRechargeContainer, @NonNull Title title) {
    this.rootView = rootView;
    this.fmRechargeContainer = fmRechargeContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params and nothing is attached here, so the returned view
    // is the layout root rather than parent; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "fmRechargeContainer";
      FrameLayout fmRechargeContainer = rootView.findViewById(R.id.fm_recharge_container);
      if (fmRechargeContainer == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BizLiveActivityPayBinding((LinearLayout) rootView, fmRechargeContainer, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
