/*
 * Holds the seventeen child views of one inflated layout whose root is a LinearLayout, among them
 * a ConvenientBanner, a RecyclerView, a RadioGroup, two RadioButtons, a CheckBox and a Switch.
 * Either inflate method parses the layout resource and passes its root to bind. bind looks each
 * child up by id in field order, throws naming the first one absent, and otherwise casts the root
 * and builds the instance through the private constructor. References are final and set once, so
 * an instance stays tied to that one view tree.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.wallet.R;

public final class BizLiveRechargeFragmentBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the FrameLayout roots of the other bindings in this package; bind
   * casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner bizLiveRechargeBanner;

  @NonNull
  public final CheckBox cb;

  /**
   * Typed Switch: the assignment in bind casts the found view to Switch. A different view type
   * under this id throws ClassCastException rather than the NullPointerException used for absent
   * views.
   */
  @NonNull
  public final Switch cbRechargeUseJb;

  @NonNull
  public final FrameLayout llJbDeduction;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBagGood;

  @NonNull
  public final TextView tvBagHight;

  @NonNull
  public final TextView tvBagSuper;

  @NonNull
  public final TextView tvBalanceJbDeduction;

  @NonNull
  public final TextView tvConfirmRecharge;

  @NonNull
  public final TextView tvPayTips2;

  /**
   * viewDivider and viewSpace are typed as plain View, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSpace;

  /**
   * Private and called only from bind after all seventeen lookups are non-null.
   */
  private BizLiveRechargeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner bizLiveRechargeBanner, @NonNull CheckBox cb,
      @NonNull Switch cbRechargeUseJb, @NonNull FrameLayout llJbDeduction,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat,
      @NonNull RecyclerView recyclerview, @NonNull RadioGroup rgPay, @NonNull TextView tvAgreement,
      @NonNull TextView tvBagGood, @NonNull TextView tvBagHight, @NonNull TextView tvBagSuper,
      @NonNull TextView tvBalanceJbDeduction, @NonNull TextView tvConfirmRecharge,
      @NonNull TextView tvPayTips2, @NonNull View viewDivider, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.bizLiveRechargeBanner = bizLiveRechargeBanner;
    this.cb = cb;
    this.cbRechargeUseJb = cbRechargeUseJb;
    this.llJbDeduction = llJbDeduction;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.recyclerview = recyclerview;
    this.rgPay = rgPay;
    this.tvAgreement = tvAgreement;
    this.tvBagGood = tvBagGood;
    this.tvBagHight = tvBagHight;
    this.tvBagSuper = tvBagSuper;
    this.tvBalanceJbDeduction = tvBalanceJbDeduction;
    this.tvConfirmRecharge = tvConfirmRecharge;
    this.tvPayTips2 = tvPayTips2;
    this.viewDivider = viewDivider;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static BizLiveRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, while parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.biz_live_recharge_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRechargeFragmentBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Each break leaves the block with missingId naming the view whose lookup just returned null;
    // no later view is looked up.
    missingId: {
      missingId = "bizLiveRechargeBanner";
      // The reported name is the field name: a missing R.id.biz_live_recharge_banner is reported
      // as bizLiveRechargeBanner.
      ConvenientBanner bizLiveRechargeBanner = rootView.findViewById(R.id.biz_live_recharge_banner);
      if (bizLiveRechargeBanner == null) {
        break missingId;
      }

      missingId = "cb";
      CheckBox cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      missingId = "cbRechargeUseJb";
      Switch cbRechargeUseJb = rootView.findViewById(R.id.cb_recharge_use_jb);
      if (cbRechargeUseJb == null) {
        break missingId;
      }

      missingId = "llJbDeduction";
      FrameLayout llJbDeduction = rootView.findViewById(R.id.ll_jb_deduction);
      if (llJbDeduction == null) {
        break missingId;
      }

      missingId = "rbAlipay";
      RadioButton rbAlipay = rootView.findViewById(R.id.rb_alipay);
      if (rbAlipay == null) {
        break missingId;
      }

      missingId = "rbWechat";
      RadioButton rbWechat = rootView.findViewById(R.id.rb_wechat);
      if (rbWechat == null) {
        break missingId;
      }

      missingId = "recyclerview";
      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "rgPay";
      RadioGroup rgPay = rootView.findViewById(R.id.rg_pay);
      if (rgPay == null) {
        break missingId;
      }

      missingId = "tvAgreement";
      TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingId;
      }

      missingId = "tvBagGood";
      // tvBagGood, tvBagHight and tvBagSuper use ids spelled the same as their fields, so for
      // these three the reported name equals the id.
      TextView tvBagGood = rootView.findViewById(R.id.tvBagGood);
      if (tvBagGood == null) {
        break missingId;
      }

      missingId = "tvBagHight";
      TextView tvBagHight = rootView.findViewById(R.id.tvBagHight);
      if (tvBagHight == null) {
        break missingId;
      }

      missingId = "tvBagSuper";
      TextView tvBagSuper = rootView.findViewById(R.id.tvBagSuper);
      if (tvBagSuper == null) {
        break missingId;
      }

      missingId = "tvBalanceJbDeduction";
      TextView tvBalanceJbDeduction = rootView.findViewById(R.id.tv_balance_jb_deduction);
      if (tvBalanceJbDeduction == null) {
        break missingId;
      }

      missingId = "tvConfirmRecharge";
      TextView tvConfirmRecharge = rootView.findViewById(R.id.tv_confirm_recharge);
      if (tvConfirmRecharge == null) {
        break missingId;
      }

      missingId = "tvPayTips2";
      TextView tvPayTips2 = rootView.findViewById(R.id.tvPayTips2);
      if (tvPayTips2 == null) {
        break missingId;
      }

      missingId = "viewDivider";
      View viewDivider = rootView.findViewById(R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      missingId = "viewSpace";
      View viewSpace = rootView.findViewById(R.id.viewSpace);
      if (viewSpace == null) {
        break missingId;
      }

      // Only reached with all seventeen views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BizLiveRechargeFragmentBinding((LinearLayout) rootView, bizLiveRechargeBanner, cb,
          cbRechargeUseJb, llJbDeduction, rbAlipay, rbWechat, recyclerview, rgPay, tvAgreement,
          tvBagGood, tvBagHight, tvBagSuper, tvBalanceJbDeduction, tvConfirmRecharge, tvPayTips2,
          viewDivider, viewSpace);
    }
    // For example, if only viewSpace is absent, every earlier lookup succeeds and the message is
    // Missing required view with ID: viewSpace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
