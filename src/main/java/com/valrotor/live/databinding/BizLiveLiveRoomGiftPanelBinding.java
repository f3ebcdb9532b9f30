/*
 * Holds typed references to the twenty-eight child views of the biz_live_live_room_gift_panel
 * layout, under a LinearLayout root. The children include two ViewStubs and several custom widget
 * types. The inflate overloads build the layout and hand its root to bind. bind looks up each view
 * by id in a fixed order and constructs the binding only when all of them are found. The first
 * lookup that returns null ends the search with a NullPointerException naming that field, so views
 * later in the order are never checked.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.biz.grade.BlackGoldExpView;
import com.valrotor.biz.grade.FansGroupExpView;
import com.valrotor.biz.grade.GradeExpView;
import com.valrotor.live.R;

public final class BizLiveLiveRoomGiftPanelBinding implements ViewBinding {
  /**
   * This is the same LinearLayout object that bind received; getRoot returns it so callers can
   * place the whole panel in a parent.
   */
  private final LinearLayout rootView;

  public final BlackGoldExpView bizLiveBlackGoldExpView;

  public final GradeExpView bizLiveGiftPanelGradeExp;

  public final View bizLiveGiftPanelGradeExpLine;

  public final FansGroupExpView fansGroupExpView;

  public final RelativeLayout flGiftPanelContent;

  /**
   * Holds the ViewStub itself, not its content. Calling inflate on it replaces the stub in the
   * hierarchy, and this field then still points at the detached stub, so the inflated view has to
   * be kept separately.
   */
  public final ViewStub goldGiftGuideSendTipsViewStub;

  public final ImageView ivBackpackGiftPastDue;

  public final NetworkImageView ivDoCall;

  public final NetworkImageView ivDoCallArrow;

  public final NetworkImageView ivGiftBox;

  public final ImageView ivGiftPanelClose;

  public final NetworkImageView ivSpeakerAvatar;

  public final LinearLayout llGiftContent;

  /**
   * The same rule as goldGiftGuideSendTipsViewStub applies. Once the stub has been inflated it has
   * left its parent, and it cannot be inflated a second time.
   */
  public final ViewStub luckyLotteryGiftGuideSendTipsViewStub;

  public final ImageView luckyPackageGuideTips;

  public final RelativeLayout rlGiftSpeaker;

  public final RelativeLayout rlGuideGift;

  public final SmartTabLayout tab;

  public final TextView tvBackpackGiftPastDueTip;

  public final TextView tvEntry;

  public final ImageView tvEntryIcon;

  public final RedDotView tvEntryRedDot;

  public final TextView tvGuideGift3;

  public final TextView tvSpeakerNickname;

  public final View viewDismiss;

  public final ConstraintLayout viewGiftSpeaker;

  public final View viewPlaceholder;

  public final GiftViewPager viewpagerPanel;

  /**
   * The constructor is private, so instances only come from bind, where every argument has already
   * been checked as non-null. The parameter order matches both the field order and the call in
   * bind.
   */
  private BizLiveLiveRoomGiftPanelBinding(LinearLayout rootView,
      BlackGoldExpView bizLiveBlackGoldExpView, GradeExpView bizLiveGiftPanelGradeExp,
      View bizLiveGiftPanelGradeExpLine, FansGroupExpView fansGroupExpView,
      RelativeLayout flGiftPanelContent, ViewStub goldGiftGuideSendTipsViewStub,
      ImageView ivBackpackGiftPastDue, NetworkImageView ivDoCall, NetworkImageView ivDoCallArrow,
      NetworkImageView ivGiftBox, ImageView ivGiftPanelClose, NetworkImageView ivSpeakerAvatar,
      LinearLayout llGiftContent, ViewStub luckyLotteryGiftGuideSendTipsViewStub,
      ImageView luckyPackageGuideTips, RelativeLayout rlGiftSpeaker, RelativeLayout rlGuideGift,
      SmartTabLayout tab, TextView tvBackpackGiftPastDueTip, TextView tvEntry, ImageView tvEntryIcon,
      RedDotView tvEntryRedDot, TextView tvGuideGift3, TextView tvSpeakerNickname,
      View viewDismiss, ConstraintLayout viewGiftSpeaker, View viewPlaceholder,
      GiftViewPager viewpagerPanel) {
    this.rootView = rootView;
    this.bizLiveBlackGoldExpView = bizLiveBlackGoldExpView;
    this.bizLiveGiftPanelGradeExp = bizLiveGiftPanelGradeExp;
    this.bizLiveGiftPanelGradeExpLine = bizLiveGiftPanelGradeExpLine;
    this.fansGroupExpView = fansGroupExpView;
    this.flGiftPanelContent = flGiftPanelContent;
    this.goldGiftGuideSendTipsViewStub = goldGiftGuideSendTipsViewStub;
    this.ivBackpackGiftPastDue = ivBackpackGiftPastDue;
    this.ivDoCall = ivDoCall;
    this.ivDoCallArrow = ivDoCallArrow;
    this.ivGiftBox = ivGiftBox;
    this.ivGiftPanelClose = ivGiftPanelClose;
    this.ivSpeakerAvatar = ivSpeakerAvatar;
    this.llGiftContent = llGiftContent;
    this.luckyLotteryGiftGuideSendTipsViewStub = luckyLotteryGiftGuideSendTipsViewStub;
    this.luckyPackageGuideTips = luckyPackageGuideTips;
    this.rlGiftSpeaker = rlGiftSpeaker;
    this.rlGuideGift = rlGuideGift;
    this.tab = tab;
    this.tvBackpackGiftPastDueTip = tvBackpackGiftPastDueTip;
    this.tvEntry = tvEntry;
    this.tvEntryIcon = tvEntryIcon;
    this.tvEntryRedDot = tvEntryRedDot;
    this.tvGuideGift3 = tvGuideGift3;
    this.tvSpeakerNickname = tvSpeakerNickname;
    this.viewDismiss = viewDismiss;
    this.viewGiftSpeaker = viewGiftSpeaker;
    this.viewPlaceholder = viewPlaceholder;
    this.viewpagerPanel = viewpagerPanel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveLiveRoomGiftPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLiveRoomGiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached during inflation. With a non-null parent, its layout params are
    // still generated from that parent; with the null parent of the one-argument overload, the
    // root's layout attributes are dropped. Adding the view afterwards keeps root pointing at the
    // panel's own LinearLayout, which bind casts to.
    View root = inflater.inflate(R.layout.biz_live_live_room_gift_panel, parent, false);
    // If attachToParent is true but parent is null, this fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLiveRoomGiftPanelBinding bind(View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId, then breaks out of this labeled block if the lookup returns
    // null. The break skips the return and reaches the throw, so missingId always names the view
    // that failed. For example, if both tab and viewpagerPanel were absent, the search would stop
    // at tab, the eighteenth lookup, and the message would end with tab.
    missingId: {
      id = R.id.biz_live_black_gold_exp_view;
      missingId = "bizLiveBlackGoldExpView";
      // findViewById searches rootView and its descendants and returns the first match. The result
      // is cast to the declared type, so an id that belongs to a view of another class raises
      // ClassCastException here instead of yielding null.
      BlackGoldExpView bizLiveBlackGoldExpView = rootView.findViewById(id);
      if (bizLiveBlackGoldExpView == null) {
        break missingId;
      }

      id = R.id.biz_live_gift_panel_grade_exp;
      missingId = "bizLiveGiftPanelGradeExp";
      GradeExpView bizLiveGiftPanelGradeExp = rootView.findViewById(id);
      if (bizLiveGiftPanelGradeExp == null) {
        break missingId;
      }

      // missingId holds the field name, which differs from the resource id whenever the id uses
      // underscores. R.id.biz_live_gift_panel_grade_exp_line is reported as
      // bizLiveGiftPanelGradeExpLine, while fansGroupExpView below matches its id exactly.
      id = R.id.biz_live_gift_panel_grade_exp_line;
      missingId = "bizLiveGiftPanelGradeExpLine";
      View bizLiveGiftPanelGradeExpLine = rootView.findViewById(id);
      if (bizLiveGiftPanelGradeExpLine == null) {
        break missingId;
      }

      id = R.id.fansGroupExpView;
      missingId = "fansGroupExpView";
      FansGroupExpView fansGroupExpView = rootView.findViewById(id);
      if (fansGroupExpView == null) {
        break missingId;
      }

      id = R.id.fl_gift_panel_content;
      missingId = "flGiftPanelContent";
      RelativeLayout flGiftPanelContent = rootView.findViewById(id);
      if (flGiftPanelContent == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. If bind is called on a root whose stub
      // has already been inflated, no ViewStub will be found under this id.
      id = R.id.goldGiftGuideSendTipsViewStub;
      missingId = "goldGiftGuideSendTipsViewStub";
      ViewStub goldGiftGuideSendTipsViewStub = rootView.findViewById(id);
      if (goldGiftGuideSendTipsViewStub == null) {
        break missingId;
      }

      id = R.id.iv_backpack_gift_past_due;
      missingId = "ivBackpackGiftPastDue";
      ImageView ivBackpackGiftPastDue = rootView.findViewById(id);
      if (ivBackpackGiftPastDue == null) {
        break missingId;
      }

      id = R.id.iv_do_call;
      missingId = "ivDoCall";
      NetworkImageView ivDoCall = rootView.findViewById(id);
      if (ivDoCall == null) {
        break missingId;
      }

      id = R.id.iv_do_call_arrow;
      missingId = "ivDoCallArrow";
      NetworkImageView ivDoCallArrow = rootView.findViewById(id);
      if (ivDoCallArrow == null) {
        break missingId;
      }

      id = R.id.ivGiftBox;
      missingId = "ivGiftBox";
      NetworkImageView ivGiftBox = rootView.findViewById(id);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.ivGiftPanelClose;
      missingId = "ivGiftPanelClose";
      ImageView ivGiftPanelClose = rootView.findViewById(id);
      if (ivGiftPanelClose == null) {
        break missingId;
      }

      id = R.id.iv_speaker_avatar;
      missingId = "ivSpeakerAvatar";
      NetworkImageView ivSpeakerAvatar = rootView.findViewById(id);
      if (ivSpeakerAvatar == null) {
        break missingId;
      }

      id = R.id.ll_gift_content;
      missingId = "llGiftContent";
      LinearLayout llGiftContent = rootView.findViewById(id);
      if (llGiftContent == null) {
        break missingId;
      }

      id = R.id.luckyLotteryGiftGuideSendTipsViewStub;
      missingId = "luckyLotteryGiftGuideSendTipsViewStub";
      ViewStub luckyLotteryGiftGuideSendTipsViewStub = rootView.findViewById(id);
      if (luckyLotteryGiftGuideSendTipsViewStub == null) {
        break missingId;
      }

      id = R.id.luckyPackageGuideTips;
      missingId = "luckyPackageGuideTips";
      ImageView luckyPackageGuideTips = rootView.findViewById(id);
      if (luckyPackageGuideTips == null) {
        break missingId;
      }

      id = R.id.rl_gift_speaker;
      missingId = "rlGiftSpeaker";
      RelativeLayout rlGiftSpeaker = rootView.findViewById(id);
      if (rlGiftSpeaker == null) {
        break missingId;
      }

      id = R.id.rl_guide_gift;
      missingId = "rlGuideGift";
      RelativeLayout rlGuideGift = rootView.findViewById(id);
      if (rlGuideGift == null) {
        break missingId;
      }

      id = R.id.tab;
      missingId = "tab";
      SmartTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_backpack_gift_past_due_tip;
      missingId = "tvBackpackGiftPastDueTip";
      TextView tvBackpackGiftPastDueTip = rootView.findViewById(id);
      if (tvBackpackGiftPastDueTip == null) {
        break missingId;
      }

      id = R.id.tvEntry;
      missingId = "tvEntry";
      TextView tvEntry = rootView.findViewById(id);
      if (tvEntry == null) {
        break missingId;
      }

      id = R.id.tvEntryIcon;
      missingId = "tvEntryIcon";
      ImageView tvEntryIcon = rootView.findViewById(id);
      if (tvEntryIcon == null) {
        break missingId;
      }

      id = R.id.tvEntryRedDot;
      missingId = "tvEntryRedDot";
      RedDotView tvEntryRedDot = rootView.findViewById(id);
      if (tvEntryRedDot == null) {
        break missingId;
      }

      id = R.id.tv_guide_gift_3;
      missingId = "tvGuideGift3";
      TextView tvGuideGift3 = rootView.findViewById(id);
      if (tvGuideGift3 == null) {
        break missingId;
      }

      id = R.id.tv_speaker_nickname;
      missingId = "tvSpeakerNickname";
      TextView tvSpeakerNickname = rootView.findViewById(id);
      if (tvSpeakerNickname == null) {
        break missingId;
      }

      id = R.id.viewDismiss;
      missingId = "viewDismiss";
      View viewDismiss = rootView.findViewById(id);
      if (viewDismiss == null) {
        break missingId;
      }

      id = R.id.view_gift_speaker;
      missingId = "viewGiftSpeaker";
      ConstraintLayout viewGiftSpeaker = rootView.findViewById(id);
      if (viewGiftSpeaker == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      missingId = "viewPlaceholder";
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-eight views were
      // found.
      id = R.id.viewpager_panel;
      missingId = "viewpagerPanel";
      GiftViewPager viewpagerPanel = rootView.findViewById(id);
      if (viewpagerPanel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A root of another type throws
      // ClassCastException, even after every child lookup has succeeded.
      return new BizLiveLiveRoomGiftPanelBinding((LinearLayout) rootView, bizLiveBlackGoldExpView,
          bizLiveGiftPanelGradeExp, bizLiveGiftPanelGradeExpLine, fansGroupExpView,
          flGiftPanelContent, goldGiftGuideSendTipsViewStub, ivBackpackGiftPastDue, ivDoCall,
          ivDoCallArrow, ivGiftBox, ivGiftPanelClose, ivSpeakerAvatar, llGiftContent,
          luckyLotteryGiftGuideSendTipsViewStub, luckyPackageGuideTips, rlGiftSpeaker, rlGuideGift,
          tab, tvBackpackGiftPastDueTip, tvEntry, tvEntryIcon, tvEntryRedDot, tvGuideGift3,
          tvSpeakerNickname, viewDismiss, viewGiftSpeaker, viewPlaceholder, viewpagerPanel);
    }
    // Reached only through a break. concat builds the message from the name of the field that
    // failed, for example "Missing required view with ID: viewpagerPanel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
