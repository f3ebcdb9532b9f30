/*
 * Holds typed references to the views of the biz_live_fragment_treasure_box_single layout, so
 * callers get them without repeating lookups. Both inflate overloads build the view tree from that
 * resource and pass its root to bind. bind looks up eighteen child views by ID, stops on the first
 * one that is absent, and hands the root plus all children to the private constructor. Callers
 * with a tree they have already inflated can call bind directly. getRoot returns the
 * ConstraintLayout root, which is the view the caller places on screen.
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
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxChoiceView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxNoticeView;
import com.valrotor.live.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one tree it
 * was built from; inflating again yields a new binding over a new tree.
 */
public final class BizLiveFragmentTreasureBoxSingleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so the caller adds exactly this view, not a child,
   * to its own hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every public view field below are never null once constructed, because bind
   * calls the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final TreasureBoxChoiceView choiceView1;

  @NonNull
  public final TreasureBoxChoiceView choiceView2;

  @NonNull
  public final TreasureBoxChoiceView choiceView3;

  @NonNull
  public final ImageButton ibBuy;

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
  public final TextView tvBackpack;

  @NonNull
  public final TextView tvBigAwardTips;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final TextView tvTicketNum;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must stay in step with the call at the end of bind.
   */
  private BizLiveFragmentTreasureBoxSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TreasureBoxChoiceView choiceView1, @NonNull TreasureBoxChoiceView choiceView2,
      @NonNull TreasureBoxChoiceView choiceView3, @NonNull ImageButton ibBuy,
      @NonNull NetworkImageView ivBoxContentBg, @NonNull NetworkImageView ivBoxRewardBg,
      @NonNull NetworkImageView ivTitle, @NonNull LinearLayout llDiamond,
      @NonNull LinearLayout llGold, @NonNull LinearLayout llTicket,
      @NonNull TreasureBoxNoticeView noticeView, @NonNull RecyclerView rewardRecyclerView,
      @NonNull TextView tvBackpack, @NonNull TextView tvBigAwardTips,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvGoldBalance,
      @NonNull TextView tvTicketNum, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.choiceView1 = choiceView1;
    this.choiceView2 = choiceView2;
    this.choiceView3 = choiceView3;
    this.ibBuy = ibBuy;
    this.ivBoxContentBg = ivBoxContentBg;
    this.ivBoxRewardBg = ivBoxRewardBg;
    this.ivTitle = ivTitle;
    this.llDiamond = llDiamond;
    this.llGold = llGold;
    this.llTicket = llTicket;
    this.noticeView = noticeView;
    this.rewardRecyclerView = rewardRecyclerView;
    this.tvBackpack = tvBackpack;
    this.tvBigAwardTips = tvBigAwardTips;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvGoldBalance = tvGoldBalance;
    this.tvTicketNum = tvTicketNum;
    this.viewBottom = viewBottom;
  }

  /**
   * Declared to return ConstraintLayout rather than View, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * supply params or let the view it is added to generate defaults.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach always false, so the root gets layout params
   * generated by that parent, and attaching happens only through the explicit addView. A true
   * attachToParent therefore needs a non-null parent. In every case bind runs on the new root, so
   * a missing view fails at inflation time.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_treasure_box_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and all its descendants, one ID at a time in field
   * order, so the order only decides which missing view gets reported.
   */
  @NonNull
  public static BizLiveFragmentTreasureBoxSingleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw after it, and the return
    // inside is reached only when all eighteen views were found.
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

      id = R.id.ibBuy;
      missingId = "ibBuy";
      ImageButton ibBuy = rootView.findViewById(id);
      if (ibBuy == null) {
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

      // The resource ID is tv_backpack, but the message reports the field name: if it is absent,
      // bind throws "Missing required view with ID: tvBackpack".
      id = R.id.tv_backpack;
      missingId = "tvBackpack";
      TextView tvBackpack = rootView.findViewById(id);
      if (tvBackpack == null) {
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

      id = R.id.tvTicketNum;
      missingId = "tvTicketNum";
      TextView tvTicketNum = rootView.findViewById(id);
      if (tvTicketNum == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view carrying view_bottom passes this check.
      id = R.id.view_bottom;
      missingId = "viewBottom";
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new BizLiveFragmentTreasureBoxSingleBinding((ConstraintLayout) rootView, choiceView1,
          choiceView2, choiceView3, ibBuy, ivBoxContentBg, ivBoxRewardBg, ivTitle, llDiamond, llGold,
          llTicket, noticeView, rewardRecyclerView, tvBackpack, tvBigAwardTips, tvDiamondBalance,
          tvGoldBalance, tvTicketNum, viewBottom);
    }
    // Reached only through a break. missingId then holds the field name of the first lookup that
    // failed, for example "choiceView1" when that view is absent, even if later views are also
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
