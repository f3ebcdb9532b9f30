/*
 * Binds the cnew loop item layout: a ConstraintLayout root holding a RecyclerView, two title
 * TextViews and a nested ConstraintLayout found by id. inflate creates the layout, attaches it on
 * request, and calls bind. bind looks up the four ids in order and returns a binding with every
 * field non-null, or throws before building one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveEnterRoomLoopItemCnewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bizLiveLoopRecyclerview;

  @NonNull
  public final TextView bizLiveTvAttentionTitle;

  @NonNull
  public final TextView bizLiveTvRecommendTitle;

  /**
   * Typed ConstraintLayout here although other bindings look up the same id as a CardView; each
   * binding casts by its own layout, so the types are independent.
   */
  @NonNull
  public final ConstraintLayout loopEnterRoomItemCardView;

  private BizLiveEnterRoomLoopItemCnewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bizLiveLoopRecyclerview,
      @NonNull TextView bizLiveTvAttentionTitle, @NonNull TextView bizLiveTvRecommendTitle,
      @NonNull ConstraintLayout loopEnterRoomItemCardView) {
    this.rootView = rootView;
    this.bizLiveLoopRecyclerview = bizLiveLoopRecyclerview;
    this.bizLiveTvAttentionTitle = bizLiveTvAttentionTitle;
    this.bizLiveTvRecommendTitle = bizLiveTvRecommendTitle;
    this.loopEnterRoomItemCardView = loopEnterRoomItemCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCnewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_enter_room_loop_item_cnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemCnewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // missingId holds the field name, bizLiveLoopRecyclerview, rather than the resource name, so
      // error messages use field names.
      id = R.id.biz_liveLoopRecyclerview;
      missingId = "bizLiveLoopRecyclerview";
      RecyclerView bizLiveLoopRecyclerview = rootView.findViewById(id);
      if (bizLiveLoopRecyclerview == null) {
        break missingId;
      }

      id = R.id.biz_liveTvAttentionTitle;
      missingId = "bizLiveTvAttentionTitle";
      TextView bizLiveTvAttentionTitle = rootView.findViewById(id);
      if (bizLiveTvAttentionTitle == null) {
        break missingId;
      }

      id = R.id.biz_liveTvRecommendTitle;
      missingId = "bizLiveTvRecommendTitle";
      TextView bizLiveTvRecommendTitle = rootView.findViewById(id);
      if (bizLiveTvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.loop_enter_room_item_card_view;
      missingId = "loopEnterRoomItemCardView";
      ConstraintLayout loopEnterRoomItemCardView = rootView.findViewById(id);
      if (loopEnterRoomItemCardView == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast throws ClassCastException unless rootView
      // is a ConstraintLayout.
      return new BizLiveEnterRoomLoopItemCnewBinding((ConstraintLayout) rootView,
          bizLiveLoopRecyclerview, bizLiveTvAttentionTitle, bizLiveTvRecommendTitle,
          loopEnterRoomItemCardView);
    }
    // Reached only by a break; for example, a missing R.id.biz_liveTvRecommendTitle gives "Missing
    // required view with ID: bizLiveTvRecommendTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
