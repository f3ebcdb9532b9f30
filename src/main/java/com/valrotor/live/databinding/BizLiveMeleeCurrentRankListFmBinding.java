/*
 * Inflates or wraps the biz_live_melee_current_rank_list_fm layout and holds its LinearLayout
 * root, a RecyclerView and a TextView. Both inflate overloads call bind. bind finds
 * rvMeleeRankList and then tvLastMeleeTime, and throws a NullPointerException naming the first one
 * absent.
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

public final class BizLiveMeleeCurrentRankListFmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMeleeRankList;

  @NonNull
  public final TextView tvLastMeleeTime;

  private BizLiveMeleeCurrentRankListFmBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMeleeRankList, @NonNull TextView tvLastMeleeTime) {
    this.rootView = rootView;
    this.rvMeleeRankList = rvMeleeRankList;
    this.tvLastMeleeTime = tvLastMeleeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout root even when a parent is given, which
    // bind relies on. The manual addView supplies the attach step.
    View root = inflater.inflate(R.layout.biz_live_melee_current_rank_list_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMeleeCurrentRankListFmBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.rvMeleeRankList;
      missingId = "rvMeleeRankList";
      // The lookup searches rootView and its descendants. A view with the right ID but a class
      // other than RecyclerView throws ClassCastException here.
      RecyclerView rvMeleeRankList = rootView.findViewById(id);
      if (rvMeleeRankList == null) {
        break missingId;
      }

      id = R.id.tvLastMeleeTime;
      missingId = "tvLastMeleeTime";
      // Checked only after the list was found. If both are absent, the message names
      // rvMeleeRankList.
      TextView tvLastMeleeTime = rootView.findViewById(id);
      if (tvLastMeleeTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BizLiveMeleeCurrentRankListFmBinding((LinearLayout) rootView, rvMeleeRankList,
          tvLastMeleeTime);
    }
    // Example: a layout lacking tvLastMeleeTime yields "Missing required view with ID:
    // tvLastMeleeTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
