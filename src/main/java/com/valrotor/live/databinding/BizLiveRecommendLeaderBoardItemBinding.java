/*
 * Wraps one inflated biz_live_recommend_leader_board_item layout, holding its LinearLayout root
 * and three BoardItemView children. The inflate methods build the tree and pass it to bind, which
 * finds view1, view2 and view3 by ID in that order. bind throws naming the first one absent, so a
 * constructed instance has all three.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.biz.business.recommend.widget.BoardItemView;
import com.valrotor.live.R;

public final class BizLiveRecommendLeaderBoardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoardItemView view1;

  @NonNull
  public final BoardItemView view2;

  @NonNull
  public final BoardItemView view3;

  private BizLiveRecommendLeaderBoardItemBinding(@NonNull LinearLayout rootView,
      @NonNull BoardItemView view1, @NonNull BoardItemView view2, @NonNull BoardItemView view3) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no container layout params are applied.
   */
  @NonNull
  public static BizLiveRecommendLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRecommendLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's own top view, which is
    // where bind must search; the parent still provides layout params.
    View root = inflater.inflate(R.layout.biz_live_recommend_leader_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If view2 is absent, view1 is found, missingId becomes view2 and the method throws Missing
   * required view with ID: view2 before view3 is looked up.
   */
  @NonNull
  public static BizLiveRecommendLeaderBoardItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "view1";
      BoardItemView view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      missingId = "view2";
      BoardItemView view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      missingId = "view3";
      BoardItemView view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizLiveRecommendLeaderBoardItemBinding((LinearLayout) rootView, view1, view2,
          view3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
