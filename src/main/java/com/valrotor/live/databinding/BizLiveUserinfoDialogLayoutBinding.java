/*
 * Binds the views of the biz_live_userinfo_dialog_layout resource to 47 typed public fields, plus
 * a LinearLayout root that getRoot returns. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up every child by resource id before calling the private
 * constructor, which only stores the references. An instance therefore exists only when all 47
 * lookups succeed, so callers never need to null-check a field. The object holds only these final
 * references and does no work after construction.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the
 * constructor is private, instances come only from bind, called directly or through inflate.
 */
public final class BizLiveUserinfoDialogLayoutBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and the same object that was passed to bind. It is private
   * and reached only through getRoot, whose return type keeps it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under one resource id and is named in camelCase from
   * that id, so fl_anchor_level becomes flAnchorLevel. All fields are final and set once, in the
   * constructor.
   */
  @NonNull
  public final LinearLayout bizLiveLlFollowTips;

  @NonNull
  public final FrameLayout flAnchorLevel;

  @NonNull
  public final FrameLayout flUserDialogImage;

  @NonNull
  public final TextView guildNameplateView;

  @NonNull
  public final FrameLayout guildNameplateViewFl;

  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final NetworkImageView ivAvatarFrame;

  /**
   * Typed as the support-library RecyclerView. The layout must use that same class at
   * live_time_list, or the lookup in bind fails its cast.
   */
  @NonNull
  public final RecyclerView liveTimeList;

  @NonNull
  public final LinearLayout liveTimeTip;

  /**
   * Declared as a plain View, so any view class under the outsidePlaceHolder id satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View outsidePlaceHolder;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final TextView tvAnchorLevel;

  @NonNull
  public final ImageView userDialogAdminImg;

  @NonNull
  public final DinAlternateBoldTextView userDialogAttentionId;

  @NonNull
  public final LinearLayout userDialogBadgeLlId;

  @NonNull
  public final LinearLayout userDialogBottomId;

  @NonNull
  public final TextView userDialogChat;

  @NonNull
  public final LinearLayout userDialogChatFrame;

  @NonNull
  public final DinAlternateBoldTextView userDialogCostId;

  @NonNull
  public final DinAlternateBoldTextView userDialogFansId;

  @NonNull
  public final TextView userDialogFollow;

  @NonNull
  public final LinearLayout userDialogFollowFrame;

  @NonNull
  public final DinAlternateBoldTextView userDialogGiftId;

  @NonNull
  public final GradeView userDialogGrade;

  @NonNull
  public final GradeView userDialogHostGrade;

  @NonNull
  public final LinearLayout userDialogIdLlId;

  @NonNull
  public final NetworkImageView userDialogImage;

  @NonNull
  public final ImageView userDialogImgAdmin;

  @NonNull
  public final ImageView userDialogImgModify;

  @NonNull
  public final LinearLayout userDialogInfoLlId;

  @NonNull
  public final TextView userDialogLianmaiId;

  @NonNull
  public final View userDialogLine;

  @NonNull
  public final ImageView userDialogMale;

  @NonNull
  public final ImageView userDialogMoreId;

  @NonNull
  public final DinAlternateBoldTextView userDialogName;

  @NonNull
  public final NobleIconView userDialogNobleIcon;

  @NonNull
  public final RelativeLayout userDialogRlInfo;

  @NonNull
  public final TextView userDialogSignatureId;

  @NonNull
  public final ImageView userDialogSuperAdmin;

  @NonNull
  public final LinearLayout userDialogTagId;

  @NonNull
  public final LinearLayout userDialogWhisperingsLayout;

  @NonNull
  public final View userDialogWhisperingsLine;

  @NonNull
  public final TextView userGuildId;

  @NonNull
  public final TextView userLianxiuId;

  @NonNull
  public final RelativeLayout userPlaneId;

  @NonNull
  public final TextView userPrivateChat;

  /**
   * Only stores references and runs no lookups or checks, so every argument must already be
   * non-null; bind guarantees this by calling it only after all lookups pass. Parameters match the
   * call in bind one for one, so adding a view means adding it at the same position in both
   * places.
   */
  private BizLiveUserinfoDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bizLiveLlFollowTips, @NonNull FrameLayout flAnchorLevel,
      @NonNull FrameLayout flUserDialogImage, @NonNull TextView guildNameplateView,
      @NonNull FrameLayout guildNameplateViewFl, @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull ImageView ivAnchorLevel, @NonNull NetworkImageView ivAvatarFrame,
      @NonNull RecyclerView liveTimeList, @NonNull LinearLayout liveTimeTip,
      @NonNull View outsidePlaceHolder, @NonNull RelativeLayout topPanel,
      @NonNull TextView tvAnchorLevel, @NonNull ImageView userDialogAdminImg,
      @NonNull DinAlternateBoldTextView userDialogAttentionId,
      @NonNull LinearLayout userDialogBadgeLlId, @NonNull LinearLayout userDialogBottomId,
      @NonNull TextView userDialogChat, @NonNull LinearLayout userDialogChatFrame,
      @NonNull DinAlternateBoldTextView userDialogCostId,
      @NonNull DinAlternateBoldTextView userDialogFansId, @NonNull TextView userDialogFollow,
      @NonNull LinearLayout userDialogFollowFrame,
      @NonNull DinAlternateBoldTextView userDialogGiftId, @NonNull GradeView userDialogGrade,
      @NonNull GradeView userDialogHostGrade, @NonNull LinearLayout userDialogIdLlId,
      @NonNull NetworkImageView userDialogImage, @NonNull ImageView userDialogImgAdmin,
      @NonNull ImageView userDialogImgModify, @NonNull LinearLayout userDialogInfoLlId,
      @NonNull TextView userDialogLianmaiId, @NonNull View userDialogLine,
      @NonNull ImageView userDialogMale, @NonNull ImageView userDialogMoreId,
      @NonNull DinAlternateBoldTextView userDialogName,
      @NonNull NobleIconView userDialogNobleIcon, @NonNull RelativeLayout userDialogRlInfo,
      @NonNull TextView userDialogSignatureId, @NonNull ImageView userDialogSuperAdmin,
      @NonNull LinearLayout userDialogTagId,
      @NonNull LinearLayout userDialogWhisperingsLayout,
      @NonNull View userDialogWhisperingsLine, @NonNull TextView userGuildId,
      @NonNull TextView userLianxiuId, @NonNull RelativeLayout userPlaneId,
      @NonNull TextView userPrivateChat) {
    this.rootView = rootView;
    this.bizLiveLlFollowTips = bizLiveLlFollowTips;
    this.flAnchorLevel = flAnchorLevel;
    this.flUserDialogImage = flUserDialogImage;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivAvatarFrame = ivAvatarFrame;
    this.liveTimeList = liveTimeList;
    this.liveTimeTip = liveTimeTip;
    this.outsidePlaceHolder = outsidePlaceHolder;
    this.topPanel = topPanel;
    this.tvAnchorLevel = tvAnchorLevel;
    this.userDialogAdminImg = userDialogAdminImg;
    this.userDialogAttentionId = userDialogAttentionId;
    this.userDialogBadgeLlId = userDialogBadgeLlId;
    this.userDialogBottomId = userDialogBottomId;
    this.userDialogChat = userDialogChat;
    this.userDialogChatFrame = userDialogChatFrame;
    this.userDialogCostId = userDialogCostId;
    this.userDialogFansId = userDialogFansId;
    this.userDialogFollow = userDialogFollow;
    this.userDialogFollowFrame = userDialogFollowFrame;
    this.userDialogGiftId = userDialogGiftId;
    this.userDialogGrade = userDialogGrade;
    this.userDialogHostGrade = userDialogHostGrade;
    this.userDialogIdLlId = userDialogIdLlId;
    this.userDialogImage = userDialogImage;
    this.userDialogImgAdmin = userDialogImgAdmin;
    this.userDialogImgModify = userDialogImgModify;
    this.userDialogInfoLlId = userDialogInfoLlId;
    this.userDialogLianmaiId = userDialogLianmaiId;
    this.userDialogLine = userDialogLine;
    this.userDialogMale = userDialogMale;
    this.userDialogMoreId = userDialogMoreId;
    this.userDialogName = userDialogName;
    this.userDialogNobleIcon = userDialogNobleIcon;
    this.userDialogRlInfo = userDialogRlInfo;
    this.userDialogSignatureId = userDialogSignatureId;
    this.userDialogSuperAdmin = userDialogSuperAdmin;
    this.userDialogTagId = userDialogTagId;
    this.userDialogWhisperingsLayout = userDialogWhisperingsLayout;
    this.userDialogWhisperingsLine = userDialogWhisperingsLine;
    this.userGuildId = userGuildId;
    this.userLianxiuId = userLianxiuId;
    this.userPlaneId = userPlaneId;
    this.userPrivateChat = userPrivateChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveUserinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build layout params for the root even when attachToParent is false.
   * Setting attachToParent to true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static BizLiveUserinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That way the returned View is the layout's own
    // root rather than parent, which bind must be able to cast to LinearLayout; attaching is done
    // by hand below instead.
    View root = inflater.inflate(R.layout.biz_live_userinfo_dialog_layout, parent, false);
    if (attachToParent) {
      // Appends the inflated root as the last child of parent.
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a required view is missing, the exception comes
    // after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BizLiveUserinfoDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    // Each step assigns idName before its null check, so when the throw below runs, idName names
    // the lookup that just failed.
    String idName;
    // The labeled block is the single failure exit. Any null check breaks out, skipping the
    // remaining lookups and the constructor and falling through to the throw. Reaching the return
    // inside the block means every lookup found its view.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported.
      // For example, if user_dialog_chat and user_guild_id are both absent, the exception names
      // userDialogChat.
      id = R.id.bizLiveLlFollowTips;
      idName = "bizLiveLlFollowTips";
      // findViewById takes its type from this declaration. A view with this id but of another
      // class throws ClassCastException here, not the NullPointerException at the end.
      LinearLayout bizLiveLlFollowTips = rootView.findViewById(id);
      if (bizLiveLlFollowTips == null) {
        break missingId;
      }

      id = R.id.fl_anchor_level;
      idName = "flAnchorLevel";
      FrameLayout flAnchorLevel = rootView.findViewById(id);
      if (flAnchorLevel == null) {
        break missingId;
      }

      id = R.id.fl_user_dialog_image;
      idName = "flUserDialogImage";
      FrameLayout flUserDialogImage = rootView.findViewById(id);
      if (flUserDialogImage == null) {
        break missingId;
      }

      id = R.id.guildNameplateView;
      idName = "guildNameplateView";
      TextView guildNameplateView = rootView.findViewById(id);
      if (guildNameplateView == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewFl;
      idName = "guildNameplateViewFl";
      FrameLayout guildNameplateViewFl = rootView.findViewById(id);
      if (guildNameplateViewFl == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewSKin;
      idName = "guildNameplateViewSKin";
      NetworkImageView guildNameplateViewSKin = rootView.findViewById(id);
      if (guildNameplateViewSKin == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      idName = "ivAnchorLevel";
      ImageView ivAnchorLevel = rootView.findViewById(id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      idName = "ivAvatarFrame";
      NetworkImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.live_time_list;
      idName = "liveTimeList";
      RecyclerView liveTimeList = rootView.findViewById(id);
      if (liveTimeList == null) {
        break missingId;
      }

      id = R.id.live_time_tip;
      idName = "liveTimeTip";
      LinearLayout liveTimeTip = rootView.findViewById(id);
      if (liveTimeTip == null) {
        break missingId;
      }

      id = R.id.outsidePlaceHolder;
      idName = "outsidePlaceHolder";
      View outsidePlaceHolder = rootView.findViewById(id);
      if (outsidePlaceHolder == null) {
        break missingId;
      }

      id = R.id.topPanel;
      idName = "topPanel";
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_level;
      idName = "tvAnchorLevel";
      TextView tvAnchorLevel = rootView.findViewById(id);
      if (tvAnchorLevel == null) {
        break missingId;
      }

      id = R.id.user_dialog_admin_img;
      idName = "userDialogAdminImg";
      ImageView userDialogAdminImg = rootView.findViewById(id);
      if (userDialogAdminImg == null) {
        break missingId;
      }

      id = R.id.user_dialog_attention_id;
      idName = "userDialogAttentionId";
      DinAlternateBoldTextView userDialogAttentionId = rootView.findViewById(id);
      if (userDialogAttentionId == null) {
        break missingId;
      }

      id = R.id.user_dialog_badge_ll_id;
      idName = "userDialogBadgeLlId";
      LinearLayout userDialogBadgeLlId = rootView.findViewById(id);
      if (userDialogBadgeLlId == null) {
        break missingId;
      }

      id = R.id.user_dialog_bottom_id;
      idName = "userDialogBottomId";
      LinearLayout userDialogBottomId = rootView.findViewById(id);
      if (userDialogBottomId == null) {
        break missingId;
      }

      id = R.id.user_dialog_chat;
      idName = "userDialogChat";
      TextView userDialogChat = rootView.findViewById(id);
      if (userDialogChat == null) {
        break missingId;
      }

      id = R.id.user_dialog_chat_frame;
      idName = "userDialogChatFrame";
      LinearLayout userDialogChatFrame = rootView.findViewById(id);
      if (userDialogChatFrame == null) {
        break missingId;
      }

      id = R.id.user_dialog_cost_id;
      idName = "userDialogCostId";
      DinAlternateBoldTextView userDialogCostId = rootView.findViewById(id);
      if (userDialogCostId == null) {
        break missingId;
      }

      id = R.id.user_dialog_fans_id;
      idName = "userDialogFansId";
      DinAlternateBoldTextView userDialogFansId = rootView.findViewById(id);
      if (userDialogFansId == null) {
        break missingId;
      }

      id = R.id.user_dialog_follow;
      idName = "userDialogFollow";
      TextView userDialogFollow = rootView.findViewById(id);
      if (userDialogFollow == null) {
        break missingId;
      }

      id = R.id.user_dialog_follow_frame;
      idName = "userDialogFollowFrame";
      LinearLayout userDialogFollowFrame = rootView.findViewById(id);
      if (userDialogFollowFrame == null) {
        break missingId;
      }

      id = R.id.user_dialog_gift_id;
      idName = "userDialogGiftId";
      DinAlternateBoldTextView userDialogGiftId = rootView.findViewById(id);
      if (userDialogGiftId == null) {
        break missingId;
      }

      // user_dialog_grade and user_dialog_host_grade are separate ids bound to two different
      // GradeView fields. Since both have the same type, swapping the two ids would still compile
      // and run but bind each field to the other view.
      id = R.id.user_dialog_grade;
      idName = "userDialogGrade";
      GradeView userDialogGrade = rootView.findViewById(id);
      if (userDialogGrade == null) {
        break missingId;
      }

      id = R.id.user_dialog_host_grade;
      idName = "userDialogHostGrade";
      GradeView userDialogHostGrade = rootView.findViewById(id);
      if (userDialogHostGrade == null) {
        break missingId;
      }

      id = R.id.user_dialog_id_ll_id;
      idName = "userDialogIdLlId";
      LinearLayout userDialogIdLlId = rootView.findViewById(id);
      if (userDialogIdLlId == null) {
        break missingId;
      }

      id = R.id.user_dialog_image;
      idName = "userDialogImage";
      NetworkImageView userDialogImage = rootView.findViewById(id);
      if (userDialogImage == null) {
        break missingId;
      }

      id = R.id.user_dialog_img_admin;
      idName = "userDialogImgAdmin";
      ImageView userDialogImgAdmin = rootView.findViewById(id);
      if (userDialogImgAdmin == null) {
        break missingId;
      }

      id = R.id.user_dialog_img_modify;
      idName = "userDialogImgModify";
      ImageView userDialogImgModify = rootView.findViewById(id);
      if (userDialogImgModify == null) {
        break missingId;
      }

      id = R.id.user_dialog_info_ll_id;
      idName = "userDialogInfoLlId";
      LinearLayout userDialogInfoLlId = rootView.findViewById(id);
      if (userDialogInfoLlId == null) {
        break missingId;
      }

      id = R.id.user_dialog_lianmai_id;
      idName = "userDialogLianmaiId";
      TextView userDialogLianmaiId = rootView.findViewById(id);
      if (userDialogLianmaiId == null) {
        break missingId;
      }

      id = R.id.user_dialog_line;
      idName = "userDialogLine";
      View userDialogLine = rootView.findViewById(id);
      if (userDialogLine == null) {
        break missingId;
      }

      id = R.id.user_dialog_male;
      idName = "userDialogMale";
      ImageView userDialogMale = rootView.findViewById(id);
      if (userDialogMale == null) {
        break missingId;
      }

      id = R.id.user_dialog_more_id;
      idName = "userDialogMoreId";
      ImageView userDialogMoreId = rootView.findViewById(id);
      if (userDialogMoreId == null) {
        break missingId;
      }

      id = R.id.user_dialog_name;
      idName = "userDialogName";
      DinAlternateBoldTextView userDialogName = rootView.findViewById(id);
      if (userDialogName == null) {
        break missingId;
      }

      id = R.id.user_dialog_noble_icon;
      idName = "userDialogNobleIcon";
      NobleIconView userDialogNobleIcon = rootView.findViewById(id);
      if (userDialogNobleIcon == null) {
        break missingId;
      }

      id = R.id.user_dialog_rl_info;
      idName = "userDialogRlInfo";
      RelativeLayout userDialogRlInfo = rootView.findViewById(id);
      if (userDialogRlInfo == null) {
        break missingId;
      }

      id = R.id.user_dialog_signature_id;
      idName = "userDialogSignatureId";
      TextView userDialogSignatureId = rootView.findViewById(id);
      if (userDialogSignatureId == null) {
        break missingId;
      }

      id = R.id.user_dialog_super_admin;
      idName = "userDialogSuperAdmin";
      ImageView userDialogSuperAdmin = rootView.findViewById(id);
      if (userDialogSuperAdmin == null) {
        break missingId;
      }

      id = R.id.user_dialog_tag_id;
      idName = "userDialogTagId";
      LinearLayout userDialogTagId = rootView.findViewById(id);
      if (userDialogTagId == null) {
        break missingId;
      }

      id = R.id.user_dialog_whisperings_layout;
      idName = "userDialogWhisperingsLayout";
      LinearLayout userDialogWhisperingsLayout = rootView.findViewById(id);
      if (userDialogWhisperingsLayout == null) {
        break missingId;
      }

      id = R.id.user_dialog_whisperings_line;
      idName = "userDialogWhisperingsLine";
      View userDialogWhisperingsLine = rootView.findViewById(id);
      if (userDialogWhisperingsLine == null) {
        break missingId;
      }

      id = R.id.user_guild_id;
      idName = "userGuildId";
      TextView userGuildId = rootView.findViewById(id);
      if (userGuildId == null) {
        break missingId;
      }

      id = R.id.user_lianxiu_id;
      idName = "userLianxiuId";
      TextView userLianxiuId = rootView.findViewById(id);
      if (userLianxiuId == null) {
        break missingId;
      }

      id = R.id.user_plane_id;
      idName = "userPlaneId";
      RelativeLayout userPlaneId = rootView.findViewById(id);
      if (userPlaneId == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, all 47 locals are non-null and control reaches
      // the return.
      id = R.id.user_private_chat;
      idName = "userPrivateChat";
      TextView userPrivateChat = rootView.findViewById(id);
      if (userPrivateChat == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found. A root of any
      // other class therefore surfaces as a ClassCastException only when all children are present.
      // Arguments follow the constructor's parameter order exactly.
      return new BizLiveUserinfoDialogLayoutBinding((LinearLayout) rootView, bizLiveLlFollowTips,
          flAnchorLevel, flUserDialogImage, guildNameplateView, guildNameplateViewFl,
          guildNameplateViewSKin, ivAnchorLevel, ivAvatarFrame, liveTimeList, liveTimeTip,
          outsidePlaceHolder, topPanel, tvAnchorLevel, userDialogAdminImg, userDialogAttentionId,
          userDialogBadgeLlId, userDialogBottomId, userDialogChat, userDialogChatFrame,
          userDialogCostId, userDialogFansId, userDialogFollow, userDialogFollowFrame,
          userDialogGiftId, userDialogGrade, userDialogHostGrade, userDialogIdLlId, userDialogImage,
          userDialogImgAdmin, userDialogImgModify, userDialogInfoLlId, userDialogLianmaiId,
          userDialogLine, userDialogMale, userDialogMoreId, userDialogName, userDialogNobleIcon,
          userDialogRlInfo, userDialogSignatureId, userDialogSuperAdmin, userDialogTagId,
          userDialogWhisperingsLayout, userDialogWhisperingsLine, userGuildId, userLianxiuId,
          userPlaneId, userPrivateChat);
    }
    // Reached only through a break. The message uses the field name, not the resource name, so a
    // missing fl_anchor_level reads "Missing required view with ID: flAnchorLevel".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
