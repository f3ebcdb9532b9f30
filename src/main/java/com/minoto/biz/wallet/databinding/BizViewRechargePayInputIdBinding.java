/*
 * Binds the shared UID input section used in recharge popups to typed fields. The section has a
 * LinearLayout root with an EditText for the UID, cancel and confirm texts, and a warning text. It
 * can be inflated on its own, or bound to an included view; BizLiveViewRechargePayUserinfoBinding
 * takes the second path by calling bind on its include. bind resolves the four views in a fixed
 * order and throws on the first one missing.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

/**
 * 充值弹框通用输入uid部分
 */
public final class BizViewRechargePayInputIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The UID entry field; text is read from and written to this EditText, and this class never
   * checks or changes it.
   */
  @NonNull
  public final EditText etUid;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWarning;

  private BizViewRechargePayInputIdBinding(@NonNull LinearLayout rootView, @NonNull EditText etUid,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.etUid = etUid;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizViewRechargePayInputIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the section with no container, for when it is placed by hand rather than through an
    // include.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizViewRechargePayInputIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_view_recharge_pay_input_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizViewRechargePayInputIdBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Lookups run in field order: etUid, tvCancel, tvConfirm, tvWarning. If the cancel text is
    // missing, for example, the error names tvCancel and the confirm and warning lookups are
    // skipped.
    missingId: {
      missingId = "etUid";
      EditText etUid = rootView.findViewById(R.id.et_uid);
      if (etUid == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvWarning";
      TextView tvWarning = rootView.findViewById(R.id.tv_warning);
      if (tvWarning == null) {
        break missingId;
      }

      // The view given to bind, including an include root from another binding, must be a
      // LinearLayout or this cast throws ClassCastException.
      return new BizViewRechargePayInputIdBinding((LinearLayout) rootView, etUid, tvCancel,
          tvConfirm, tvWarning);
    }
    // When reached through an enclosing binding's bind, this exception passes through that call,
    // so the message names this section's field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
