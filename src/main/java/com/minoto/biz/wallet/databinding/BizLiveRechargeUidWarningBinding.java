/*
 * Binds the second-confirmation warning layout, a LinearLayout root with one TextView, to a final
 * field. Either inflate overload builds the tree and calls bind, which requires the confirm text
 * view to exist under the given root.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

/**
 * 二次确认警告框
 */
public final class BizLiveRechargeUidWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.tv_confirm_recharge; bind throws before construction if it is absent, so
   * the field is never null.
   */
  @NonNull
  public final TextView tvConfirmRecharge;

  private BizLiveRechargeUidWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirmRecharge) {
    this.rootView = rootView;
    this.tvConfirmRecharge = tvConfirmRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeUidWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRechargeUidWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_recharge_uid_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeUidWarningBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvConfirmRecharge";
      TextView tvConfirmRecharge = rootView.findViewById(R.id.tv_confirm_recharge);
      if (tvConfirmRecharge == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new BizLiveRechargeUidWarningBinding((LinearLayout) rootView, tvConfirmRecharge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
