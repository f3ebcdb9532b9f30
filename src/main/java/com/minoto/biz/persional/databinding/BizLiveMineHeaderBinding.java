/*
 * Holds typed references to the views of the biz_live_mine_header layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that resource and pass
 * its root to bind. bind finds each required child by resource id, casts it to its declared type
 * and passes them all to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the field, so a binding exists only once every view has been found.
 * getRoot hands back the root LinearLayout for the caller to place.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressImageView;

public final class BizLiveMineHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bizLiveHistoryEnter;

  @NonNull
  public final NetworkImageView civAvatarMine;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clGoldMember;

  @NonNull
  public final ConstraintLayout clIncome;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final FrameLayout flUserInfo;

  @NonNull
  public final TextView guildNameplateView;

  @NonNull
  public final FrameLayout guildNameplateViewFl;

  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final PressImageView ivChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGoldMore;

  @NonNull
  public final NetworkImageView ivGoodShortNumber;

  @NonNull
  public final NobleIconView ivHonor;

  @NonNull
  public final NetworkImageView ivInvite;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountCnt;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAvatarStatus;

  @NonNull
  public final TextView tvCopyLiveId;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansCnt;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowCnt;

  @NonNull
  public final TextView tvGoldPri;

  @NonNull
  public final TextView tvGoldPriDesc;

  @NonNull
  public final TextView tvHonorDesc;

  @NonNull
  public final TextView tvHonorPri;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeCnt;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvLevelPri;

  @NonNull
  public final TextView tvLiveId;

  @NonNull
  public final TextView tvLiveIdTitle;

  /**
   * Declared as QkTextView, so bind requires the view under R.id.tvLogin to be that class or a
   * subclass, or the cast there fails.
   */
  @NonNull
  public final QkTextView tvLogin;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNicknameStatus;

  @NonNull
  public final TextView tvStaus;

  /**
   * Declared as GradeView, so the view under R.id.tvUserLevel must be a GradeView, even though the
   * field name starts with tv like the TextView fields.
   */
  @NonNull
  public final GradeView tvUserLevel;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind has
   * already null-checked every argument; the constructor only stores them.
   */
  private BizLiveMineHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bizLiveHistoryEnter, @NonNull NetworkImageView civAvatarMine,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clGoldMember,
      @NonNull ConstraintLayout clIncome, @NonNull ConstraintLayout clLogin,
      @NonNull FrameLayout flUserInfo, @NonNull TextView guildNameplateView,
      @NonNull FrameLayout guildNameplateViewFl, @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull ImageView ivBg, @NonNull PressImageView ivChat, @NonNull ImageView ivClose,
      @NonNull ImageView ivGender, @NonNull ImageView ivGoldMore,
      @NonNull NetworkImageView ivGoodShortNumber, @NonNull NobleIconView ivHonor,
      @NonNull NetworkImageView ivInvite, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNoLogin, @NonNull RedDotView redDot, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountCnt, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvAvatarStatus, @NonNull TextView tvCopyLiveId, @NonNull TextView tvFans,
      @NonNull TextView tvFansCnt, @NonNull TextView tvFollow, @NonNull TextView tvFollowCnt,
      @NonNull TextView tvGoldPri, @NonNull TextView tvGoldPriDesc, @NonNull TextView tvHonorDesc,
      @NonNull TextView tvHonorPri, @NonNull TextView tvIncome, @NonNull TextView tvIncomeCnt,
      @NonNull TextView tvLevelDesc, @NonNull TextView tvLevelPri, @NonNull TextView tvLiveId,
      @NonNull TextView tvLiveIdTitle, @NonNull QkTextView tvLogin,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvName,
      @NonNull TextView tvNicknameStatus, @NonNull TextView tvStaus,
      @NonNull GradeView tvUserLevel) {
    // Plain stores in parameter order; the fields are final, so the set of bound views is fixed
    // for the life of the binding.
    this.rootView = rootView;
    this.bizLiveHistoryEnter = bizLiveHistoryEnter;
    this.civAvatarMine = civAvatarMine;
    this.clAccount = clAccount;
    this.clGoldMember = clGoldMember;
    this.clIncome = clIncome;
    this.clLogin = clLogin;
    this.flUserInfo = flUserInfo;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.ivBg = ivBg;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivGender = ivGender;
    this.ivGoldMore = ivGoldMore;
    this.ivGoodShortNumber = ivGoodShortNumber;
    this.ivHonor = ivHonor;
    this.ivInvite = ivInvite;
    this.llName = llName;
    this.llNoLogin = llNoLogin;
    this.redDot = redDot;
    this.tvAccount = tvAccount;
    this.tvAccountCnt = tvAccountCnt;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAvatarStatus = tvAvatarStatus;
    this.tvCopyLiveId = tvCopyLiveId;
    this.tvFans = tvFans;
    this.tvFansCnt = tvFansCnt;
    this.tvFollow = tvFollow;
    this.tvFollowCnt = tvFollowCnt;
    this.tvGoldPri = tvGoldPri;
    this.tvGoldPriDesc = tvGoldPriDesc;
    this.tvHonorDesc = tvHonorDesc;
    this.tvHonorPri = tvHonorPri;
    this.tvIncome = tvIncome;
    this.tvIncomeCnt = tvIncomeCnt;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelPri = tvLevelPri;
    this.tvLiveId = tvLiveId;
    this.tvLiveIdTitle = tvLiveIdTitle;
    this.tvLogin = tvLogin;
    this.tvLoginAccount = tvLoginAccount;
    this.tvName = tvName;
    this.tvNicknameStatus = tvNicknameStatus;
    this.tvStaus = tvStaus;
    this.tvUserLevel = tvUserLevel;
  }

  /**
   * Returns the exact view bind received; every public field was found from it with findViewById.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot to one itself.
   */
  @NonNull
  public static BizLiveMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BizLiveMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root from that parent, and false makes inflate return the layout's own root rather
    // than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.biz_live_mine_header, parent, false);
    // Attaching happens here, after inflation, so the parent gains the same root view that bind is
    // about to wrap.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated tree lacks a required id; when attachToParent was true,
    // the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, such as a layout inflated elsewhere or
   * pulled in by an include. Lookups run in field order; the first one that returns null ends the
   * search, and the checks after it never run.
   */
  @NonNull
  public static BizLiveMineHeaderBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    // break missingId leaves this labeled block and skips the return, landing on the throw below;
    // missingId still holds the name set just before the failed lookup.
    missingId: {
      missingId = "bizLiveHistoryEnter";
      // The cast runs before the null check. A null result casts without error, but a view of
      // another class under this id throws ClassCastException here instead of reaching the
      // NullPointerException below.
      ImageView bizLiveHistoryEnter = (ImageView) rootView.findViewById(R.id.bizLiveHistoryEnter);
      if (bizLiveHistoryEnter == null) {
        break missingId;
      }

      missingId = "civAvatarMine";
      NetworkImageView civAvatarMine = (NetworkImageView) rootView.findViewById(R.id.civAvatarMine);
      if (civAvatarMine == null) {
        break missingId;
      }

      missingId = "clAccount";
      ConstraintLayout clAccount = (ConstraintLayout) rootView.findViewById(R.id.clAccount);
      if (clAccount == null) {
        break missingId;
      }

      missingId = "clGoldMember";
      ConstraintLayout clGoldMember = (ConstraintLayout) rootView.findViewById(R.id.clGoldMember);
      if (clGoldMember == null) {
        break missingId;
      }

      missingId = "clIncome";
      ConstraintLayout clIncome = (ConstraintLayout) rootView.findViewById(R.id.clIncome);
      if (clIncome == null) {
        break missingId;
      }

      missingId = "clLogin";
      ConstraintLayout clLogin = (ConstraintLayout) rootView.findViewById(R.id.clLogin);
      if (clLogin == null) {
        break missingId;
      }

      missingId = "flUserInfo";
      FrameLayout flUserInfo = (FrameLayout) rootView.findViewById(R.id.flUserInfo);
      if (flUserInfo == null) {
        break missingId;
      }

      missingId = "guildNameplateView";
      TextView guildNameplateView = (TextView) rootView.findViewById(R.id.guildNameplateView);
      if (guildNameplateView == null) {
        break missingId;
      }

      missingId = "guildNameplateViewFl";
      FrameLayout guildNameplateViewFl = (FrameLayout) rootView.findViewById(R.id.guildNameplateViewFl);
      if (guildNameplateViewFl == null) {
        break missingId;
      }

      missingId = "guildNameplateViewSKin";
      NetworkImageView guildNameplateViewSKin = (NetworkImageView) rootView.findViewById(R.id.guildNameplateViewSKin);
      if (guildNameplateViewSKin == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = (ImageView) rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivChat";
      // Looks up R.id.iv_chat while missingId is set to ivChat, so an error here names the field
      // rather than the resource id.
      PressImageView ivChat = (PressImageView) rootView.findViewById(R.id.iv_chat);
      if (ivChat == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivGender";
      ImageView ivGender = (ImageView) rootView.findViewById(R.id.ivGender);
      if (ivGender == null) {
        break missingId;
      }

      missingId = "ivGoldMore";
      ImageView ivGoldMore = (ImageView) rootView.findViewById(R.id.ivGoldMore);
      if (ivGoldMore == null) {
        break missingId;
      }

      missingId = "ivGoodShortNumber";
      NetworkImageView ivGoodShortNumber = (NetworkImageView) rootView.findViewById(R.id.ivGoodShortNumber);
      if (ivGoodShortNumber == null) {
        break missingId;
      }

      missingId = "ivHonor";
      NobleIconView ivHonor = (NobleIconView) rootView.findViewById(R.id.ivHonor);
      if (ivHonor == null) {
        break missingId;
      }

      missingId = "ivInvite";
      NetworkImageView ivInvite = (NetworkImageView) rootView.findViewById(R.id.ivInvite);
      if (ivInvite == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = (LinearLayout) rootView.findViewById(R.id.llName);
      if (llName == null) {
        break missingId;
      }

      missingId = "llNoLogin";
      LinearLayout llNoLogin = (LinearLayout) rootView.findViewById(R.id.llNoLogin);
      if (llNoLogin == null) {
        break missingId;
      }

      missingId = "redDot";
      RedDotView redDot = (RedDotView) rootView.findViewById(R.id.redDot);
      if (redDot == null) {
        break missingId;
      }

      missingId = "tvAccount";
      TextView tvAccount = (TextView) rootView.findViewById(R.id.tvAccount);
      if (tvAccount == null) {
        break missingId;
      }

      missingId = "tvAccountCnt";
      TextView tvAccountCnt = (TextView) rootView.findViewById(R.id.tvAccountCnt);
      if (tvAccountCnt == null) {
        break missingId;
      }

      missingId = "tvAccountDesc";
      TextView tvAccountDesc = (TextView) rootView.findViewById(R.id.tvAccountDesc);
      if (tvAccountDesc == null) {
        break missingId;
      }

      missingId = "tvAvatarStatus";
      TextView tvAvatarStatus = (TextView) rootView.findViewById(R.id.tvAvatarStatus);
      if (tvAvatarStatus == null) {
        break missingId;
      }

      missingId = "tvCopyLiveId";
      TextView tvCopyLiveId = (TextView) rootView.findViewById(R.id.tvCopyLiveId);
      if (tvCopyLiveId == null) {
        break missingId;
      }

      missingId = "tvFans";
      TextView tvFans = (TextView) rootView.findViewById(R.id.tvFans);
      if (tvFans == null) {
        break missingId;
      }

      missingId = "tvFansCnt";
      TextView tvFansCnt = (TextView) rootView.findViewById(R.id.tvFansCnt);
      if (tvFansCnt == null) {
        break missingId;
      }

      missingId = "tvFollow";
      TextView tvFollow = (TextView) rootView.findViewById(R.id.tvFollow);
      if (tvFollow == null) {
        break missingId;
      }

      missingId = "tvFollowCnt";
      TextView tvFollowCnt = (TextView) rootView.findViewById(R.id.tvFollowCnt);
      if (tvFollowCnt == null) {
        break missingId;
      }

      missingId = "tvGoldPri";
      TextView tvGoldPri = (TextView) rootView.findViewById(R.id.tvGoldPri);
      if (tvGoldPri == null) {
        break missingId;
      }

      missingId = "tvGoldPriDesc";
      TextView tvGoldPriDesc = (TextView) rootView.findViewById(R.id.tvGoldPriDesc);
      if (tvGoldPriDesc == null) {
        break missingId;
      }

      missingId = "tvHonorDesc";
      TextView tvHonorDesc = (TextView) rootView.findViewById(R.id.tvHonorDesc);
      if (tvHonorDesc == null) {
        break missingId;
      }

      missingId = "tvHonorPri";
      TextView tvHonorPri = (TextView) rootView.findViewById(R.id.tvHonorPri);
      if (tvHonorPri == null) {
        break missingId;
      }

      missingId = "tvIncome";
      TextView tvIncome = (TextView) rootView.findViewById(R.id.tvIncome);
      if (tvIncome == null) {
        break missingId;
      }

      missingId = "tvIncomeCnt";
      TextView tvIncomeCnt = (TextView) rootView.findViewById(R.id.tvIncomeCnt);
      if (tvIncomeCnt == null) {
        break missingId;
      }

      missingId = "tvLevelDesc";
      TextView tvLevelDesc = (TextView) rootView.findViewById(R.id.tvLevelDesc);
      if (tvLevelDesc == null) {
        break missingId;
      }

      missingId = "tvLevelPri";
      TextView tvLevelPri = (TextView) rootView.findViewById(R.id.tvLevelPri);
      if (tvLevelPri == null) {
        break missingId;
      }

      missingId = "tvLiveId";
      TextView tvLiveId = (TextView) rootView.findViewById(R.id.tvLiveId);
      if (tvLiveId == null) {
        break missingId;
      }

      missingId = "tvLiveIdTitle";
      TextView tvLiveIdTitle = (TextView) rootView.findViewById(R.id.tvLiveIdTitle);
      if (tvLiveIdTitle == null) {
        break missingId;
      }

      missingId = "tvLogin";
      QkTextView tvLogin = (QkTextView) rootView.findViewById(R.id.tvLogin);
      if (tvLogin == null) {
        break missingId;
      }

      missingId = "tvLoginAccount";
      TextView tvLoginAccount = (TextView) rootView.findViewById(R.id.tvLoginAccount);
      if (tvLoginAccount == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNicknameStatus";
      TextView tvNicknameStatus = (TextView) rootView.findViewById(R.id.tvNicknameStatus);
      if (tvNicknameStatus == null) {
        break missingId;
      }

      missingId = "tvStaus";
      TextView tvStaus = (TextView) rootView.findViewById(R.id.tvStaus);
      if (tvStaus == null) {
        break missingId;
      }

      // Last check; if it passes, control falls through to the return and the throw below is not
      // reached.
      missingId = "tvUserLevel";
      GradeView tvUserLevel = (GradeView) rootView.findViewById(R.id.tvUserLevel);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root's cast to LinearLayout
      // happens only here, so a wrong root type shows up as a ClassCastException, not as a
      // missing-id error. Arguments follow the constructor's parameter order, so a new view has to
      // go in the same position in both.
      return new BizLiveMineHeaderBinding((LinearLayout) rootView, bizLiveHistoryEnter,
          civAvatarMine, clAccount, clGoldMember, clIncome, clLogin, flUserInfo, guildNameplateView,
          guildNameplateViewFl, guildNameplateViewSKin, ivBg, ivChat, ivClose, ivGender, ivGoldMore,
          ivGoodShortNumber, ivHonor, ivInvite, llName, llNoLogin, redDot, tvAccount, tvAccountCnt,
          tvAccountDesc, tvAvatarStatus, tvCopyLiveId, tvFans, tvFansCnt, tvFollow, tvFollowCnt,
          tvGoldPri, tvGoldPriDesc, tvHonorDesc, tvHonorPri, tvIncome, tvIncomeCnt, tvLevelDesc,
          tvLevelPri, tvLiveId, tvLiveIdTitle, tvLogin, tvLoginAccount, tvName, tvNicknameStatus,
          tvStaus, tvUserLevel);
    }
    // Example: if the layout holds every view down to clLogin but no clIncome, missingId was last
    // set to "clIncome", so the message reads "Missing required view with ID: clIncome". Only the
    // first missing view in field order is named, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
