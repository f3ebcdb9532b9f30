/*
 * Wraps the anchor level layout (R.layout.biz_live_anchor_level_frag) in an object that holds a
 * typed reference to each of its 23 named child views and its RelativeLayout root. Both inflate
 * overloads end in bind. bind resolves every child by id in a fixed order, then either builds the
 * binding or throws naming the first view it could not find. Views are looked up once, so callers
 * read the public final fields instead of calling findViewById again. The binding keeps no other
 * state.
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

public final class BizLiveAnchorLevelFragBinding implements ViewBinding {
  /**
   * Root of the hierarchy passed to bind, kept private and exposed only through getRoot with the
   * narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is assigned once in the constructor from bind's lookups and is never null
   * once a binding exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView ivAllAnchorList;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivCurrentLevelBg;

  @NonNull
  public final ImageView ivNextLevelBg;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final LinearLayout llFirstRank;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llSecondRank;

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
  public final TextView tvCurSeasonRank;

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
   * Private so that every instance comes from bind, which has already checked all 23 views; the
   * constructor only stores its arguments and does no checking of its own.
   */
  private BizLiveAnchorLevelFragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAllAnchorList, @NonNull NetworkImageView ivAvatar,
      @NonNull ImageView ivCurrentLevelBg, @NonNull ImageView ivNextLevelBg,
      @NonNull ImageView ivTips, @NonNull View line, @NonNull LinearLayout llAnchorInfo,
      @NonNull LinearLayout llFirstRank, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llSecondRank, @NonNull ProgressBar pbCurrentLevel,
      @NonNull FrameLayout pkFlTitle, @NonNull TextView pkTvTitle,
      @NonNull DinAlternateBoldTextView tvBattleCnt, @NonNull DinAlternateBoldTextView tvContinuousVic,
      @NonNull TextView tvCurLevel, @NonNull TextView tvCurSeasonRank, @NonNull TextView tvNextLevel,
      @NonNull TextView tvNickname, @NonNull TextView tvProgress,
      @NonNull DinAlternateBoldTextView tvRank, @NonNull TextView tvSeasonTime,
      @NonNull DinAlternateBoldTextView tvVictoryRate) {
    this.rootView = rootView;
    this.ivAllAnchorList = ivAllAnchorList;
    this.ivAvatar = ivAvatar;
    this.ivCurrentLevelBg = ivCurrentLevelBg;
    this.ivNextLevelBg = ivNextLevelBg;
    this.ivTips = ivTips;
    this.line = line;
    this.llAnchorInfo = llAnchorInfo;
    this.llFirstRank = llFirstRank;
    this.llLevel = llLevel;
    this.llSecondRank = llSecondRank;
    this.pbCurrentLevel = pbCurrentLevel;
    this.pkFlTitle = pkFlTitle;
    this.pkTvTitle = pkTvTitle;
    this.tvBattleCnt = tvBattleCnt;
    this.tvContinuousVic = tvContinuousVic;
    this.tvCurLevel = tvCurLevel;
    this.tvCurSeasonRank = tvCurSeasonRank;
    this.tvNextLevel = tvNextLevel;
    this.tvNickname = tvNickname;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
    this.tvSeasonTime = tvSeasonTime;
    this.tvVictoryRate = tvVictoryRate;
  }

  /**
   * Returns the RelativeLayout bind received; after inflate this is the freshly inflated layout
   * root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static BizLiveAnchorLevelFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build the root's LayoutParams during inflation; attaching is
   * done separately by addView, so the root is inflated the same way either way.
   */
  @NonNull
  public static BizLiveAnchorLevelFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than parent, which bind
    // needs because it casts its argument to RelativeLayout.
    View root = inflater.inflate(R.layout.biz_live_anchor_level_frag, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing view the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BizLiveAnchorLevelFragBinding bind(@NonNull View rootView) {
    // id is updated before each lookup alongside missingId, but only missingId reaches the
    // exception message.
    int id;
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw after it; the block ends
    // in a return, so the throw is reached only by a break.
    missingId: {
      id = R.id.iv_all_anchor_list;
      missingId = "ivAllAnchorList";
      // findViewById searches rootView and all its descendants, so a view with this id anywhere
      // under the root satisfies the check.
      ImageView ivAllAnchorList = rootView.findViewById(id);
      if (ivAllAnchorList == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_current_level_bg;
      missingId = "ivCurrentLevelBg";
      ImageView ivCurrentLevelBg = rootView.findViewById(id);
      if (ivCurrentLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_next_level_bg;
      missingId = "ivNextLevelBg";
      ImageView ivNextLevelBg = rootView.findViewById(id);
      if (ivNextLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      missingId = "ivTips";
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      missingId = "llAnchorInfo";
      LinearLayout llAnchorInfo = rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.ll_first_rank;
      missingId = "llFirstRank";
      LinearLayout llFirstRank = rootView.findViewById(id);
      if (llFirstRank == null) {
        break missingId;
      }

      id = R.id.ll_level;
      missingId = "llLevel";
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_second_rank;
      missingId = "llSecondRank";
      LinearLayout llSecondRank = rootView.findViewById(id);
      if (llSecondRank == null) {
        break missingId;
      }

      id = R.id.pb_current_level;
      missingId = "pbCurrentLevel";
      ProgressBar pbCurrentLevel = rootView.findViewById(id);
      if (pbCurrentLevel == null) {
        break missingId;
      }

      id = R.id.pk_fl_title;
      missingId = "pkFlTitle";
      FrameLayout pkFlTitle = rootView.findViewById(id);
      if (pkFlTitle == null) {
        break missingId;
      }

      id = R.id.pk_tv_title;
      missingId = "pkTvTitle";
      TextView pkTvTitle = rootView.findViewById(id);
      if (pkTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_battle_cnt;
      missingId = "tvBattleCnt";
      DinAlternateBoldTextView tvBattleCnt = rootView.findViewById(id);
      if (tvBattleCnt == null) {
        break missingId;
      }

      id = R.id.tv_continuous_vic;
      missingId = "tvContinuousVic";
      DinAlternateBoldTextView tvContinuousVic = rootView.findViewById(id);
      if (tvContinuousVic == null) {
        break missingId;
      }

      id = R.id.tv_cur_level;
      missingId = "tvCurLevel";
      TextView tvCurLevel = rootView.findViewById(id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_cur_season_rank;
      missingId = "tvCurSeasonRank";
      TextView tvCurSeasonRank = rootView.findViewById(id);
      if (tvCurSeasonRank == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      missingId = "tvNextLevel";
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      missingId = "tvRank";
      DinAlternateBoldTextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_season_time;
      missingId = "tvSeasonTime";
      TextView tvSeasonTime = rootView.findViewById(id);
      if (tvSeasonTime == null) {
        break missingId;
      }

      id = R.id.tv_victory_rate;
      missingId = "tvVictoryRate";
      DinAlternateBoldTextView tvVictoryRate = rootView.findViewById(id);
      if (tvVictoryRate == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another type
      // passes every null check and then fails here with ClassCastException.
      return new BizLiveAnchorLevelFragBinding((RelativeLayout) rootView, ivAllAnchorList, ivAvatar,
          ivCurrentLevelBg, ivNextLevelBg, ivTips, line, llAnchorInfo, llFirstRank, llLevel,
          llSecondRank, pbCurrentLevel, pkFlTitle, pkTvTitle, tvBattleCnt, tvContinuousVic,
          tvCurLevel, tvCurSeasonRank, tvNextLevel, tvNickname, tvProgress, tvRank, tvSeasonTime,
          tvVictoryRate);
    }
    // missingId names the field whose lookup failed; for example, if iv_tips is absent the first
    // four lookups succeed and the message ends in "ivTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
