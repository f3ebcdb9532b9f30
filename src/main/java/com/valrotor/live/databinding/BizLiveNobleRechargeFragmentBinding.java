/*
 * Binds the noble recharge fragment layout to 21 typed child fields: payment RadioButtons and
 * their RadioGroup, avatar, grade, several text labels and a balance text. Either inflate overload
 * hands the inflated root to bind, which looks up every child by resource id, casts it to its
 * field type, and constructs the binding only after all lookups succeed. Resource ids use a
 * biz_live prefix (except tv_balance), while failure messages name the camel-case field, so the
 * two must be mapped when tracing a missing view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * 贵族付费页面
 */
public final class BizLiveNobleRechargeFragmentBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot; bind accepts only a ConstraintLayout here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bizLiveFramelayout2;

  @NonNull
  public final GradeView bizLiveGradeView;

  @NonNull
  public final ImageView bizLiveImageviewBack;

  @NonNull
  public final NetworkImageView bizLiveIvAvatar;

  @NonNull
  public final RadioButton bizLiveRadioAliPay;

  /**
   * Holds the group, while the three payment RadioButtons get their own fields; bind does not
   * check that those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup bizLiveRadioGroupPay;

  @NonNull
  public final RadioButton bizLiveRadioUquPay;

  @NonNull
  public final RadioButton bizLiveRadioWechatPay;

  @NonNull
  public final TextView bizLiveTextview15;

  @NonNull
  public final TextView bizLiveTitle;

  @NonNull
  public final TextView bizLiveTvBuyNoble;

  @NonNull
  public final TextView bizLiveTvDiKouDes;

  @NonNull
  public final TextView bizLiveTvGiveZuan;

  @NonNull
  public final TextView bizLiveTvHostName;

  @NonNull
  public final TextView bizLiveTvNickName;

  @NonNull
  public final TextView bizLiveTvNobleName;

  @NonNull
  public final TextView bizLiveTvNobleValidity;

  /**
   * Typed as plain View, so its lookup needs no cast and any view class under that id is accepted.
   */
  @NonNull
  public final View bizLiveView3;

  @NonNull
  public final ImageView bizLiveZuanIcon;

  @NonNull
  public final TextView bizLiveZuanText;

  /**
   * The one field bound to an id without the biz_live prefix: tv_balance.
   */
  @NonNull
  public final TextView tvBalance;

  /**
   * Private and reached only from bind, after each of the 21 child lookups has returned non-null.
   */
  private BizLiveNobleRechargeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bizLiveFramelayout2, @NonNull GradeView bizLiveGradeView,
      @NonNull ImageView bizLiveImageviewBack, @NonNull NetworkImageView bizLiveIvAvatar,
      @NonNull RadioButton bizLiveRadioAliPay, @NonNull RadioGroup bizLiveRadioGroupPay,
      @NonNull RadioButton bizLiveRadioUquPay, @NonNull RadioButton bizLiveRadioWechatPay,
      @NonNull TextView bizLiveTextview15, @NonNull TextView bizLiveTitle,
      @NonNull TextView bizLiveTvBuyNoble, @NonNull TextView bizLiveTvDiKouDes,
      @NonNull TextView bizLiveTvGiveZuan, @NonNull TextView bizLiveTvHostName,
      @NonNull TextView bizLiveTvNickName, @NonNull TextView bizLiveTvNobleName,
      @NonNull TextView bizLiveTvNobleValidity, @NonNull View bizLiveView3,
      @NonNull ImageView bizLiveZuanIcon, @NonNull TextView bizLiveZuanText,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.bizLiveFramelayout2 = bizLiveFramelayout2;
    this.bizLiveGradeView = bizLiveGradeView;
    this.bizLiveImageviewBack = bizLiveImageviewBack;
    this.bizLiveIvAvatar = bizLiveIvAvatar;
    this.bizLiveRadioAliPay = bizLiveRadioAliPay;
    this.bizLiveRadioGroupPay = bizLiveRadioGroupPay;
    this.bizLiveRadioUquPay = bizLiveRadioUquPay;
    this.bizLiveRadioWechatPay = bizLiveRadioWechatPay;
    this.bizLiveTextview15 = bizLiveTextview15;
    this.bizLiveTitle = bizLiveTitle;
    this.bizLiveTvBuyNoble = bizLiveTvBuyNoble;
    this.bizLiveTvDiKouDes = bizLiveTvDiKouDes;
    this.bizLiveTvGiveZuan = bizLiveTvGiveZuan;
    this.bizLiveTvHostName = bizLiveTvHostName;
    this.bizLiveTvNickName = bizLiveTvNickName;
    this.bizLiveTvNobleName = bizLiveTvNobleName;
    this.bizLiveTvNobleValidity = bizLiveTvNobleValidity;
    this.bizLiveView3 = bizLiveView3;
    this.bizLiveZuanIcon = bizLiveZuanIcon;
    this.bizLiveZuanText = bizLiveZuanText;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the ConstraintLayout root, not parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.biz_live_noble_recharge_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleRechargeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // A break anywhere below skips the constructor and falls through to the throw, so no partial
    // binding is ever built.
    missingId: {
      missingId = "bizLiveFramelayout2";
      // Field name and id differ in form: a failure reported as bizLiveFramelayout2 refers to the
      // resource id biz_liveFramelayout2.
      FrameLayout bizLiveFramelayout2 = (FrameLayout) rootView.findViewById(R.id.biz_liveFramelayout2);
      if (bizLiveFramelayout2 == null) {
        break missingId;
      }

      missingId = "bizLiveGradeView";
      // If the view under this id is not the imported GradeView class, the cast throws
      // ClassCastException before the null check. The avatar lookup below behaves the same way for
      // NetworkImageView.
      GradeView bizLiveGradeView = (GradeView) rootView.findViewById(R.id.biz_liveGradeView);
      if (bizLiveGradeView == null) {
        break missingId;
      }

      missingId = "bizLiveImageviewBack";
      ImageView bizLiveImageviewBack = (ImageView) rootView.findViewById(R.id.biz_liveImageviewBack);
      if (bizLiveImageviewBack == null) {
        break missingId;
      }

      missingId = "bizLiveIvAvatar";
      NetworkImageView bizLiveIvAvatar = (NetworkImageView) rootView.findViewById(R.id.biz_liveIvAvatar);
      if (bizLiveIvAvatar == null) {
        break missingId;
      }

      missingId = "bizLiveRadioAliPay";
      // The three RadioButton lookups are independent of the group lookup, so each button must
      // carry its own id in the layout.
      RadioButton bizLiveRadioAliPay = (RadioButton) rootView.findViewById(R.id.biz_liveRadioAliPay);
      if (bizLiveRadioAliPay == null) {
        break missingId;
      }

      missingId = "bizLiveRadioGroupPay";
      // Checked after bizLiveRadioAliPay but before the other two buttons, following field-name
      // order rather than layout nesting.
      RadioGroup bizLiveRadioGroupPay = (RadioGroup) rootView.findViewById(R.id.biz_liveRadioGroupPay);
      if (bizLiveRadioGroupPay == null) {
        break missingId;
      }

      missingId = "bizLiveRadioUquPay";
      RadioButton bizLiveRadioUquPay = (RadioButton) rootView.findViewById(R.id.biz_liveRadioUquPay);
      if (bizLiveRadioUquPay == null) {
        break missingId;
      }

      missingId = "bizLiveRadioWechatPay";
      RadioButton bizLiveRadioWechatPay = (RadioButton) rootView.findViewById(R.id.biz_liveRadioWechatPay);
      if (bizLiveRadioWechatPay == null) {
        break missingId;
      }

      missingId = "bizLiveTextview15";
      TextView bizLiveTextview15 = (TextView) rootView.findViewById(R.id.biz_liveTextview15);
      if (bizLiveTextview15 == null) {
        break missingId;
      }

      missingId = "bizLiveTitle";
      TextView bizLiveTitle = (TextView) rootView.findViewById(R.id.biz_liveTitle);
      if (bizLiveTitle == null) {
        break missingId;
      }

      missingId = "bizLiveTvBuyNoble";
      TextView bizLiveTvBuyNoble = (TextView) rootView.findViewById(R.id.biz_liveTvBuyNoble);
      if (bizLiveTvBuyNoble == null) {
        break missingId;
      }

      missingId = "bizLiveTvDiKouDes";
      TextView bizLiveTvDiKouDes = (TextView) rootView.findViewById(R.id.biz_liveTvDiKouDes);
      if (bizLiveTvDiKouDes == null) {
        break missingId;
      }

      missingId = "bizLiveTvGiveZuan";
      TextView bizLiveTvGiveZuan = (TextView) rootView.findViewById(R.id.biz_liveTvGiveZuan);
      if (bizLiveTvGiveZuan == null) {
        break missingId;
      }

      missingId = "bizLiveTvHostName";
      TextView bizLiveTvHostName = (TextView) rootView.findViewById(R.id.biz_liveTvHostName);
      if (bizLiveTvHostName == null) {
        break missingId;
      }

      missingId = "bizLiveTvNickName";
      TextView bizLiveTvNickName = (TextView) rootView.findViewById(R.id.biz_liveTvNickName);
      if (bizLiveTvNickName == null) {
        break missingId;
      }

      missingId = "bizLiveTvNobleName";
      TextView bizLiveTvNobleName = (TextView) rootView.findViewById(R.id.biz_liveTvNobleName);
      if (bizLiveTvNobleName == null) {
        break missingId;
      }

      missingId = "bizLiveTvNobleValidity";
      TextView bizLiveTvNobleValidity = (TextView) rootView.findViewById(R.id.biz_liveTvNobleValidity);
      if (bizLiveTvNobleValidity == null) {
        break missingId;
      }

      missingId = "bizLiveView3";
      // findViewById already returns View, matching the field type, so this is the only lookup
      // without a cast.
      View bizLiveView3 = rootView.findViewById(R.id.biz_liveView3);
      if (bizLiveView3 == null) {
        break missingId;
      }

      missingId = "bizLiveZuanIcon";
      ImageView bizLiveZuanIcon = (ImageView) rootView.findViewById(R.id.biz_liveZuanIcon);
      if (bizLiveZuanIcon == null) {
        break missingId;
      }

      missingId = "bizLiveZuanText";
      TextView bizLiveZuanText = (TextView) rootView.findViewById(R.id.biz_liveZuanText);
      if (bizLiveZuanText == null) {
        break missingId;
      }

      missingId = "tvBalance";
      // Last in the field-name order the lookups follow. Its id, tv_balance, breaks the biz_live
      // pattern, so search the layout for that id when tvBalance is reported.
      TextView tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. The arguments follow the constructor's parameter
      // order, and any reordering must keep the two in step.
      return new BizLiveNobleRechargeFragmentBinding((ConstraintLayout) rootView,
          bizLiveFramelayout2, bizLiveGradeView, bizLiveImageviewBack, bizLiveIvAvatar,
          bizLiveRadioAliPay, bizLiveRadioGroupPay, bizLiveRadioUquPay, bizLiveRadioWechatPay,
          bizLiveTextview15, bizLiveTitle, bizLiveTvBuyNoble, bizLiveTvDiKouDes, bizLiveTvGiveZuan,
          bizLiveTvHostName, bizLiveTvNickName, bizLiveTvNobleName, bizLiveTvNobleValidity,
          bizLiveView3, bizLiveZuanIcon, bizLiveZuanText, tvBalance);
    }
    // Only the first absent view is named: with bizLiveTitle and tvBalance both missing, the
    // message ends in bizLiveTitle, and tvBalance is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
