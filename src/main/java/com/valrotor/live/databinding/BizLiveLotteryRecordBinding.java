/*
 * Binds the biz_live_lottery_record layout: a ConstraintLayout root with an ImageView, a plain
 * View and a FeedRootRecyclerView. Inflation goes through bind, which looks up the three children
 * in declaration order and builds the binding only once all are present. The first missing child
 * ends the search with a NullPointerException naming its field.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.minoto.lib.ui.widget.FeedRootRecyclerView;
import com.valrotor.live.R;

public final class BizLiveLotteryRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView bizLiveLotteryRecordBack;

  public final View bizLiveLotteryRecordDivider;

  public final FeedRootRecyclerView bizLiveLotteryRecordRecycler;

  private BizLiveLotteryRecordBinding(ConstraintLayout rootView,
      ImageView bizLiveLotteryRecordBack, View bizLiveLotteryRecordDivider,
      FeedRootRecyclerView bizLiveLotteryRecordRecycler) {
    this.rootView = rootView;
    this.bizLiveLotteryRecordBack = bizLiveLotteryRecordBack;
    this.bizLiveLotteryRecordDivider = bizLiveLotteryRecordDivider;
    this.bizLiveLotteryRecordRecycler = bizLiveLotteryRecordRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveLotteryRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLotteryRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attachToParent false. A given parent only supplies layout
    // params, and addView attaches the view afterwards so the returned root stays this layout's
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.biz_live_lottery_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLotteryRecordBinding bind(View rootView) {
    int id;
    String missingId;
    // A null lookup breaks out of this block past the return, leaving id and missingId set to the
    // failing step. missingId uses the field name, so a missing biz_live_lottery_record_divider is
    // reported as bizLiveLotteryRecordDivider.
    missingId: {
      id = R.id.biz_live_lottery_record_back;
      missingId = "bizLiveLotteryRecordBack";
      ImageView bizLiveLotteryRecordBack = rootView.findViewById(id);
      if (bizLiveLotteryRecordBack == null) {
        break missingId;
      }

      id = R.id.biz_live_lottery_record_divider;
      missingId = "bizLiveLotteryRecordDivider";
      View bizLiveLotteryRecordDivider = rootView.findViewById(id);
      if (bizLiveLotteryRecordDivider == null) {
        break missingId;
      }

      id = R.id.biz_live_lottery_record_recycler;
      missingId = "bizLiveLotteryRecordRecycler";
      FeedRootRecyclerView bizLiveLotteryRecordRecycler = rootView.findViewById(id);
      if (bizLiveLotteryRecordRecycler == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other type throws ClassCastException.
      return new BizLiveLotteryRecordBinding((ConstraintLayout) rootView, bizLiveLotteryRecordBack,
          bizLiveLotteryRecordDivider, bizLiveLotteryRecordRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
