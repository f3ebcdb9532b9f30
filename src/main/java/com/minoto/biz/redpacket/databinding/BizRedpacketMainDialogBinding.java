/*
 * Binds the biz_redpacket_main_dialog layout, a ConstraintLayout root with eight directly typed
 * views and three included sections. Each included section is wrapped in its own binding class by
 * calling that class's bind on the found view. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind walks all eleven ids in one fixed order and throws at
 * the first gap, so a returned instance has every view and nested binding set.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.minoto.biz.redpacket.R;
import com.minoto.biz.redpacket.widget.RedPacketBtnGetView;

public final class BizRedpacketMainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout redPacketActionBtn;

  @NonNull
  public final ImageView redPacketActionBtnInnerImg;

  @NonNull
  public final BLTextView redPacketActionBtnInnerText;

  @NonNull
  public final TextView redPacketActionDes;

  @NonNull
  public final ImageView redPacketBottomBg;

  @NonNull
  public final RedPacketBtnGetView redPacketButtonGet;

  @NonNull
  public final ImageView redPacketClose;

  /**
   * Holds the nested binding rather than the included view; reach that view through its getRoot().
   */
  @NonNull
  public final BizRedpacketDetailBinding redPacketDetail;

  @NonNull
  public final ImageView redPacketMainBg;

  /**
   * Nested binding for the included result section; its own bind has already checked that
   * section's views.
   */
  @NonNull
  public final BizRedpacketResultBinding redPacketResultView;

  /**
   * Nested binding for the included top section, created by that class's bind.
   */
  @NonNull
  public final BizRedpacketTopBinding redPacketTopView;

  private BizRedpacketMainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout redPacketActionBtn,
      @NonNull ImageView redPacketActionBtnInnerImg,
      @NonNull BLTextView redPacketActionBtnInnerText, @NonNull TextView redPacketActionDes,
      @NonNull ImageView redPacketBottomBg, @NonNull RedPacketBtnGetView redPacketButtonGet,
      @NonNull ImageView redPacketClose, @NonNull BizRedpacketDetailBinding redPacketDetail,
      @NonNull ImageView redPacketMainBg, @NonNull BizRedpacketResultBinding redPacketResultView,
      @NonNull BizRedpacketTopBinding redPacketTopView) {
    this.rootView = rootView;
    this.redPacketActionBtn = redPacketActionBtn;
    this.redPacketActionBtnInnerImg = redPacketActionBtnInnerImg;
    this.redPacketActionBtnInnerText = redPacketActionBtnInnerText;
    this.redPacketActionDes = redPacketActionDes;
    this.redPacketBottomBg = redPacketBottomBg;
    this.redPacketButtonGet = redPacketButtonGet;
    this.redPacketClose = redPacketClose;
    this.redPacketDetail = redPacketDetail;
    this.redPacketMainBg = redPacketMainBg;
    this.redPacketResultView = redPacketResultView;
    this.redPacketTopView = redPacketTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static BizRedpacketMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizRedpacketMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so any attaching happens only in the addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_redpacket_main_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and an included section is bound as soon as it is found. A
   * failure inside a nested bind therefore throws from that class, naming a view inside the
   * section. A missing section itself throws here, naming the section's id.
   */
  @NonNull
  public static BizRedpacketMainDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketActionBtn";
      BLLinearLayout redPacketActionBtn = (BLLinearLayout) rootView.findViewById(R.id.redPacketActionBtn);
      if (redPacketActionBtn == null) {
        break missingId;
      }

      missingId = "redPacketActionBtnInnerImg";
      ImageView redPacketActionBtnInnerImg = (ImageView) rootView.findViewById(R.id.redPacketActionBtnInnerImg);
      if (redPacketActionBtnInnerImg == null) {
        break missingId;
      }

      missingId = "redPacketActionBtnInnerText";
      BLTextView redPacketActionBtnInnerText = (BLTextView) rootView.findViewById(R.id.redPacketActionBtnInnerText);
      if (redPacketActionBtnInnerText == null) {
        break missingId;
      }

      missingId = "redPacketActionDes";
      TextView redPacketActionDes = (TextView) rootView.findViewById(R.id.redPacketActionDes);
      if (redPacketActionDes == null) {
        break missingId;
      }

      missingId = "redPacketBottomBg";
      ImageView redPacketBottomBg = (ImageView) rootView.findViewById(R.id.redPacketBottomBg);
      if (redPacketBottomBg == null) {
        break missingId;
      }

      missingId = "redPacketButtonGet";
      RedPacketBtnGetView redPacketButtonGet = (RedPacketBtnGetView) rootView.findViewById(R.id.redPacketButtonGet);
      if (redPacketButtonGet == null) {
        break missingId;
      }

      missingId = "redPacketClose";
      ImageView redPacketClose = (ImageView) rootView.findViewById(R.id.redPacketClose);
      if (redPacketClose == null) {
        break missingId;
      }

      missingId = "redPacketDetail";
      // Looked up as a plain View because the included layout's root is handed to
      // BizRedpacketDetailBinding.bind, which casts it to its own root type.
      View redPacketDetail = rootView.findViewById(R.id.redPacketDetail);
      if (redPacketDetail == null) {
        break missingId;
      }
      // Binding here also validates the section's two children; if one is missing, the exception
      // comes from BizRedpacketDetailBinding.bind before the remaining ids are checked.
      BizRedpacketDetailBinding binding_redPacketDetail = BizRedpacketDetailBinding.bind(redPacketDetail);

      missingId = "redPacketMainBg";
      ImageView redPacketMainBg = (ImageView) rootView.findViewById(R.id.redPacketMainBg);
      if (redPacketMainBg == null) {
        break missingId;
      }

      missingId = "redPacketResultView";
      View redPacketResultView = rootView.findViewById(R.id.redPacketResultView);
      if (redPacketResultView == null) {
        break missingId;
      }
      // BizRedpacketResultBinding.bind requires all five result views and a BLConstraintLayout
      // root, so a malformed result section fails at this step.
      BizRedpacketResultBinding binding_redPacketResultView = BizRedpacketResultBinding.bind(redPacketResultView);

      missingId = "redPacketTopView";
      View redPacketTopView = rootView.findViewById(R.id.redPacketTopView);
      if (redPacketTopView == null) {
        break missingId;
      }
      // The top section is bound last, so problems in the earlier sections are reported before any
      // in this one.
      BizRedpacketTopBinding binding_redPacketTopView = BizRedpacketTopBinding.bind(redPacketTopView);

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new BizRedpacketMainDialogBinding((ConstraintLayout) rootView, redPacketActionBtn,
          redPacketActionBtnInnerImg, redPacketActionBtnInnerText, redPacketActionDes,
          redPacketBottomBg, redPacketButtonGet, redPacketClose, binding_redPacketDetail,
          redPacketMainBg, binding_redPacketResultView, binding_redPacketTopView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
