/*
 * Inflates or wraps the biz_live_melee_hot_rank_list_fm layout and holds its LinearLayout root and
 * one RecyclerView. Both inflate overloads call bind. bind builds the instance only if
 * rvMeleeHotRankList is found, and otherwise throws a NullPointerException naming it.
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

import com.valrotor.live.R;

public final class BizLiveMeleeHotRankListFmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMeleeHotRankList;

  private BizLiveMeleeHotRankListFmBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMeleeHotRankList) {
    this.rootView = rootView;
    this.rvMeleeHotRankList = rvMeleeHotRankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMeleeHotRankListFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMeleeHotRankListFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attach is false, which the bind call below
    // depends on. The parent is still used for layout params, and the root is added to it manually
    // when requested.
    View root = inflater.inflate(R.layout.biz_live_melee_hot_rank_list_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMeleeHotRankListFmBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.rvMeleeHotRankList;
      missingId = "rvMeleeHotRankList";
      // The search covers rootView and its descendants. A RecyclerView subclass is accepted, while
      // a different view class under this ID throws ClassCastException.
      RecyclerView rvMeleeHotRankList = rootView.findViewById(id);
      if (rvMeleeHotRankList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new BizLiveMeleeHotRankListFmBinding((LinearLayout) rootView, rvMeleeHotRankList);
    }
    // With a single lookup, the message can only be "Missing required view with ID:
    // rvMeleeHotRankList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
