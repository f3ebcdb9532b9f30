/*
 * Wraps a view tree whose root is a RelativeLayout and exposes its nineteen child views as final
 * fields, so callers never repeat the lookups themselves. Either inflate overload builds the tree
 * from R.layout.biz_live_single_anchor_frag and passes its root to bind. bind finds every child by
 * id in a fixed order and constructs the binding only once all of them are found. If any id is
 * absent, bind throws a NullPointerException naming the Java field rather than the resource id, so
 * a partly filled binding is never returned.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveSingleAnchorFragBinding implements ViewBinding {
  /**
   * The root that getRoot returns, typed as RelativeLayout because bind casts the inflated root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrentLevelBg;

  @NonNull
  public final ImageView ivNextLevelBg;

  /**
   * Declared as a plain View, so any view class placed under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ProgressBar pbCurrentLevel;

  @NonNull
  public final FrameLayout pkFlTitle;

  @NonNull
  public final TextView pkTvTitle;

  @NonNull
  public final DinAlternateBoldTextView tvBattleCnt;

  @NonNull
  public final DinAlternateBoldTextView tvContinuousVic;

  @NonNull
  public final TextView tvCurLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final DinAlternateBoldTextView tvRank;

  @NonNull
  public final TextView tvSeasonTime;

  @NonNull
  public final DinAlternateBoldTextView tvVictoryRate;

  /**
   * Private, so instances come only from bind, which has already checked every child for null;
   * afterwards no field can hold null.
   */
  private BizLiveSingleAnchorFragBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCurrentLevelBg, @NonNull ImageView ivNextLevelBg, @NonNull View line,
      @NonNull LinearLayout llAnchorInfo, @NonNull LinearLayout llLevel,
      @NonNull ProgressBar pbCurrentLevel, @NonNull FrameLayout pkFlTitle,
      @NonNull TextView pkTvTitle, @NonNull DinAlternateBoldTextView tvBattleCnt,
      @NonNull DinAlternateBoldTextView tvContinuousVic, @NonNull TextView tvCurLevel,
      @NonNull TextView tvNextLevel, @NonNull TextView tvNickname, @NonNull TextView tvProgress,
      @NonNull DinAlternateBoldTextView tvRank, @NonNull TextView tvSeasonTime,
      @NonNull DinAlternateBoldTextView tvVictoryRate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCurrentLevelBg = ivCurrentLevelBg;
    this.ivNextLevelBg = ivNextLevelBg;
    this.line = line;
    this.llAnchorInfo = llAnchorInfo;
    this.llLevel = llLevel;
    this.pbCurrentLevel = pbCurrentLevel;
    this.pkFlTitle = pkFlTitle;
    this.pkTvTitle = pkTvTitle;
    this.tvBattleCnt = tvBattleCnt;
    this.tvContinuousVic = tvContinuousVic;
    this.tvCurLevel = tvCurLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvNickname = tvNickname;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
    this.tvSeasonTime = tvSeasonTime;
    this.tvVictoryRate = tvVictoryRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false, so the
   * returned root is detached and the caller must add it to a container.
   */
  @NonNull
  public static BizLiveSingleAnchorFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root's layout params are resolved against it,
   * while attachment is a separate addView. With attachToParent true the parent must be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static BizLiveSingleAnchorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_single_anchor_frag, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; bind below still receives the inflated root, not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated; findViewById searches the given view
   * and its descendants, so each child may sit at any depth under the root.
   */
  @NonNull
  public static BizLiveSingleAnchorFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    // Labeled block: each step sets missingId before its lookup, so a break always leaves the name
    // of the view that failed. Reaching the end returns the binding and skips the throw.
    missingId: {
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivCurrentLevelBg";
      ImageView ivCurrentLevelBg = rootView.findViewById(R.id.iv_current_level_bg);
      if (ivCurrentLevelBg == null) {
        break missingId;
      }

      missingId = "ivNextLevelBg";
      ImageView ivNextLevelBg = rootView.findViewById(R.id.iv_next_level_bg);
      if (ivNextLevelBg == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llAnchorInfo";
      LinearLayout llAnchorInfo = rootView.findViewById(R.id.ll_anchor_info);
      if (llAnchorInfo == null) {
        break missingId;
      }

      missingId = "llLevel";
      LinearLayout llLevel = rootView.findViewById(R.id.ll_level);
      if (llLevel == null) {
        break missingId;
      }

      missingId = "pbCurrentLevel";
      ProgressBar pbCurrentLevel = rootView.findViewById(R.id.pb_current_level);
      if (pbCurrentLevel == null) {
        break missingId;
      }

      missingId = "pkFlTitle";
      FrameLayout pkFlTitle = rootView.findViewById(R.id.pk_fl_title);
      if (pkFlTitle == null) {
        break missingId;
      }

      missingId = "pkTvTitle";
      TextView pkTvTitle = rootView.findViewById(R.id.pk_tv_title);
      if (pkTvTitle == null) {
        break missingId;
      }

      missingId = "tvBattleCnt";
      DinAlternateBoldTextView tvBattleCnt = rootView.findViewById(R.id.tv_battle_cnt);
      if (tvBattleCnt == null) {
        break missingId;
      }

      missingId = "tvContinuousVic";
      DinAlternateBoldTextView tvContinuousVic = rootView.findViewById(R.id.tv_continuous_vic);
      if (tvContinuousVic == null) {
        break missingId;
      }

      missingId = "tvCurLevel";
      TextView tvCurLevel = rootView.findViewById(R.id.tv_cur_level);
      if (tvCurLevel == null) {
        break missingId;
      }

      missingId = "tvNextLevel";
      TextView tvNextLevel = rootView.findViewById(R.id.tv_next_level);
      if (tvNextLevel == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvRank";
      DinAlternateBoldTextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvSeasonTime";
      TextView tvSeasonTime = rootView.findViewById(R.id.tv_season_time);
      if (tvSeasonTime == null) {
        break missingId;
      }

      missingId = "tvVictoryRate";
      DinAlternateBoldTextView tvVictoryRate = rootView.findViewById(R.id.tv_victory_rate);
      if (tvVictoryRate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here, and
      // only after all nineteen lookups have succeeded.
      return new BizLiveSingleAnchorFragBinding((RelativeLayout) rootView, ivAvatar, ivBack,
          ivCurrentLevelBg, ivNextLevelBg, line, llAnchorInfo, llLevel, pbCurrentLevel, pkFlTitle,
          pkTvTitle, tvBattleCnt, tvContinuousVic, tvCurLevel, tvNextLevel, tvNickname, tvProgress,
          tvRank, tvSeasonTime, tvVictoryRate);
    }
    // Example: if only tv_rank is absent, the sixteen earlier lookups succeed, missingId is
    // "tvRank", and the message reads "Missing required view with ID: tvRank", giving the field
    // name and not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
