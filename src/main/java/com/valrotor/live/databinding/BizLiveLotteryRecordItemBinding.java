/*
 * Inflates or wraps the biz_live_lottery_record_item layout and holds its LinearLayout root, a
 * RecyclerView and a TextView as final fields. Both inflate overloads end in bind. bind looks up
 * each required child by ID and builds the instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first absent field.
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
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveLotteryRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bizLiveLotteryRecordItemRecycler;

  @NonNull
  public final TextView bizLiveLotteryRecordItemTime;

  private BizLiveLotteryRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bizLiveLotteryRecordItemRecycler,
      @NonNull TextView bizLiveLotteryRecordItemTime) {
    this.rootView = rootView;
    this.bizLiveLotteryRecordItemRecycler = bizLiveLotteryRecordItemRecycler;
    this.bizLiveLotteryRecordItemTime = bizLiveLotteryRecordItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Passing false keeps
    // the returned view as the layout's own root rather than the parent, so bind always gets the
    // right view; attaching is done by hand afterward.
    View root = inflater.inflate(R.layout.biz_live_lottery_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLotteryRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so if both children are absent the message names the recycler.
      id = R.id.biz_live_lottery_record_item_recycler;
      missingId = "bizLiveLotteryRecordItemRecycler";
      RecyclerView bizLiveLotteryRecordItemRecycler = rootView.findViewById(id);
      if (bizLiveLotteryRecordItemRecycler == null) {
        break missingId;
      }

      id = R.id.biz_live_lottery_record_item_time;
      missingId = "bizLiveLotteryRecordItemTime";
      TextView bizLiveLotteryRecordItemTime = rootView.findViewById(id);
      if (bizLiveLotteryRecordItemTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new BizLiveLotteryRecordItemBinding((LinearLayout) rootView,
          bizLiveLotteryRecordItemRecycler, bizLiveLotteryRecordItemTime);
    }
    // Example: with the recycler present but the time view absent, the message reads "Missing
    // required view with ID: bizLiveLotteryRecordItemTime", which is the field name, not the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
