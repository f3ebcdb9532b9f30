package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.biz.account.widget.ProductRecyclerView;
import com.valrotor.live.R;

/**
 * A view binding class for the layout file R.layout.biz_live_fragment_info
 */
public final class BizLiveFragmentInfoBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its declared type must match the root element
   * of the layout, because bind casts the incoming view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Java variable name mapped from the @id/arrow_account_id
   */
  @NonNull
  public final ImageView arrowAccountId;

  /**
   * A Java variable name mapped from the @id/arrow_sy_id
   */
  @NonNull
  public final ImageView arrowSyId;

  /**
   * A Java variable name mapped from the @id/biz_liveNobleIcon
   */
  @NonNull
  public final NobleIconView bizLiveNobleIcon;

  /**
   * A Java variable name mapped from the @id/common_rl
   */
  @NonNull
  public final RelativeLayout commonRl;

  /**
   * A Java variable name mapped from the @id/guildArrow
   */
  @NonNull
  public final ImageView guildArrow;

  /**
   * A Java variable name mapped from the @id/guildNameplateView
   */
  @NonNull
  public final TextView guildNameplateView;

  /**
   * A Java variable name mapped from the @id/guildNameplateViewFl
   */
  @NonNull
  public final FrameLayout guildNameplateViewFl;

  /**
   * A Java variable name mapped from the @id/guildNameplateViewSKin
   */
  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  /**
   * A Java variable name mapped from the @id/gx_arrow_id
   */
  @NonNull
  public final ImageView gxArrowId;

  /**
   * A Java variable name mapped from the @id/gx_top_one_img
   */
  @NonNull
  public final NetworkImageView gxTopOneImg;

  /**
   * A Java variable name mapped from the @id/gx_top_three_img
   */
  @NonNull
  public final NetworkImageView gxTopThreeImg;

  /**
   * A Java variable name mapped from the @id/gx_top_two_img
   */
  @NonNull
  public final NetworkImageView gxTopTwoImg;

  /**
   * A Java variable name mapped from the @id/host_level
   */
  @NonNull
  public final GradeView hostLevel;

  /**
   * A Java variable name mapped from the @id/info_parent_id
   */
  @NonNull
  public final RelativeLayout infoParentId;

  /**
   * A Java variable name mapped from the @id/ivAvatarFrame
   */
  @NonNull
  public final NetworkImageView ivAvatarFrame;

  /**
   * A Java variable name mapped from the @id/ivGoodShortNumber
   */
  @NonNull
  public final NetworkImageView ivGoodShortNumber;

  /**
   * A Java variable name mapped from the @id/iv_profile_complete_tip
   */
  @NonNull
  public final ImageView ivProfileCompleteTip;

  /**
   * A Java variable name mapped from the @id/ivUnionCuteIcon
   */
  @NonNull
  public final NetworkImageView ivUnionCuteIcon;

  /**
   * A Java variable name mapped from the @id/line_bg
   */
  @NonNull
  public final View lineBg;

  /**
   * A Java variable name mapped from the @id/line_five
   */
  @NonNull
  public final View lineFive;

  /**
   * A Java variable name mapped from the @id/line_four
   */
  @NonNull
  public final View lineFour;

  /**
   * A Java variable name mapped from the @id/line_id
   */
  @NonNull
  public final View lineId;

  /**
   * A Java variable name mapped from the @id/line_one_id
   */
  @NonNull
  public final View lineOneId;

  /**
   * A Java variable name mapped from the @id/line_other_eight
   */
  @NonNull
  public final View lineOtherEight;

  /**
   * A Java variable name mapped from the @id/line_other_five
   */
  @NonNull
  public final View lineOtherFive;

  /**
   * A Java variable name mapped from the @id/line_other_four
   */
  @NonNull
  public final View lineOtherFour;

  /**
   * A Java variable name mapped from the @id/line_other_guild
   */
  @NonNull
  public final View lineOtherGuild;

  /**
   * A Java variable name mapped from the @id/line_other_one
   */
  @NonNull
  public final View lineOtherOne;

  /**
   * A Java variable name mapped from the @id/line_other_seven
   */
  @NonNull
  public final View lineOtherSeven;

  /**
   * A Java variable name mapped from the @id/line_other_six
   */
  @NonNull
  public final View lineOtherSix;

  /**
   * A Java variable name mapped from the @id/line_other_three
   */
  @NonNull
  public final View lineOtherThree;

  /**
   * A Java variable name mapped from the @id/line_other_two
   */
  @NonNull
  public final View lineOtherTwo;

  /**
   * A Java variable name mapped from the @id/lineProductBg
   */
  @NonNull
  public final View lineProductBg;

  /**
   * A Java variable name mapped from the @id/line_rz
   */
  @NonNull
  public final View lineRz;

  /**
   * A Java variable name mapped from the @id/line_six
   */
  @NonNull
  public final View lineSix;

  /**
   * A Java variable name mapped from the @id/line_three
   */
  @NonNull
  public final View lineThree;

  /**
   * A Java variable name mapped from the @id/line_two
   */
  @NonNull
  public final View lineTwo;

  /**
   * A Java variable name mapped from the @id/line_two_id
   */
  @NonNull
  public final View lineTwoId;

  /**
   * A Java variable name mapped from the @id/other_user_rl
   */
  @NonNull
  public final RelativeLayout otherUserRl;

  /**
   * A Java variable name mapped from the @id/refresh_id
   */
  @NonNull
  public final SmartRefreshLayout refreshId;

  /**
   * A Java variable name mapped from the @id/rlMyProduct
   */
  @NonNull
  public final RelativeLayout rlMyProduct;

  /**
   * A Java variable name mapped from the @id/rvProduct
   */
  @NonNull
  public final ProductRecyclerView rvProduct;

  /**
   * A Java variable name mapped from the @id/self_account_rl
   */
  @NonNull
  public final RelativeLayout selfAccountRl;

  /**
   * A Java variable name mapped from the @id/self_account_tv
   */
  @NonNull
  public final TextView selfAccountTv;

  /**
   * A Java variable name mapped from the @id/self_dynamic_rl
   */
  @NonNull
  public final RelativeLayout selfDynamicRl;

  /**
   * A Java variable name mapped from the @id/self_grade_id
   */
  @NonNull
  public final GradeView selfGradeId;

  /**
   * A Java variable name mapped from the @id/self_grade_rl
   */
  @NonNull
  public final RelativeLayout selfGradeRl;

  /**
   * A Java variable name mapped from the @id/self_host_grade_id
   */
  @NonNull
  public final GradeView selfHostGradeId;

  /**
   * A Java variable name mapped from the @id/self_host_grade_rl
   */
  @NonNull
  public final RelativeLayout selfHostGradeRl;

  /**
   * A Java variable name mapped from the @id/self_other_rl
   */
  @NonNull
  public final RelativeLayout selfOtherRl;

  /**
   * A Java variable name mapped from the @id/self_renzhen_rl
   */
  @NonNull
  public final RelativeLayout selfRenzhenRl;

  /**
   * A Java variable name mapped from the @id/self_rl_id
   */
  @NonNull
  public final RelativeLayout selfRlId;

  /**
   * A Java variable name mapped from the @id/self_setting_rl
   */
  @NonNull
  public final RelativeLayout selfSettingRl;

  /**
   * A Java variable name mapped from the @id/self_sign_rl
   */
  @NonNull
  public final RelativeLayout selfSignRl;

  /**
   * A Java variable name mapped from the @id/self_sy_rl
   */
  @NonNull
  public final RelativeLayout selfSyRl;

  /**
   * A Java variable name mapped from the @id/self_sy_tv
   */
  @NonNull
  public final TextView selfSyTv;

  /**
   * A Java variable name mapped from the @id/title
   */
  @NonNull
  public final Title title;

  /**
   * A Java variable name mapped from the @id/top_empty_view
   */
  @NonNull
  public final View topEmptyView;

  /**
   * A Java variable name mapped from the @id/topPanel
   */
  @NonNull
  public final RelativeLayout topPanel;

  /**
   * A Java variable name mapped from the @id/tvIdTitle
   */
  @NonNull
  public final TextView tvIdTitle;

  /**
   * A Java variable name mapped from the @id/tvProduct
   */
  @NonNull
  public final TextView tvProduct;

  /**
   * A Java variable name mapped from the @id/tvProductAll
   */
  @NonNull
  public final TextView tvProductAll;

  /**
   * A Java variable name mapped from the @id/user_dj_id
   */
  @NonNull
  public final LinearLayout userDjId;

  /**
   * A Java variable name mapped from the @id/user_edit_tv
   */
  @NonNull
  public final TextView userEditTv;

  /**
   * A Java variable name mapped from the @id/user_fans_id
   */
  @NonNull
  public final TextView userFansId;

  /**
   * A Java variable name mapped from the @id/user_fans_tips_id
   */
  @NonNull
  public final TextView userFansTipsId;

  /**
   * A Java variable name mapped from the @id/user_follow_id
   */
  @NonNull
  public final TextView userFollowId;

  /**
   * A Java variable name mapped from the @id/user_follow_tips_id
   */
  @NonNull
  public final TextView userFollowTipsId;

  /**
   * A Java variable name mapped from the @id/user_follow_tv
   */
  @NonNull
  public final ImageView userFollowTv;

  /**
   * A Java variable name mapped from the @id/user_gx_rl
   */
  @NonNull
  public final RelativeLayout userGxRl;

  /**
   * A Java variable name mapped from the @id/user_img_id
   */
  @NonNull
  public final NetworkImageView userImgId;

  /**
   * A Java variable name mapped from the @id/user_img_live
   */
  @NonNull
  public final ImageView userImgLive;

  /**
   * A Java variable name mapped from the @id/user_level
   */
  @NonNull
  public final GradeView userLevel;

  /**
   * A Java variable name mapped from the @id/user_ll_id
   */
  @NonNull
  public final LinearLayout userLlId;

  /**
   * A Java variable name mapped from the @id/user_male_img
   */
  @NonNull
  public final ImageView userMaleImg;

  /**
   * A Java variable name mapped from the @id/user_name_id
   */
  @NonNull
  public final TextView userNameId;

  /**
   * A Java variable name mapped from the @id/user_other_gender_id
   */
  @NonNull
  public final TextView userOtherGenderId;

  /**
   * A Java variable name mapped from the @id/user_other_grade_rl
   */
  @NonNull
  public final RelativeLayout userOtherGradeRl;

  /**
   * A Java variable name mapped from the @id/user_other_grade_tv_id
   */
  @NonNull
  public final GradeView userOtherGradeTvId;

  /**
   * A Java variable name mapped from the @id/user_other_guild
   */
  @NonNull
  public final TextView userOtherGuild;

  /**
   * A Java variable name mapped from the @id/user_other_guild_rl
   */
  @NonNull
  public final RelativeLayout userOtherGuildRl;

  /**
   * A Java variable name mapped from the @id/user_other_host_grade_rl
   */
  @NonNull
  public final RelativeLayout userOtherHostGradeRl;

  /**
   * A Java variable name mapped from the @id/user_other_host_grade_tv_id
   */
  @NonNull
  public final GradeView userOtherHostGradeTvId;

  /**
   * A Java variable name mapped from the @id/user_other_id
   */
  @NonNull
  public final TextView userOtherId;

  /**
   * A Java variable name mapped from the @id/user_other_id_rl
   */
  @NonNull
  public final RelativeLayout userOtherIdRl;

  /**
   * A Java variable name mapped from the @id/user_other_location_id
   */
  @NonNull
  public final TextView userOtherLocationId;

  /**
   * A Java variable name mapped from the @id/user_other_nickname
   */
  @NonNull
  public final RelativeLayout userOtherNickname;

  /**
   * A Java variable name mapped from the @id/user_other_nickname_id
   */
  @NonNull
  public final TextView userOtherNicknameId;

  /**
   * A Java variable name mapped from the @id/user_other_rl_gender
   */
  @NonNull
  public final RelativeLayout userOtherRlGender;

  /**
   * A Java variable name mapped from the @id/user_other_rl_loaction
   */
  @NonNull
  public final RelativeLayout userOtherRlLoaction;

  /**
   * A Java variable name mapped from the @id/user_other_rl_signature
   */
  @NonNull
  public final RelativeLayout userOtherRlSignature;

  /**
   * A Java variable name mapped from the @id/user_other_signature_tv_id
   */
  @NonNull
  public final TextView userOtherSignatureTvId;

  /**
   * A Java variable name mapped from the @id/user_private_tv
   */
  @NonNull
  public final ImageView userPrivateTv;

  /**
   * A Java variable name mapped from the @id/user_rl_id
   */
  @NonNull
  public final RelativeLayout userRlId;

  /**
   * A Java variable name mapped from the @id/user_signature_id
   */
  @NonNull
  public final TextView userSignatureId;

  /**
   * A Java variable name mapped from the @id/userid_id
   */
  @NonNull
  public final TextView useridId;

  /**
   * The constructor is private, so bind is the only way to create an instance. Since bind rejects
   * any null lookup before calling it, every field is non-null for the whole life of the binding.
   * The parameter order here is the contract that the return statement in bind relies on.
   */
  private BizLiveFragmentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowAccountId, @NonNull ImageView arrowSyId,
      @NonNull NobleIconView bizLiveNobleIcon, @NonNull RelativeLayout commonRl,
      @NonNull ImageView guildArrow, @NonNull TextView guildNameplateView,
      @NonNull FrameLayout guildNameplateViewFl, @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull ImageView gxArrowId, @NonNull NetworkImageView gxTopOneImg,
      @NonNull NetworkImageView gxTopThreeImg, @NonNull NetworkImageView gxTopTwoImg,
      @NonNull GradeView hostLevel, @NonNull RelativeLayout infoParentId,
      @NonNull NetworkImageView ivAvatarFrame, @NonNull NetworkImageView ivGoodShortNumber,
      @NonNull ImageView ivProfileCompleteTip, @NonNull NetworkImageView ivUnionCuteIcon,
      @NonNull View lineBg, @NonNull View lineFive, @NonNull View lineFour, @NonNull View lineId,
      @NonNull View lineOneId, @NonNull View lineOtherEight, @NonNull View lineOtherFive,
      @NonNull View lineOtherFour, @NonNull View lineOtherGuild, @NonNull View lineOtherOne,
      @NonNull View lineOtherSeven, @NonNull View lineOtherSix, @NonNull View lineOtherThree,
      @NonNull View lineOtherTwo, @NonNull View lineProductBg, @NonNull View lineRz,
      @NonNull View lineSix, @NonNull View lineThree, @NonNull View lineTwo, @NonNull View lineTwoId,
      @NonNull RelativeLayout otherUserRl, @NonNull SmartRefreshLayout refreshId,
      @NonNull RelativeLayout rlMyProduct, @NonNull ProductRecyclerView rvProduct,
      @NonNull RelativeLayout selfAccountRl, @NonNull TextView selfAccountTv,
      @NonNull RelativeLayout selfDynamicRl, @NonNull GradeView selfGradeId,
      @NonNull RelativeLayout selfGradeRl, @NonNull GradeView selfHostGradeId,
      @NonNull RelativeLayout selfHostGradeRl, @NonNull RelativeLayout selfOtherRl,
      @NonNull RelativeLayout selfRenzhenRl, @NonNull RelativeLayout selfRlId,
      @NonNull RelativeLayout selfSettingRl, @NonNull RelativeLayout selfSignRl,
      @NonNull RelativeLayout selfSyRl, @NonNull TextView selfSyTv, @NonNull Title title,
      @NonNull View topEmptyView, @NonNull RelativeLayout topPanel, @NonNull TextView tvIdTitle,
      @NonNull TextView tvProduct, @NonNull TextView tvProductAll, @NonNull LinearLayout userDjId,
      @NonNull TextView userEditTv, @NonNull TextView userFansId, @NonNull TextView userFansTipsId,
      @NonNull TextView userFollowId, @NonNull TextView userFollowTipsId,
      @NonNull ImageView userFollowTv, @NonNull RelativeLayout userGxRl,
      @NonNull NetworkImageView userImgId, @NonNull ImageView userImgLive,
      @NonNull GradeView userLevel, @NonNull LinearLayout userLlId,
      @NonNull ImageView userMaleImg, @NonNull TextView userNameId,
      @NonNull TextView userOtherGenderId, @NonNull RelativeLayout userOtherGradeRl,
      @NonNull GradeView userOtherGradeTvId, @NonNull TextView userOtherGuild,
      @NonNull RelativeLayout userOtherGuildRl, @NonNull RelativeLayout userOtherHostGradeRl,
      @NonNull GradeView userOtherHostGradeTvId, @NonNull TextView userOtherId,
      @NonNull RelativeLayout userOtherIdRl, @NonNull TextView userOtherLocationId,
      @NonNull RelativeLayout userOtherNickname, @NonNull TextView userOtherNicknameId,
      @NonNull RelativeLayout userOtherRlGender, @NonNull RelativeLayout userOtherRlLoaction,
      @NonNull RelativeLayout userOtherRlSignature, @NonNull TextView userOtherSignatureTvId,
      @NonNull ImageView userPrivateTv, @NonNull RelativeLayout userRlId,
      @NonNull TextView userSignatureId, @NonNull TextView useridId) {
    // Each field is final and assigned exactly once here. The views are therefore fixed to the
    // tree found at bind time, and re-inflating the layout needs a new binding.
    this.rootView = rootView;
    this.arrowAccountId = arrowAccountId;
    this.arrowSyId = arrowSyId;
    this.bizLiveNobleIcon = bizLiveNobleIcon;
    this.commonRl = commonRl;
    this.guildArrow = guildArrow;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.gxArrowId = gxArrowId;
    this.gxTopOneImg = gxTopOneImg;
    this.gxTopThreeImg = gxTopThreeImg;
    this.gxTopTwoImg = gxTopTwoImg;
    this.hostLevel = hostLevel;
    this.infoParentId = infoParentId;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivGoodShortNumber = ivGoodShortNumber;
    this.ivProfileCompleteTip = ivProfileCompleteTip;
    this.ivUnionCuteIcon = ivUnionCuteIcon;
    this.lineBg = lineBg;
    this.lineFive = lineFive;
    this.lineFour = lineFour;
    this.lineId = lineId;
    this.lineOneId = lineOneId;
    this.lineOtherEight = lineOtherEight;
    this.lineOtherFive = lineOtherFive;
    this.lineOtherFour = lineOtherFour;
    this.lineOtherGuild = lineOtherGuild;
    this.lineOtherOne = lineOtherOne;
    this.lineOtherSeven = lineOtherSeven;
    this.lineOtherSix = lineOtherSix;
    this.lineOtherThree = lineOtherThree;
    this.lineOtherTwo = lineOtherTwo;
    this.lineProductBg = lineProductBg;
    this.lineRz = lineRz;
    this.lineSix = lineSix;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.lineTwoId = lineTwoId;
    this.otherUserRl = otherUserRl;
    this.refreshId = refreshId;
    this.rlMyProduct = rlMyProduct;
    this.rvProduct = rvProduct;
    this.selfAccountRl = selfAccountRl;
    this.selfAccountTv = selfAccountTv;
    this.selfDynamicRl = selfDynamicRl;
    this.selfGradeId = selfGradeId;
    this.selfGradeRl = selfGradeRl;
    this.selfHostGradeId = selfHostGradeId;
    this.selfHostGradeRl = selfHostGradeRl;
    this.selfOtherRl = selfOtherRl;
    this.selfRenzhenRl = selfRenzhenRl;
    this.selfRlId = selfRlId;
    this.selfSettingRl = selfSettingRl;
    this.selfSignRl = selfSignRl;
    this.selfSyRl = selfSyRl;
    this.selfSyTv = selfSyTv;
    this.title = title;
    this.topEmptyView = topEmptyView;
    this.topPanel = topPanel;
    this.tvIdTitle = tvIdTitle;
    this.tvProduct = tvProduct;
    this.tvProductAll = tvProductAll;
    this.userDjId = userDjId;
    this.userEditTv = userEditTv;
    this.userFansId = userFansId;
    this.userFansTipsId = userFansTipsId;
    this.userFollowId = userFollowId;
    this.userFollowTipsId = userFollowTipsId;
    this.userFollowTv = userFollowTv;
    this.userGxRl = userGxRl;
    this.userImgId = userImgId;
    this.userImgLive = userImgLive;
    this.userLevel = userLevel;
    this.userLlId = userLlId;
    this.userMaleImg = userMaleImg;
    this.userNameId = userNameId;
    this.userOtherGenderId = userOtherGenderId;
    this.userOtherGradeRl = userOtherGradeRl;
    this.userOtherGradeTvId = userOtherGradeTvId;
    this.userOtherGuild = userOtherGuild;
    this.userOtherGuildRl = userOtherGuildRl;
    this.userOtherHostGradeRl = userOtherHostGradeRl;
    this.userOtherHostGradeTvId = userOtherHostGradeTvId;
    this.userOtherId = userOtherId;
    this.userOtherIdRl = userOtherIdRl;
    this.userOtherLocationId = userOtherLocationId;
    this.userOtherNickname = userOtherNickname;
    this.userOtherNicknameId = userOtherNicknameId;
    this.userOtherRlGender = userOtherRlGender;
    this.userOtherRlLoaction = userOtherRlLoaction;
    this.userOtherRlSignature = userOtherRlSignature;
    this.userOtherSignatureTvId = userOtherSignatureTvId;
    this.userPrivateTv = userPrivateTv;
    this.userRlId = userRlId;
    this.userSignatureId = userSignatureId;
    this.useridId = useridId;
  }

  /**
   * This narrows the ViewBinding return type to RelativeLayout, so callers get the layout's root
   * without a cast. It is the view that was passed to bind, never the parent given to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // With either inflate method this is the freshly inflated layout root. Whether it is already
    // attached depends only on the attachToParent argument.
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to build LayoutParams for,
    // so none are created at inflation. The returned root is not attached anywhere. The caller is
    // responsible for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Parent is optional only when attachToParent is false. Even when nothing is attached, a
   * non-null parent is still used to build the root's LayoutParams.
   */
  @NonNull
  public static BizLiveFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asks to attach.
    // With attachToRoot true, LayoutInflater returns the parent instead of the layout's own root,
    // and bind would then look up views and cast starting from the wrong view. Passing the parent
    // still lets the root's layout_ attributes be turned into LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.biz_live_fragment_info, parent, false);
    // Attaching is a separate step from inflation. The inflater call above always returns the
    // layout root itself, whatever the flag says.
    if (attachToParent) {
      // The view is attached here instead, and addView appends it after the parent's existing
      // children. When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The binding is built from the layout root, not from the parent. Views elsewhere in the
    // parent cannot satisfy the lookups, even if they share an id.
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    // Java accepts the use of this variable in the throw only because every break is preceded by
    // an assignment. A new lookup added to the block must set missingId before its break, or the
    // class will not compile.
    String missingId;
    // The labelled block gives one exit for every failed lookup. Each check stores a field name
    // and breaks straight to the single throw below the block. If every view is found, the return
    // inside the block runs and the throw is never reached.
    missingId: {
      id = R.id.arrow_account_id;
      // findViewById is generic, so assigning its result to ImageView inserts a cast. A view that
      // carries this id but has an unrelated class throws ClassCastException instead of being
      // reported as missing. The search covers rootView itself and all its descendants. If the id
      // appears more than once, the first match found in the tree is the one bound.
      ImageView arrowAccountId = rootView.findViewById(id);
      if (arrowAccountId == null) {
        missingId = "arrowAccountId";
        break missingId;
      }

      id = R.id.arrow_sy_id;
      ImageView arrowSyId = rootView.findViewById(id);
      if (arrowSyId == null) {
        missingId = "arrowSyId";
        break missingId;
      }

      id = R.id.biz_liveNobleIcon;
      // The layout must declare NobleIconView or a subclass under this id. A view of another type
      // fails with ClassCastException, not with the missing-view message.
      NobleIconView bizLiveNobleIcon = rootView.findViewById(id);
      if (bizLiveNobleIcon == null) {
        missingId = "bizLiveNobleIcon";
        break missingId;
      }

      id = R.id.common_rl;
      RelativeLayout commonRl = rootView.findViewById(id);
      if (commonRl == null) {
        missingId = "commonRl";
        break missingId;
      }

      id = R.id.guildArrow;
      ImageView guildArrow = rootView.findViewById(id);
      if (guildArrow == null) {
        missingId = "guildArrow";
        break missingId;
      }

      id = R.id.guildNameplateView;
      TextView guildNameplateView = rootView.findViewById(id);
      if (guildNameplateView == null) {
        missingId = "guildNameplateView";
        break missingId;
      }

      id = R.id.guildNameplateViewFl;
      FrameLayout guildNameplateViewFl = rootView.findViewById(id);
      if (guildNameplateViewFl == null) {
        missingId = "guildNameplateViewFl";
        break missingId;
      }

      id = R.id.guildNameplateViewSKin;
      NetworkImageView guildNameplateViewSKin = rootView.findViewById(id);
      if (guildNameplateViewSKin == null) {
        missingId = "guildNameplateViewSKin";
        break missingId;
      }

      id = R.id.gx_arrow_id;
      ImageView gxArrowId = rootView.findViewById(id);
      if (gxArrowId == null) {
        missingId = "gxArrowId";
        break missingId;
      }

      id = R.id.gx_top_one_img;
      NetworkImageView gxTopOneImg = rootView.findViewById(id);
      if (gxTopOneImg == null) {
        missingId = "gxTopOneImg";
        break missingId;
      }

      id = R.id.gx_top_three_img;
      NetworkImageView gxTopThreeImg = rootView.findViewById(id);
      if (gxTopThreeImg == null) {
        missingId = "gxTopThreeImg";
        break missingId;
      }

      id = R.id.gx_top_two_img;
      NetworkImageView gxTopTwoImg = rootView.findViewById(id);
      if (gxTopTwoImg == null) {
        missingId = "gxTopTwoImg";
        break missingId;
      }

      id = R.id.host_level;
      GradeView hostLevel = rootView.findViewById(id);
      if (hostLevel == null) {
        missingId = "hostLevel";
        break missingId;
      }

      id = R.id.info_parent_id;
      RelativeLayout infoParentId = rootView.findViewById(id);
      if (infoParentId == null) {
        missingId = "infoParentId";
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      NetworkImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        missingId = "ivAvatarFrame";
        break missingId;
      }

      id = R.id.ivGoodShortNumber;
      NetworkImageView ivGoodShortNumber = rootView.findViewById(id);
      if (ivGoodShortNumber == null) {
        missingId = "ivGoodShortNumber";
        break missingId;
      }

      id = R.id.iv_profile_complete_tip;
      ImageView ivProfileCompleteTip = rootView.findViewById(id);
      if (ivProfileCompleteTip == null) {
        missingId = "ivProfileCompleteTip";
        break missingId;
      }

      id = R.id.ivUnionCuteIcon;
      NetworkImageView ivUnionCuteIcon = rootView.findViewById(id);
      if (ivUnionCuteIcon == null) {
        missingId = "ivUnionCuteIcon";
        break missingId;
      }

      id = R.id.line_bg;
      // Lookups declared as plain View, like this one and the other line_ ids, accept a view of
      // any class. Only a missing id can fail them.
      View lineBg = rootView.findViewById(id);
      if (lineBg == null) {
        missingId = "lineBg";
        break missingId;
      }

      id = R.id.line_five;
      View lineFive = rootView.findViewById(id);
      if (lineFive == null) {
        missingId = "lineFive";
        break missingId;
      }

      id = R.id.line_four;
      View lineFour = rootView.findViewById(id);
      if (lineFour == null) {
        missingId = "lineFour";
        break missingId;
      }

      id = R.id.line_id;
      View lineId = rootView.findViewById(id);
      if (lineId == null) {
        missingId = "lineId";
        break missingId;
      }

      id = R.id.line_one_id;
      View lineOneId = rootView.findViewById(id);
      if (lineOneId == null) {
        missingId = "lineOneId";
        break missingId;
      }

      id = R.id.line_other_eight;
      View lineOtherEight = rootView.findViewById(id);
      if (lineOtherEight == null) {
        missingId = "lineOtherEight";
        break missingId;
      }

      id = R.id.line_other_five;
      View lineOtherFive = rootView.findViewById(id);
      if (lineOtherFive == null) {
        missingId = "lineOtherFive";
        break missingId;
      }

      id = R.id.line_other_four;
      View lineOtherFour = rootView.findViewById(id);
      if (lineOtherFour == null) {
        missingId = "lineOtherFour";
        break missingId;
      }

      id = R.id.line_other_guild;
      View lineOtherGuild = rootView.findViewById(id);
      if (lineOtherGuild == null) {
        missingId = "lineOtherGuild";
        break missingId;
      }

      id = R.id.line_other_one;
      View lineOtherOne = rootView.findViewById(id);
      if (lineOtherOne == null) {
        missingId = "lineOtherOne";
        break missingId;
      }

      id = R.id.line_other_seven;
      View lineOtherSeven = rootView.findViewById(id);
      if (lineOtherSeven == null) {
        missingId = "lineOtherSeven";
        break missingId;
      }

      id = R.id.line_other_six;
      View lineOtherSix = rootView.findViewById(id);
      if (lineOtherSix == null) {
        missingId = "lineOtherSix";
        break missingId;
      }

      id = R.id.line_other_three;
      View lineOtherThree = rootView.findViewById(id);
      if (lineOtherThree == null) {
        missingId = "lineOtherThree";
        break missingId;
      }

      id = R.id.line_other_two;
      View lineOtherTwo = rootView.findViewById(id);
      if (lineOtherTwo == null) {
        missingId = "lineOtherTwo";
        break missingId;
      }

      // This id uses camel case while most ids here use underscores. The field name comes from the
      // id as written, so the lookup, the message and the field all follow it.
      id = R.id.lineProductBg;
      View lineProductBg = rootView.findViewById(id);
      if (lineProductBg == null) {
        missingId = "lineProductBg";
        break missingId;
      }

      id = R.id.line_rz;
      View lineRz = rootView.findViewById(id);
      if (lineRz == null) {
        missingId = "lineRz";
        break missingId;
      }

      id = R.id.line_six;
      View lineSix = rootView.findViewById(id);
      if (lineSix == null) {
        missingId = "lineSix";
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = rootView.findViewById(id);
      if (lineThree == null) {
        missingId = "lineThree";
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        missingId = "lineTwo";
        break missingId;
      }

      id = R.id.line_two_id;
      View lineTwoId = rootView.findViewById(id);
      if (lineTwoId == null) {
        missingId = "lineTwoId";
        break missingId;
      }

      id = R.id.other_user_rl;
      RelativeLayout otherUserRl = rootView.findViewById(id);
      if (otherUserRl == null) {
        missingId = "otherUserRl";
        break missingId;
      }

      id = R.id.refresh_id;
      // Same type rule: the id must resolve to a SmartRefreshLayout or a subclass of it.
      SmartRefreshLayout refreshId = rootView.findViewById(id);
      if (refreshId == null) {
        missingId = "refreshId";
        break missingId;
      }

      id = R.id.rlMyProduct;
      RelativeLayout rlMyProduct = rootView.findViewById(id);
      if (rlMyProduct == null) {
        missingId = "rlMyProduct";
        break missingId;
      }

      id = R.id.rvProduct;
      // Same type rule: the id must resolve to a ProductRecyclerView or a subclass of it. A plain
      // RecyclerView from the library would fail the cast.
      ProductRecyclerView rvProduct = rootView.findViewById(id);
      if (rvProduct == null) {
        missingId = "rvProduct";
        break missingId;
      }

      id = R.id.self_account_rl;
      RelativeLayout selfAccountRl = rootView.findViewById(id);
      if (selfAccountRl == null) {
        missingId = "selfAccountRl";
        break missingId;
      }

      id = R.id.self_account_tv;
      TextView selfAccountTv = rootView.findViewById(id);
      if (selfAccountTv == null) {
        missingId = "selfAccountTv";
        break missingId;
      }

      id = R.id.self_dynamic_rl;
      RelativeLayout selfDynamicRl = rootView.findViewById(id);
      if (selfDynamicRl == null) {
        missingId = "selfDynamicRl";
        break missingId;
      }

      id = R.id.self_grade_id;
      GradeView selfGradeId = rootView.findViewById(id);
      if (selfGradeId == null) {
        missingId = "selfGradeId";
        break missingId;
      }

      id = R.id.self_grade_rl;
      RelativeLayout selfGradeRl = rootView.findViewById(id);
      if (selfGradeRl == null) {
        missingId = "selfGradeRl";
        break missingId;
      }

      id = R.id.self_host_grade_id;
      GradeView selfHostGradeId = rootView.findViewById(id);
      if (selfHostGradeId == null) {
        missingId = "selfHostGradeId";
        break missingId;
      }

      id = R.id.self_host_grade_rl;
      RelativeLayout selfHostGradeRl = rootView.findViewById(id);
      if (selfHostGradeRl == null) {
        missingId = "selfHostGradeRl";
        break missingId;
      }

      id = R.id.self_other_rl;
      RelativeLayout selfOtherRl = rootView.findViewById(id);
      if (selfOtherRl == null) {
        missingId = "selfOtherRl";
        break missingId;
      }

      id = R.id.self_renzhen_rl;
      RelativeLayout selfRenzhenRl = rootView.findViewById(id);
      if (selfRenzhenRl == null) {
        missingId = "selfRenzhenRl";
        break missingId;
      }

      id = R.id.self_rl_id;
      RelativeLayout selfRlId = rootView.findViewById(id);
      if (selfRlId == null) {
        missingId = "selfRlId";
        break missingId;
      }

      id = R.id.self_setting_rl;
      RelativeLayout selfSettingRl = rootView.findViewById(id);
      if (selfSettingRl == null) {
        missingId = "selfSettingRl";
        break missingId;
      }

      id = R.id.self_sign_rl;
      RelativeLayout selfSignRl = rootView.findViewById(id);
      if (selfSignRl == null) {
        missingId = "selfSignRl";
        break missingId;
      }

      id = R.id.self_sy_rl;
      RelativeLayout selfSyRl = rootView.findViewById(id);
      if (selfSyRl == null) {
        missingId = "selfSyRl";
        break missingId;
      }

      id = R.id.self_sy_tv;
      TextView selfSyTv = rootView.findViewById(id);
      if (selfSyTv == null) {
        missingId = "selfSyTv";
        break missingId;
      }

      id = R.id.title;
      // Same type rule: the id must resolve to a Title view, not a TextView or another widget.
      Title title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.top_empty_view;
      View topEmptyView = rootView.findViewById(id);
      if (topEmptyView == null) {
        missingId = "topEmptyView";
        break missingId;
      }

      // Same naming pattern as lineProductBg: the field and the reported name both follow the
      // camel-case id exactly.
      id = R.id.topPanel;
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        missingId = "topPanel";
        break missingId;
      }

      id = R.id.tvIdTitle;
      TextView tvIdTitle = rootView.findViewById(id);
      if (tvIdTitle == null) {
        missingId = "tvIdTitle";
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        missingId = "tvProduct";
        break missingId;
      }

      id = R.id.tvProductAll;
      TextView tvProductAll = rootView.findViewById(id);
      if (tvProductAll == null) {
        missingId = "tvProductAll";
        break missingId;
      }

      id = R.id.user_dj_id;
      LinearLayout userDjId = rootView.findViewById(id);
      if (userDjId == null) {
        missingId = "userDjId";
        break missingId;
      }

      id = R.id.user_edit_tv;
      TextView userEditTv = rootView.findViewById(id);
      if (userEditTv == null) {
        missingId = "userEditTv";
        break missingId;
      }

      id = R.id.user_fans_id;
      TextView userFansId = rootView.findViewById(id);
      if (userFansId == null) {
        missingId = "userFansId";
        break missingId;
      }

      id = R.id.user_fans_tips_id;
      TextView userFansTipsId = rootView.findViewById(id);
      if (userFansTipsId == null) {
        missingId = "userFansTipsId";
        break missingId;
      }

      id = R.id.user_follow_id;
      TextView userFollowId = rootView.findViewById(id);
      if (userFollowId == null) {
        missingId = "userFollowId";
        break missingId;
      }

      id = R.id.user_follow_tips_id;
      TextView userFollowTipsId = rootView.findViewById(id);
      if (userFollowTipsId == null) {
        missingId = "userFollowTipsId";
        break missingId;
      }

      id = R.id.user_follow_tv;
      ImageView userFollowTv = rootView.findViewById(id);
      if (userFollowTv == null) {
        missingId = "userFollowTv";
        break missingId;
      }

      id = R.id.user_gx_rl;
      RelativeLayout userGxRl = rootView.findViewById(id);
      if (userGxRl == null) {
        missingId = "userGxRl";
        break missingId;
      }

      id = R.id.user_img_id;
      NetworkImageView userImgId = rootView.findViewById(id);
      if (userImgId == null) {
        missingId = "userImgId";
        break missingId;
      }

      id = R.id.user_img_live;
      ImageView userImgLive = rootView.findViewById(id);
      if (userImgLive == null) {
        missingId = "userImgLive";
        break missingId;
      }

      id = R.id.user_level;
      GradeView userLevel = rootView.findViewById(id);
      if (userLevel == null) {
        missingId = "userLevel";
        break missingId;
      }

      id = R.id.user_ll_id;
      LinearLayout userLlId = rootView.findViewById(id);
      if (userLlId == null) {
        missingId = "userLlId";
        break missingId;
      }

      id = R.id.user_male_img;
      ImageView userMaleImg = rootView.findViewById(id);
      if (userMaleImg == null) {
        missingId = "userMaleImg";
        break missingId;
      }

      id = R.id.user_name_id;
      TextView userNameId = rootView.findViewById(id);
      if (userNameId == null) {
        missingId = "userNameId";
        break missingId;
      }

      id = R.id.user_other_gender_id;
      TextView userOtherGenderId = rootView.findViewById(id);
      if (userOtherGenderId == null) {
        missingId = "userOtherGenderId";
        break missingId;
      }

      id = R.id.user_other_grade_rl;
      RelativeLayout userOtherGradeRl = rootView.findViewById(id);
      if (userOtherGradeRl == null) {
        missingId = "userOtherGradeRl";
        break missingId;
      }

      id = R.id.user_other_grade_tv_id;
      GradeView userOtherGradeTvId = rootView.findViewById(id);
      if (userOtherGradeTvId == null) {
        missingId = "userOtherGradeTvId";
        break missingId;
      }

      id = R.id.user_other_guild;
      TextView userOtherGuild = rootView.findViewById(id);
      if (userOtherGuild == null) {
        missingId = "userOtherGuild";
        break missingId;
      }

      id = R.id.user_other_guild_rl;
      RelativeLayout userOtherGuildRl = rootView.findViewById(id);
      if (userOtherGuildRl == null) {
        missingId = "userOtherGuildRl";
        break missingId;
      }

      id = R.id.user_other_host_grade_rl;
      RelativeLayout userOtherHostGradeRl = rootView.findViewById(id);
      if (userOtherHostGradeRl == null) {
        missingId = "userOtherHostGradeRl";
        break missingId;
      }

      id = R.id.user_other_host_grade_tv_id;
      GradeView userOtherHostGradeTvId = rootView.findViewById(id);
      if (userOtherHostGradeTvId == null) {
        missingId = "userOtherHostGradeTvId";
        break missingId;
      }

      id = R.id.user_other_id;
      TextView userOtherId = rootView.findViewById(id);
      if (userOtherId == null) {
        missingId = "userOtherId";
        break missingId;
      }

      id = R.id.user_other_id_rl;
      RelativeLayout userOtherIdRl = rootView.findViewById(id);
      if (userOtherIdRl == null) {
        missingId = "userOtherIdRl";
        break missingId;
      }

      id = R.id.user_other_location_id;
      TextView userOtherLocationId = rootView.findViewById(id);
      if (userOtherLocationId == null) {
        missingId = "userOtherLocationId";
        break missingId;
      }

      id = R.id.user_other_nickname;
      RelativeLayout userOtherNickname = rootView.findViewById(id);
      if (userOtherNickname == null) {
        missingId = "userOtherNickname";
        break missingId;
      }

      id = R.id.user_other_nickname_id;
      TextView userOtherNicknameId = rootView.findViewById(id);
      if (userOtherNicknameId == null) {
        missingId = "userOtherNicknameId";
        break missingId;
      }

      id = R.id.user_other_rl_gender;
      RelativeLayout userOtherRlGender = rootView.findViewById(id);
      if (userOtherRlGender == null) {
        missingId = "userOtherRlGender";
        break missingId;
      }

      // The id, the field and the reported name all use the same spelling. Changing the id in the
      // layout also changes the field name callers use.
      id = R.id.user_other_rl_loaction;
      RelativeLayout userOtherRlLoaction = rootView.findViewById(id);
      if (userOtherRlLoaction == null) {
        missingId = "userOtherRlLoaction";
        break missingId;
      }

      id = R.id.user_other_rl_signature;
      RelativeLayout userOtherRlSignature = rootView.findViewById(id);
      if (userOtherRlSignature == null) {
        missingId = "userOtherRlSignature";
        break missingId;
      }

      id = R.id.user_other_signature_tv_id;
      TextView userOtherSignatureTvId = rootView.findViewById(id);
      if (userOtherSignatureTvId == null) {
        missingId = "userOtherSignatureTvId";
        break missingId;
      }

      id = R.id.user_private_tv;
      ImageView userPrivateTv = rootView.findViewById(id);
      if (userPrivateTv == null) {
        missingId = "userPrivateTv";
        break missingId;
      }

      id = R.id.user_rl_id;
      RelativeLayout userRlId = rootView.findViewById(id);
      if (userRlId == null) {
        missingId = "userRlId";
        break missingId;
      }

      id = R.id.user_signature_id;
      TextView userSignatureId = rootView.findViewById(id);
      if (userSignatureId == null) {
        missingId = "userSignatureId";
        break missingId;
      }

      // Last lookup in the chain. Once it passes, every required view is present, and control
      // falls through to the constructor call below.
      id = R.id.userid_id;
      TextView useridId = rootView.findViewById(id);
      if (useridId == null) {
        missingId = "useridId";
        break missingId;
      }

      // The arguments are positional and must follow the constructor's parameter order exactly.
      // Many neighbours share a type, so two swapped View, TextView or RelativeLayout arguments
      // would still compile and silently bind the wrong views to fields. The cast requires the
      // view passed to bind to be a RelativeLayout. Any other root type throws ClassCastException
      // here, and only after every child lookup has already succeeded.
      return new BizLiveFragmentInfoBinding((RelativeLayout) rootView, arrowAccountId, arrowSyId,
          bizLiveNobleIcon, commonRl, guildArrow, guildNameplateView, guildNameplateViewFl,
          guildNameplateViewSKin, gxArrowId, gxTopOneImg, gxTopThreeImg, gxTopTwoImg, hostLevel,
          infoParentId, ivAvatarFrame, ivGoodShortNumber, ivProfileCompleteTip, ivUnionCuteIcon,
          lineBg, lineFive, lineFour, lineId, lineOneId, lineOtherEight, lineOtherFive,
          lineOtherFour, lineOtherGuild, lineOtherOne, lineOtherSeven, lineOtherSix,
          lineOtherThree, lineOtherTwo, lineProductBg, lineRz, lineSix, lineThree, lineTwo,
          lineTwoId, otherUserRl, refreshId, rlMyProduct, rvProduct, selfAccountRl, selfAccountTv,
          selfDynamicRl, selfGradeId, selfGradeRl, selfHostGradeId, selfHostGradeRl, selfOtherRl,
          selfRenzhenRl, selfRlId, selfSettingRl, selfSignRl, selfSyRl, selfSyTv, title,
          topEmptyView, topPanel, tvIdTitle, tvProduct, tvProductAll, userDjId, userEditTv,
          userFansId, userFansTipsId, userFollowId, userFollowTipsId, userFollowTv, userGxRl,
          userImgId, userImgLive, userLevel, userLlId, userMaleImg, userNameId, userOtherGenderId,
          userOtherGradeRl, userOtherGradeTvId, userOtherGuild, userOtherGuildRl,
          userOtherHostGradeRl, userOtherHostGradeTvId, userOtherId, userOtherIdRl,
          userOtherLocationId, userOtherNickname, userOtherNicknameId, userOtherRlGender,
          userOtherRlLoaction, userOtherRlSignature, userOtherSignatureTvId, userPrivateTv,
          userRlId, userSignatureId, useridId);
    }
    // This line is reached only through one of the breaks above, so missingId always holds a field
    // name, never the resource name. For example, if line_rz is absent the message ends in
    // "lineRz". Because checks run in the order listed, only the first absent view is named, even
    // when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
