/*
 * Binds the all-level fragment layout, a RelativeLayout root holding title views, a RecyclerView,
 * a season-time label and a nested RelativeLayout. inflate creates the view tree, and bind
 * resolves the nine children by id. bind builds no binding if any child is absent. The resulting
 * object only holds final references and never changes the views.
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

import com.valrotor.live.R;

public final class BizLiveAllLevelFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurAnchorList;

  @NonNull
  public final ImageView ivTips;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llRankTitle;

  @NonNull
  public final FrameLayout pkFlTitle;

  @NonNull
  public final TextView pkTvTitle;

  @NonNull
  public final RecyclerView recyBattleLevel;

  @NonNull
  public final RelativeLayout roomLoadingId;

  @NonNull
  public final TextView tvSeasonTime;

  /**
   * Stores positional arguments exactly as given; bind is the only caller.
   */
  private BizLiveAllLevelFragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurAnchorList, @NonNull ImageView ivTips, @NonNull View line,
      @NonNull LinearLayout llRankTitle, @NonNull FrameLayout pkFlTitle,
      @NonNull TextView pkTvTitle, @NonNull RecyclerView recyBattleLevel,
      @NonNull RelativeLayout roomLoadingId, @NonNull TextView tvSeasonTime) {
    this.rootView = rootView;
    this.ivCurAnchorList = ivCurAnchorList;
    this.ivTips = ivTips;
    this.line = line;
    this.llRankTitle = llRankTitle;
    this.pkFlTitle = pkFlTitle;
    this.pkTvTitle = pkTvTitle;
    this.recyBattleLevel = recyBattleLevel;
    this.roomLoadingId = roomLoadingId;
    this.tvSeasonTime = tvSeasonTime;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAllLevelFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to apply to, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAllLevelFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches, so the returned view is
    // the layout's own root and can go straight to bind.
    View root = inflater.inflate(R.layout.biz_live_all_level_frag, parent, false);
    // When the flag is true, the parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAllLevelFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingName;
    // Lookups run in field order; a break on any null jumps past the return to the throw.
    missingId: {
      missingName = "ivCurAnchorList";
      // Error names use the field spelling while ids use underscores, so a missing
      // iv_cur_anchor_list is reported as ivCurAnchorList.
      ImageView ivCurAnchorList = rootView.findViewById(R.id.iv_cur_anchor_list);
      if (ivCurAnchorList == null) {
        break missingId;
      }

      missingName = "ivTips";
      ImageView ivTips = rootView.findViewById(R.id.iv_tips);
      if (ivTips == null) {
        break missingId;
      }

      missingName = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingName = "llRankTitle";
      LinearLayout llRankTitle = rootView.findViewById(R.id.ll_rank_title);
      if (llRankTitle == null) {
        break missingId;
      }

      missingName = "pkFlTitle";
      FrameLayout pkFlTitle = rootView.findViewById(R.id.pk_fl_title);
      if (pkFlTitle == null) {
        break missingId;
      }

      missingName = "pkTvTitle";
      TextView pkTvTitle = rootView.findViewById(R.id.pk_tv_title);
      if (pkTvTitle == null) {
        break missingId;
      }

      missingName = "recyBattleLevel";
      RecyclerView recyBattleLevel = rootView.findViewById(R.id.recy_battle_level);
      if (recyBattleLevel == null) {
        break missingId;
      }

      missingName = "roomLoadingId";
      // Although the field name ends in Id, it holds the RelativeLayout found under
      // room_loading_id, not a numeric id.
      RelativeLayout roomLoadingId = rootView.findViewById(R.id.room_loading_id);
      if (roomLoadingId == null) {
        break missingId;
      }

      missingName = "tvSeasonTime";
      TextView tvSeasonTime = rootView.findViewById(R.id.tv_season_time);
      if (tvSeasonTime == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; otherwise this cast throws ClassCastException, even though
      // every child was found.
      return new BizLiveAllLevelFragBinding((RelativeLayout) rootView, ivCurAnchorList, ivTips,
          line, llRankTitle, pkFlTitle, pkTvTitle, recyBattleLevel, roomLoadingId, tvSeasonTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
