/*
 * Maps the biz_live_layout_fans_level_layout tree, rooted in a LinearLayout, onto sixteen final
 * fields. These cover text views, nested LinearLayouts and RelativeLayouts, a ProgressBar, a
 * RecyclerView and a RichTextView. The inflate overloads create the tree and forward its root to
 * bind, which is also the entry point for an existing tree. bind resolves the sixteen IDs one
 * after another and builds the binding only when none is absent; otherwise it throws a
 * NullPointerException that names the first missing field. The binding only holds these references
 * and leaves adapters, progress values and text to the caller.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutFansLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fansAnchorJoinNum;

  @NonNull
  public final LinearLayout fansAnchorLayout;

  @NonNull
  public final TextView fansAnchorOverNum;

  @NonNull
  public final TextView fansLevelCurrentNum;

  @NonNull
  public final TextView fansLevelDescTip;

  @NonNull
  public final TextView fansLevelNextNum;

  @NonNull
  public final LinearLayout fansLevelNumLayout;

  /**
   * A plain ProgressBar reference; its range and value are untouched here.
   */
  @NonNull
  public final ProgressBar fansLevelProgress;

  /**
   * A support-library RecyclerView; bind gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView fansLevelRecycleview;

  /**
   * Typed as RichTextView, so the layout element under fans_level_text must be that class or a
   * subclass for bind's cast to pass.
   */
  @NonNull
  public final RichTextView fansLevelText;

  @NonNull
  public final RelativeLayout fansLiveLayout;

  /**
   * fansLiveLayout and fansSleepLayout are both required; bind fails if either is absent from the
   * tree.
   */
  @NonNull
  public final RelativeLayout fansSleepLayout;

  @NonNull
  public final LinearLayout llProgressTitle;

  @NonNull
  public final TextView tvGetSweet;

  @NonNull
  public final TextView tvGiftScore;

  @NonNull
  public final LinearLayout viewFansProgress;

  /**
   * Sixteen views and the root are passed by position. Swapping two arguments of the same type,
   * such as two TextViews, would compile and misbind, so keep this order matched with bind.
   */
  private BizLiveLayoutFansLevelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fansAnchorJoinNum, @NonNull LinearLayout fansAnchorLayout,
      @NonNull TextView fansAnchorOverNum, @NonNull TextView fansLevelCurrentNum,
      @NonNull TextView fansLevelDescTip, @NonNull TextView fansLevelNextNum,
      @NonNull LinearLayout fansLevelNumLayout, @NonNull ProgressBar fansLevelProgress,
      @NonNull RecyclerView fansLevelRecycleview, @NonNull RichTextView fansLevelText,
      @NonNull RelativeLayout fansLiveLayout, @NonNull RelativeLayout fansSleepLayout,
      @NonNull LinearLayout llProgressTitle, @NonNull TextView tvGetSweet,
      @NonNull TextView tvGiftScore, @NonNull LinearLayout viewFansProgress) {
    // Plain assignments only; the constructor does no checking because bind has already rejected
    // null views.
    this.rootView = rootView;
    this.fansAnchorJoinNum = fansAnchorJoinNum;
    this.fansAnchorLayout = fansAnchorLayout;
    this.fansAnchorOverNum = fansAnchorOverNum;
    this.fansLevelCurrentNum = fansLevelCurrentNum;
    this.fansLevelDescTip = fansLevelDescTip;
    this.fansLevelNextNum = fansLevelNextNum;
    this.fansLevelNumLayout = fansLevelNumLayout;
    this.fansLevelProgress = fansLevelProgress;
    this.fansLevelRecycleview = fansLevelRecycleview;
    this.fansLevelText = fansLevelText;
    this.fansLiveLayout = fansLiveLayout;
    this.fansSleepLayout = fansSleepLayout;
    this.llProgressTitle = llProgressTitle;
    this.tvGetSweet = tvGetSweet;
    this.tvGiftScore = tvGiftScore;
    this.viewFansProgress = viewFansProgress;
  }

  /**
   * Returns the LinearLayout root; the sixteen fields were all found by searching this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutFansLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is created detached and the caller must add it to a container if it
    // is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutFansLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the sixteen findViewById calls searches rootView's hierarchy, so keeping a binding
   * avoids repeating these lookups.
   */
  @NonNull
  public static BizLiveLayoutFansLevelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      // Example: with fans_anchor_join_num absent, missingId is "fansAnchorJoinNum" when the break
      // fires, and no further lookups run.
      missingId = "fansAnchorJoinNum";
      TextView fansAnchorJoinNum = (TextView) rootView.findViewById(R.id.fans_anchor_join_num);
      if (fansAnchorJoinNum == null) {
        break missingId;
      }

      missingId = "fansAnchorLayout";
      LinearLayout fansAnchorLayout = (LinearLayout) rootView.findViewById(R.id.fans_anchor_layout);
      if (fansAnchorLayout == null) {
        break missingId;
      }

      missingId = "fansAnchorOverNum";
      TextView fansAnchorOverNum = (TextView) rootView.findViewById(R.id.fans_anchor_over_num);
      if (fansAnchorOverNum == null) {
        break missingId;
      }

      missingId = "fansLevelCurrentNum";
      TextView fansLevelCurrentNum = (TextView) rootView.findViewById(R.id.fans_level_current_num);
      if (fansLevelCurrentNum == null) {
        break missingId;
      }

      missingId = "fansLevelDescTip";
      TextView fansLevelDescTip = (TextView) rootView.findViewById(R.id.fans_level_desc_tip);
      if (fansLevelDescTip == null) {
        break missingId;
      }

      missingId = "fansLevelNextNum";
      TextView fansLevelNextNum = (TextView) rootView.findViewById(R.id.fans_level_next_num);
      if (fansLevelNextNum == null) {
        break missingId;
      }

      missingId = "fansLevelNumLayout";
      LinearLayout fansLevelNumLayout = (LinearLayout) rootView.findViewById(R.id.fans_level_num_layout);
      if (fansLevelNumLayout == null) {
        break missingId;
      }

      missingId = "fansLevelProgress";
      ProgressBar fansLevelProgress = (ProgressBar) rootView.findViewById(R.id.fans_level_progress);
      if (fansLevelProgress == null) {
        break missingId;
      }

      // The field and the message keep the spelling Recycleview, matching
      // R.id.fans_level_recycleview.
      missingId = "fansLevelRecycleview";
      RecyclerView fansLevelRecycleview = (RecyclerView) rootView.findViewById(R.id.fans_level_recycleview);
      if (fansLevelRecycleview == null) {
        break missingId;
      }

      missingId = "fansLevelText";
      RichTextView fansLevelText = (RichTextView) rootView.findViewById(R.id.fans_level_text);
      if (fansLevelText == null) {
        break missingId;
      }

      missingId = "fansLiveLayout";
      RelativeLayout fansLiveLayout = (RelativeLayout) rootView.findViewById(R.id.fans_live_layout);
      if (fansLiveLayout == null) {
        break missingId;
      }

      missingId = "fansSleepLayout";
      RelativeLayout fansSleepLayout = (RelativeLayout) rootView.findViewById(R.id.fans_sleep_layout);
      if (fansSleepLayout == null) {
        break missingId;
      }

      // From here on the IDs are camelCase and equal the field names, e.g. R.id.llProgressTitle.
      missingId = "llProgressTitle";
      LinearLayout llProgressTitle = (LinearLayout) rootView.findViewById(R.id.llProgressTitle);
      if (llProgressTitle == null) {
        break missingId;
      }

      missingId = "tvGetSweet";
      TextView tvGetSweet = (TextView) rootView.findViewById(R.id.tvGetSweet);
      if (tvGetSweet == null) {
        break missingId;
      }

      missingId = "tvGiftScore";
      TextView tvGiftScore = (TextView) rootView.findViewById(R.id.tvGiftScore);
      if (tvGiftScore == null) {
        break missingId;
      }

      missingId = "viewFansProgress";
      LinearLayout viewFansProgress = (LinearLayout) rootView.findViewById(R.id.viewFansProgress);
      if (viewFansProgress == null) {
        break missingId;
      }

      // Each argument is non-null at this point, matching the @NonNull constructor parameters.
      return new BizLiveLayoutFansLevelLayoutBinding((LinearLayout) rootView, fansAnchorJoinNum,
          fansAnchorLayout, fansAnchorOverNum, fansLevelCurrentNum, fansLevelDescTip,
          fansLevelNextNum, fansLevelNumLayout, fansLevelProgress, fansLevelRecycleview,
          fansLevelText, fansLiveLayout, fansSleepLayout, llProgressTitle, tvGetSweet, tvGiftScore,
          viewFansProgress);
    }
    // A failed lookup ends the method here; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
