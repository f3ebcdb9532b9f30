/*
 * Binds the recharge user-info header layout to final fields. The root is a ConstraintLayout
 * holding an ID/balance text, a title text and a nested ConstraintLayout. Both inflate overloads
 * build the tree and pass it to bind, which resolves the three views in order and throws on the
 * first missing one.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

public final class BizLiveViewRechargeUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bizLiveIdBalance;

  @NonNull
  public final TextView rechargeTitleTextView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView, found through R.id.viewTop.
   */
  @NonNull
  public final ConstraintLayout viewTop;

  private BizLiveViewRechargeUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bizLiveIdBalance, @NonNull TextView rechargeTitleTextView,
      @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.bizLiveIdBalance = bizLiveIdBalance;
    this.rechargeTitleTextView = rechargeTitleTextView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewRechargeUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewRechargeUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_recharge_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewRechargeUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "bizLiveIdBalance";
      // Checked first, so a layout missing all three views reports bizLiveIdBalance.
      TextView bizLiveIdBalance = rootView.findViewById(R.id.biz_live_id_balance);
      if (bizLiveIdBalance == null) {
        break missingId;
      }

      missingId = "rechargeTitleTextView";
      TextView rechargeTitleTextView = rootView.findViewById(R.id.rechargeTitleTextView);
      if (rechargeTitleTextView == null) {
        break missingId;
      }

      missingId = "viewTop";
      // findViewById also checks the view it is called on, so a root carrying R.id.viewTop would
      // be returned here as viewTop.
      ConstraintLayout viewTop = rootView.findViewById(R.id.viewTop);
      if (viewTop == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for the cast to succeed, separate from the
      // viewTop check above.
      return new BizLiveViewRechargeUserinfoBinding((ConstraintLayout) rootView, bizLiveIdBalance,
          rechargeTitleTextView, viewTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
