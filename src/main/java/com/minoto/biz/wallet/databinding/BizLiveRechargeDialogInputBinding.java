/*
 * Holds the four child views of one inflated layout under a FrameLayout root: an EditText, a
 * FrameLayout and two TextViews. The inflate methods parse the layout resource and pass its root
 * to bind. bind looks up each child by id in field order and builds the instance only when all
 * four are found.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

public final class BizLiveRechargeDialogInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etNb;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvConfirmInput;

  @NonNull
  public final TextView tvRechargeInputDes;

  /**
   * Private and reached only from bind, so each field is non-null once an instance exists.
   */
  private BizLiveRechargeDialogInputBinding(@NonNull FrameLayout rootView, @NonNull EditText etNb,
      @NonNull FrameLayout flContent, @NonNull TextView tvConfirmInput,
      @NonNull TextView tvRechargeInputDes) {
    this.rootView = rootView;
    this.etNb = etNb;
    this.flContent = flContent;
    this.tvConfirmInput = tvConfirmInput;
    this.tvRechargeInputDes = tvRechargeInputDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRechargeDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so this call returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.biz_live_recharge_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeDialogInputBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The ids here are snake case, while reported names are field names: a missing R.id.et_nb is
      // reported as etNb.
      missingId = "etNb";
      EditText etNb = rootView.findViewById(R.id.et_nb);
      if (etNb == null) {
        break missingId;
      }

      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "tvConfirmInput";
      TextView tvConfirmInput = rootView.findViewById(R.id.tv_confirm_input);
      if (tvConfirmInput == null) {
        break missingId;
      }

      missingId = "tvRechargeInputDes";
      TextView tvRechargeInputDes = rootView.findViewById(R.id.tv_recharge_input_des);
      if (tvRechargeInputDes == null) {
        break missingId;
      }

      // Only reached with all four views found. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new BizLiveRechargeDialogInputBinding((FrameLayout) rootView, etNb, flContent,
          tvConfirmInput, tvRechargeInputDes);
    }
    // For example, the message is Missing required view with ID: tvConfirmInput when that view is
    // the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
