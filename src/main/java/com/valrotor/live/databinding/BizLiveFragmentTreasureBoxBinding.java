/*
 * Binds the biz_live_fragment_treasure_box layout to typed final fields: a BLFrameLayout, an
 * ImageView, four TreasureBox views and a NoScrollViewPager under a LinearLayout root. inflate
 * builds the tree and passes the root to bind, which resolves the seven views by ID in field
 * order. A binding is built only when all seven exist. The first missing one ends the search with
 * a NullPointerException naming its field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.noober.background.view.BLFrameLayout;
import com.minoto.lib.ui.widget.NoScrollViewPager;
import com.valrotor.biz.treasurebox.widget.TreasureBoxRecordView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxResultView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxRuleView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxTitleView;
import com.valrotor.live.R;

public final class BizLiveFragmentTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout frameContainer;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TreasureBoxRecordView recordView;

  @NonNull
  public final TreasureBoxResultView resultView;

  @NonNull
  public final TreasureBoxRuleView ruleView;

  @NonNull
  public final TreasureBoxTitleView titleView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, because bind is the sole caller and supplies views already checked for null.
   */
  private BizLiveFragmentTreasureBoxBinding(@NonNull LinearLayout rootView,
      @NonNull BLFrameLayout frameContainer, @NonNull ImageView ivMore,
      @NonNull TreasureBoxRecordView recordView, @NonNull TreasureBoxResultView resultView,
      @NonNull TreasureBoxRuleView ruleView, @NonNull TreasureBoxTitleView titleView,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ivMore = ivMore;
    this.recordView = recordView;
    this.resultView = resultView;
    this.ruleView = ruleView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the attach step below is controlled by attachToParent alone.
    View root = inflater.inflate(R.layout.biz_live_fragment_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentTreasureBoxBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so a break reports the view being
    // searched, not the one before it.
    missingId: {
      missingId = "frameContainer";
      // The resource ID here is frame_container while the reported name is frameContainer; the
      // other six lookups use IDs spelled like their fields.
      BLFrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
      if (frameContainer == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "recordView";
      TreasureBoxRecordView recordView = rootView.findViewById(R.id.recordView);
      if (recordView == null) {
        break missingId;
      }

      missingId = "resultView";
      TreasureBoxResultView resultView = rootView.findViewById(R.id.resultView);
      if (resultView == null) {
        break missingId;
      }

      missingId = "ruleView";
      TreasureBoxRuleView ruleView = rootView.findViewById(R.id.ruleView);
      if (ruleView == null) {
        break missingId;
      }

      missingId = "titleView";
      // For example, if titleView is absent, the four earlier lookups have succeeded, this check
      // breaks, viewPager is never searched, and the message ends with titleView.
      TreasureBoxTitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      missingId = "viewPager";
      NoScrollViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new BizLiveFragmentTreasureBoxBinding((LinearLayout) rootView, frameContainer, ivMore,
          recordView, resultView, ruleView, titleView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
