/*
 * Binds the recharge dialog layout to typed fields. The layout has a LinearLayout root and one
 * FrameLayout container. Both inflate overloads end in bind, which looks the container up by ID
 * and then either builds the binding or throws.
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

/**
 * 充值dialog fragment_dialog
 */
public final class BizLiveRechargeFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.fm_recharge_container; bind throws rather than store null, so callers need
   * no null check.
   */
  @NonNull
  public final FrameLayout fmRechargeContainer;

  private BizLiveRechargeFragmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmRechargeContainer) {
    this.rootView = rootView;
    this.fmRechargeContainer = fmRechargeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRechargeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false here keeps it
    // from adding the view itself; the addView below does that, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_recharge_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeFragmentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "fmRechargeContainer";
      FrameLayout fmRechargeContainer = rootView.findViewById(R.id.fm_recharge_container);
      if (fmRechargeContainer == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BizLiveRechargeFragmentDialogBinding((LinearLayout) rootView, fmRechargeContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
