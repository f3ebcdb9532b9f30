/*
 * Holds typed references to the views of the biz_live_fragment_treasure_box_single_v2 layout, so
 * callers get them without repeating lookups. Both inflate overloads build the view tree from that
 * resource and pass its root to bind. bind looks up twenty-four child views by ID in field order
 * and stops at the first one that is absent. Only when all are present does it call the private
 * constructor, which stores them in final public fields. getRoot returns the ConstraintLayout
 * root, which the caller places on screen, while the public fields give direct access to the
 * children.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.treasurebox.widget.DrawLotteryToastView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxChoiceView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxNoticeView;
import com.valrotor.live.R;

/**
 * Every field is final and assigned once, so a binding always describes the single tree it was
 * built from; a fresh inflate produces a separate binding and tree.
 */
public final class BizLiveFragmentTreasureBoxSingleV2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers attach exactly this view and not one of
   * its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and each public field below is non-null after construction, because bind reaches
   * the constructor only after every findViewById call returned a view.
   */
  @NonNull
  public final TreasureBoxChoiceView choiceView1;

  @NonNull
  public final TreasureBoxChoiceView choiceView2;

  @NonNull
  public final TreasureBoxChoiceView choiceView3;

  /**
   * A ConstraintLayout found by ID among the root's descendants. It is separate from rootView,
   * which needs no lookup because it is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The declared type fixes what the view with draw_lottery_toast_view must be: findViewById's
   * result is cast on assignment, so a view of a different class throws ClassCastException instead
   * of being treated as missing.
   */
  @NonNull
  public final DrawLotteryToastView drawLotteryToastView;

  @NonNull
  public final ImageButton ibBuy;

  @NonNull
  public final NetworkImageView ivBattleOpener;

  @NonNull
  public final NetworkImageView ivBoxContentBg;

  @NonNull
  public final NetworkImageView ivBoxRewardBg;

  @NonNull
  public final NetworkImageView ivTitle;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final TreasureBoxNoticeView noticeView;

  @NonNull
  public final RecyclerView rewardRecyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSendBattleOpener;

  @NonNull
  public final TextView tvBackpack;

  @NonNull
  public final TextView tvBattleOpenerCount;

  @NonNull
  public final TextView tvBattleOpenerTitle;

  @NonNull
  public final TextView tvBigAwardTips;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final TextView tvSendBattleOpenerGift;

  @NonNull
  public final TextView tvTicketNum;

  /**
   * Typed RelativeLayout, so the view_bottom view in this layout must be a RelativeLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout viewBottom;

  /**
   * Private, so only bind creates instances, after null-checking all twenty-four children; the
   * long parameter list must keep the same order as the constructor call in bind.
   */
  private BizLiveFragmentTreasureBoxSingleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TreasureBoxChoiceView choiceView1, @NonNull TreasureBoxChoiceView choiceView2,
      @NonNull TreasureBoxChoiceView choiceView3, @NonNull ConstraintLayout clContainer,
      @NonNull DrawLotteryToastView drawLotteryToastView, @NonNull ImageButton ibBuy,
      @NonNull NetworkImageView ivBattleOpener, @NonNull NetworkImageView ivBoxContentBg,
      @NonNull NetworkImageView ivBoxRewardBg, @NonNull NetworkImageView ivTitle,
      @NonNull LinearLayout llDiamond, @NonNull LinearLayout llGold, @NonNull LinearLayout llTicket,
      @NonNull TreasureBoxNoticeView noticeView, @NonNull RecyclerView rewardRecyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlSendBattleOpener,
      @NonNull TextView tvBackpack, @NonNull TextView tvBattleOpenerCount,
      @NonNull TextView tvBattleOpenerTitle, @NonNull TextView tvBigAwardTips,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvGoldBalance,
      @NonNull TextView tvSendBattleOpenerGift, @NonNull TextView tvTicketNum,
      @NonNull RelativeLayout viewBottom) {
    this.rootView = rootView;
    this.choiceView1 = choiceView1;
    this.choiceView2 = choiceView2;
    this.choiceView3 = choiceView3;
    this.clContainer = clContainer;
    this.drawLotteryToastView = drawLotteryToastView;
    this.ibBuy = ibBuy;
    this.ivBattleOpener = ivBattleOpener;
    this.ivBoxContentBg = ivBoxContentBg;
    this.ivBoxRewardBg = ivBoxRewardBg;
    this.ivTitle = ivTitle;
    this.llDiamond = llDiamond;
    this.llGold = llGold;
    this.llTicket = llTicket;
    this.noticeView = noticeView;
    this.rewardRecyclerView = rewardRecyclerView;
    this.rlBottom = rlBottom;
    this.rlSendBattleOpener = rlSendBattleOpener;
    this.tvBackpack = tvBackpack;
    this.tvBattleOpenerCount = tvBattleOpenerCount;
    this.tvBattleOpenerTitle = tvBattleOpenerTitle;
    this.tvBigAwardTips = tvBigAwardTips;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvGoldBalance = tvGoldBalance;
    this.tvSendBattleOpenerGift = tvSendBattleOpenerGift;
    this.tvTicketNum = tvTicketNum;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the ConstraintLayout type, so callers can use its methods without casting the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root has no container-generated layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflater call, so parent only supplies layout params, and adding
   * happens through the explicit addView; attachToParent true therefore requires a non-null
   * parent. bind runs on the root either way, so a missing view is reported at inflation time.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_treasure_box_single_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on an already inflated tree; findViewById searches rootView and
   * all its descendants.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // A labelled block: any failed lookup breaks straight to the throw after it, so the
    // constructor call inside runs only with all twenty-four views found.
    missingId: {
      id = R.id.choiceView1;
      missingId = "choiceView1";
      TreasureBoxChoiceView choiceView1 = rootView.findViewById(id);
      if (choiceView1 == null) {
        break missingId;
      }

      id = R.id.choiceView2;
      missingId = "choiceView2";
      TreasureBoxChoiceView choiceView2 = rootView.findViewById(id);
      if (choiceView2 == null) {
        break missingId;
      }

      id = R.id.choiceView3;
      missingId = "choiceView3";
      TreasureBoxChoiceView choiceView3 = rootView.findViewById(id);
      if (choiceView3 == null) {
        break missingId;
      }

      // Resource IDs in snake_case are reported by their camelCase field names, so a missing
      // cl_container gives "Missing required view with ID: clContainer".
      id = R.id.cl_container;
      missingId = "clContainer";
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.draw_lottery_toast_view;
      missingId = "drawLotteryToastView";
      DrawLotteryToastView drawLotteryToastView = rootView.findViewById(id);
      if (drawLotteryToastView == null) {
        break missingId;
      }

      id = R.id.ibBuy;
      missingId = "ibBuy";
      ImageButton ibBuy = rootView.findViewById(id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.iv_battle_opener;
      missingId = "ivBattleOpener";
      NetworkImageView ivBattleOpener = rootView.findViewById(id);
      if (ivBattleOpener == null) {
        break missingId;
      }

      id = R.id.ivBoxContentBg;
      missingId = "ivBoxContentBg";
      NetworkImageView ivBoxContentBg = rootView.findViewById(id);
      if (ivBoxContentBg == null) {
        break missingId;
      }

      id = R.id.ivBoxRewardBg;
      missingId = "ivBoxRewardBg";
      NetworkImageView ivBoxRewardBg = rootView.findViewById(id);
      if (ivBoxRewardBg == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      missingId = "ivTitle";
      NetworkImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      missingId = "llDiamond";
      LinearLayout llDiamond = rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llGold;
      missingId = "llGold";
      LinearLayout llGold = rootView.findViewById(id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.llTicket;
      missingId = "llTicket";
      LinearLayout llTicket = rootView.findViewById(id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.noticeView;
      missingId = "noticeView";
      TreasureBoxNoticeView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.rewardRecyclerView;
      missingId = "rewardRecyclerView";
      RecyclerView rewardRecyclerView = rootView.findViewById(id);
      if (rewardRecyclerView == null) {
        break missingId;
      }

      // rl_bottom and view_bottom are two distinct IDs, and each must resolve to its own
      // RelativeLayout for the binding to be built.
      id = R.id.rl_bottom;
      missingId = "rlBottom";
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_send_battle_opener;
      missingId = "rlSendBattleOpener";
      RelativeLayout rlSendBattleOpener = rootView.findViewById(id);
      if (rlSendBattleOpener == null) {
        break missingId;
      }

      id = R.id.tv_backpack;
      missingId = "tvBackpack";
      TextView tvBackpack = rootView.findViewById(id);
      if (tvBackpack == null) {
        break missingId;
      }

      id = R.id.tv_battle_opener_count;
      missingId = "tvBattleOpenerCount";
      TextView tvBattleOpenerCount = rootView.findViewById(id);
      if (tvBattleOpenerCount == null) {
        break missingId;
      }

      id = R.id.tv_battle_opener_title;
      missingId = "tvBattleOpenerTitle";
      TextView tvBattleOpenerTitle = rootView.findViewById(id);
      if (tvBattleOpenerTitle == null) {
        break missingId;
      }

      id = R.id.tvBigAwardTips;
      missingId = "tvBigAwardTips";
      TextView tvBigAwardTips = rootView.findViewById(id);
      if (tvBigAwardTips == null) {
        break missingId;
      }

      id = R.id.tvDiamondBalance;
      missingId = "tvDiamondBalance";
      TextView tvDiamondBalance = rootView.findViewById(id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tvGoldBalance;
      missingId = "tvGoldBalance";
      TextView tvGoldBalance = rootView.findViewById(id);
      if (tvGoldBalance == null) {
        break missingId;
      }

      id = R.id.tv_send_battle_opener_gift;
      missingId = "tvSendBattleOpenerGift";
      TextView tvSendBattleOpenerGift = rootView.findViewById(id);
      if (tvSendBattleOpenerGift == null) {
        break missingId;
      }

      id = R.id.tvTicketNum;
      missingId = "tvTicketNum";
      TextView tvTicketNum = rootView.findViewById(id);
      if (tvTicketNum == null) {
        break missingId;
      }

      // The last check; once it passes, every field in the constructor call below holds a view.
      id = R.id.view_bottom;
      missingId = "viewBottom";
      RelativeLayout viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, only after all child lookups have succeeded.
      return new BizLiveFragmentTreasureBoxSingleV2Binding((ConstraintLayout) rootView, choiceView1,
          choiceView2, choiceView3, clContainer, drawLotteryToastView, ibBuy, ivBattleOpener,
          ivBoxContentBg, ivBoxRewardBg, ivTitle, llDiamond, llGold, llTicket, noticeView,
          rewardRecyclerView, rlBottom, rlSendBattleOpener, tvBackpack, tvBattleOpenerCount,
          tvBattleOpenerTitle, tvBigAwardTips, tvDiamondBalance, tvGoldBalance,
          tvSendBattleOpenerGift, tvTicketNum, viewBottom);
    }
    // Reached only through a break, with missingId naming the first failed lookup in field order;
    // for example a missing iv_battle_opener reports "ivBattleOpener" even if later views are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
