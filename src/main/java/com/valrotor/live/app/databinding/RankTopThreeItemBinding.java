/*
 * Binds rank_top_three_item, a LinearLayout root containing a RecyclerView and a TextView. inflate
 * creates the tree and may add it to a parent. bind looks up rec_rank and then top_text, and
 * builds the instance only when both are found. The constructor is private, so inflate or bind is
 * the only way to get an instance.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class RankTopThreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recRank;

  @NonNull
  public final TextView topText;

  private RankTopThreeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recRank, @NonNull TextView topText) {
    this.rootView = rootView;
    this.recRank = recRank;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTopThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so the root gets layout parameters that match
    // that parent. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.rank_top_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTopThreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "recRank";
      RecyclerView recRank = rootView.findViewById(R.id.rec_rank);
      if (recRank == null) {
        break missingId;
      }

      missingId = "topText";
      TextView topText = rootView.findViewById(R.id.top_text);
      if (topText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and a different type throws ClassCastException even
      // though both children were found.
      return new RankTopThreeItemBinding((LinearLayout) rootView, recRank, topText);
    }
    // A tree lacking only top_text reports "topText". A tree lacking rec_rank reports "recRank"
    // whether or not top_text exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
