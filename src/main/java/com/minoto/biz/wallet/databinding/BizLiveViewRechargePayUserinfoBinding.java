/*
 * Binds the recharge popup's user-info layout to typed fields. The root is a ConstraintLayout
 * holding avatar, nickname, ID, several balance and description texts, and an included UID input
 * section. bind resolves each view by ID in a fixed order and stops at the first one missing. The
 * included section is wrapped in its own BizViewRechargePayInputIdBinding, so its views are
 * reached through includeInputLayout rather than through fields here. inflate builds the tree and
 * delegates to bind, so both entry points give the same checks.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.noober.background.view.BLRelativeLayout;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.biz.wallet.R;
import com.minoto.lib.imageloader.view.NetworkImageView;

/**
 * 充值弹窗用户信息
 */
public final class BizLiveViewRechargePayUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bizLiveLinearlayout;

  @NonNull
  public final RelativeLayout bizLiveNobleBalance;

  /**
   * A BLRelativeLayout from the noober background library; bind assigns the found view straight to
   * this type, so the layout must declare that class for the ID.
   */
  @NonNull
  public final BLRelativeLayout bizLiveRedPacketBalance;

  @NonNull
  public final TextView bizLiveZuanText;

  /**
   * A nested binding rather than a view. It is built by calling bind on the view with
   * R.id.include_input_layout, and its getRoot gives that view back.
   */
  @NonNull
  public final BizViewRechargePayInputIdBinding includeInputLayout;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGuizuDes;

  @NonNull
  public final DinAlternateBoldTextView tvId;

  @NonNull
  public final TextView tvInvTime;

  @NonNull
  public final TextView tvInvTimeRedpacket;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNobleBalance;

  @NonNull
  public final TextView tvRechargeOther;

  @NonNull
  public final TextView tvRedpacketBalance;

  @NonNull
  public final TextView tvRedpacketDes;

  @NonNull
  public final TextView tvSelfBalance;

  /**
   * Parameter order here must match the argument order in bind's final call, because many
   * parameters share the TextView type and a swap would still compile.
   */
  private BizLiveViewRechargePayUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bizLiveLinearlayout, @NonNull RelativeLayout bizLiveNobleBalance,
      @NonNull BLRelativeLayout bizLiveRedPacketBalance, @NonNull TextView bizLiveZuanText,
      @NonNull BizViewRechargePayInputIdBinding includeInputLayout,
      @NonNull NetworkImageView ivAvatar, @NonNull TextView tvBalance,
      @NonNull TextView tvGuizuDes, @NonNull DinAlternateBoldTextView tvId,
      @NonNull TextView tvInvTime, @NonNull TextView tvInvTimeRedpacket,
      @NonNull TextView tvNickname, @NonNull TextView tvNobleBalance,
      @NonNull TextView tvRechargeOther, @NonNull TextView tvRedpacketBalance,
      @NonNull TextView tvRedpacketDes, @NonNull TextView tvSelfBalance) {
    this.rootView = rootView;
    this.bizLiveLinearlayout = bizLiveLinearlayout;
    this.bizLiveNobleBalance = bizLiveNobleBalance;
    this.bizLiveRedPacketBalance = bizLiveRedPacketBalance;
    this.bizLiveZuanText = bizLiveZuanText;
    this.includeInputLayout = includeInputLayout;
    this.ivAvatar = ivAvatar;
    this.tvBalance = tvBalance;
    this.tvGuizuDes = tvGuizuDes;
    this.tvId = tvId;
    this.tvInvTime = tvInvTime;
    this.tvInvTimeRedpacket = tvInvTimeRedpacket;
    this.tvNickname = tvNickname;
    this.tvNobleBalance = tvNobleBalance;
    this.tvRechargeOther = tvRechargeOther;
    this.tvRedpacketBalance = tvRedpacketBalance;
    this.tvRedpacketDes = tvRedpacketDes;
    this.tvSelfBalance = tvSelfBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewRechargePayUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewRechargePayUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_view_recharge_pay_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewRechargePayUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // The first absent view ends the block, and later lookups never run; for example, if
    // tv_balance is missing, the error names tvBalance even when other views are missing too.
    missingId: {
      missingId = "bizLiveLinearlayout";
      LinearLayout bizLiveLinearlayout = rootView.findViewById(R.id.biz_liveLinearlayout);
      if (bizLiveLinearlayout == null) {
        break missingId;
      }

      missingId = "bizLiveNobleBalance";
      RelativeLayout bizLiveNobleBalance = rootView.findViewById(R.id.biz_liveNobleBalance);
      if (bizLiveNobleBalance == null) {
        break missingId;
      }

      missingId = "bizLiveRedPacketBalance";
      BLRelativeLayout bizLiveRedPacketBalance = rootView.findViewById(R.id.biz_liveRedPacketBalance);
      if (bizLiveRedPacketBalance == null) {
        break missingId;
      }

      missingId = "bizLiveZuanText";
      TextView bizLiveZuanText = rootView.findViewById(R.id.biz_liveZuanText);
      if (bizLiveZuanText == null) {
        break missingId;
      }

      missingId = "includeInputLayout";
      // Only the include's root is checked here; the nested bind then checks its own children.
      View includeInputLayout = rootView.findViewById(R.id.include_input_layout);
      if (includeInputLayout == null) {
        break missingId;
      }
      // This call can throw its own NullPointerException naming a nested field such as etUid, not
      // includeInputLayout, when the included layout lacks one of its views.
      BizViewRechargePayInputIdBinding binding_includeInputLayout = BizViewRechargePayInputIdBinding.bind(includeInputLayout);

      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvBalance";
      TextView tvBalance = rootView.findViewById(R.id.tv_balance);
      if (tvBalance == null) {
        break missingId;
      }

      missingId = "tvGuizuDes";
      TextView tvGuizuDes = rootView.findViewById(R.id.tv_guizu_des);
      if (tvGuizuDes == null) {
        break missingId;
      }

      missingId = "tvId";
      // The view for R.id.tv_id must be a DinAlternateBoldTextView for this assignment to succeed.
      DinAlternateBoldTextView tvId = rootView.findViewById(R.id.tv_id);
      if (tvId == null) {
        break missingId;
      }

      missingId = "tvInvTime";
      TextView tvInvTime = rootView.findViewById(R.id.tv_inv_time);
      if (tvInvTime == null) {
        break missingId;
      }

      missingId = "tvInvTimeRedpacket";
      TextView tvInvTimeRedpacket = rootView.findViewById(R.id.tv_inv_time_redpacket);
      if (tvInvTimeRedpacket == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvNobleBalance";
      TextView tvNobleBalance = rootView.findViewById(R.id.tv_noble_balance);
      if (tvNobleBalance == null) {
        break missingId;
      }

      missingId = "tvRechargeOther";
      TextView tvRechargeOther = rootView.findViewById(R.id.tv_recharge_other);
      if (tvRechargeOther == null) {
        break missingId;
      }

      missingId = "tvRedpacketBalance";
      TextView tvRedpacketBalance = rootView.findViewById(R.id.tv_redpacket_balance);
      if (tvRedpacketBalance == null) {
        break missingId;
      }

      missingId = "tvRedpacketDes";
      TextView tvRedpacketDes = rootView.findViewById(R.id.tv_redpacket_des);
      if (tvRedpacketDes == null) {
        break missingId;
      }

      missingId = "tvSelfBalance";
      TextView tvSelfBalance = rootView.findViewById(R.id.tv_self_balance);
      if (tvSelfBalance == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. The nested binding, not the raw include view, is
      // passed on, and the arguments follow the constructor's parameter order.
      return new BizLiveViewRechargePayUserinfoBinding((ConstraintLayout) rootView,
          bizLiveLinearlayout, bizLiveNobleBalance, bizLiveRedPacketBalance, bizLiveZuanText,
          binding_includeInputLayout, ivAvatar, tvBalance, tvGuizuDes, tvId, tvInvTime,
          tvInvTimeRedpacket, tvNickname, tvNobleBalance, tvRechargeOther, tvRedpacketBalance,
          tvRedpacketDes, tvSelfBalance);
    }
    // Reached only after a break, so missingId names the first required view not found; failures
    // in the nested bind are thrown from inside that call instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
