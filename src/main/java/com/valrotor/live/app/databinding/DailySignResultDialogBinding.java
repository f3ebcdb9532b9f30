/*
 * Binds a RelativeLayout-rooted dialog layout to its OK button, its close image, two LinearLayout
 * groups and the text and image views inside them. The inflate overloads produce the view and hand
 * it to bind, which checks that all seven children exist and only then builds the holder whose
 * public final fields callers read.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DailySignResultDialogBinding implements ViewBinding {
  public final Button btnOk;

  public final ImageView signClose;

  public final LinearLayout signDiamond;

  public final TextView signDiamondAmount;

  public final ImageView signDiamondType;

  public final LinearLayout signExp;

  public final TextView signExpAmount;

  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  private final RelativeLayout rootView;

  private DailySignResultDialogBinding(RelativeLayout rootView, Button btnOk, ImageView signClose,
      LinearLayout signDiamond, TextView signDiamondAmount, ImageView signDiamondType,
      LinearLayout signExp, TextView signExpAmount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.signClose = signClose;
    this.signDiamond = signDiamond;
    this.signDiamondAmount = signDiamondAmount;
    this.signDiamondType = signDiamondType;
    this.signExp = signExp;
    this.signExpAmount = signExpAmount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DailySignResultDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third inflate argument is always false so that the inflated root, not the parent, is
   * returned; attaching is then done by addView, which needs a non-null parent.
   */
  public static DailySignResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_sign_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is reassigned before every lookup so that a failed check can break out of the
   * labelled block with the name of the view just sought. If sign_diamond_amount is absent, btnOk,
   * signClose and signDiamond are found, the break happens at the fourth check, and the message
   * ends in signDiamondAmount. A null rootView fails on the first findViewById call instead.
   */
  public static DailySignResultDialogBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "signClose";
      ImageView signClose = rootView.findViewById(R.id.sign_close);
      if (signClose == null) {
        break missingId;
      }

      missingId = "signDiamond";
      LinearLayout signDiamond = rootView.findViewById(R.id.sign_diamond);
      if (signDiamond == null) {
        break missingId;
      }

      missingId = "signDiamondAmount";
      TextView signDiamondAmount = rootView.findViewById(R.id.sign_diamond_amount);
      if (signDiamondAmount == null) {
        break missingId;
      }

      missingId = "signDiamondType";
      ImageView signDiamondType = rootView.findViewById(R.id.sign_diamond_type);
      if (signDiamondType == null) {
        break missingId;
      }

      missingId = "signExp";
      LinearLayout signExp = rootView.findViewById(R.id.sign_exp);
      if (signExp == null) {
        break missingId;
      }

      missingId = "signExpAmount";
      TextView signExpAmount = rootView.findViewById(R.id.sign_exp_amount);
      if (signExpAmount == null) {
        break missingId;
      }

      return new DailySignResultDialogBinding((RelativeLayout) rootView, btnOk, signClose,
          signDiamond, signDiamondAmount, signDiamondType, signExp, signExpAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
