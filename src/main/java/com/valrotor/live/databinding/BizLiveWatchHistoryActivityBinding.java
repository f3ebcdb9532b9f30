/*
 * Binds the biz_live_watch_history_activity layout, with a ConstraintLayout root, to a
 * RecyclerView, an EmptyView and a Title found by ID. Inflating goes through bind, which checks
 * the three children in the order list, empty view, title. It throws a NullPointerException naming
 * the first one it cannot find.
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

import com.minoto.biz.base.widget.EmptyView;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.R;

public final class BizLiveWatchHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bizLiveHistoryList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final Title title;

  private BizLiveWatchHistoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bizLiveHistoryList, @NonNull EmptyView emptyView,
      @NonNull Title title) {
    this.rootView = rootView;
    this.bizLiveHistoryList = bizLiveHistoryList;
    this.emptyView = emptyView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWatchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveWatchHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attachToParent branch then adds it to parent and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.biz_live_watch_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveWatchHistoryActivityBinding bind(@NonNull View rootView) {
    // For example, a tree containing the list and the empty view but no title reaches the third
    // check and breaks with missingId "title". It then throws "Missing required view with ID:
    // title".
    String missingId;
    missingId: {
      missingId = "bizLiveHistoryList";
      RecyclerView bizLiveHistoryList = (RecyclerView) rootView.findViewById(R.id.bizLiveHistoryList);
      if (bizLiveHistoryList == null) {
        break missingId;
      }

      missingId = "emptyView";
      EmptyView emptyView = (EmptyView) rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "title";
      Title title = (Title) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The constructor only ever receives the three verified views; the cast requires a
      // ConstraintLayout root.
      return new BizLiveWatchHistoryActivityBinding((ConstraintLayout) rootView,
          bizLiveHistoryList, emptyView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
