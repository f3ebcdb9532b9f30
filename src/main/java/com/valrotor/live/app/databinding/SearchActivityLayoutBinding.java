/*
 * Binds search_activity_layout, whose RelativeLayout root holds an EmptyView, a RecyclerView, a
 * SmartRefreshLayout, a SearchHistoryLayout, a SearchRankLayout and a Title. Callers either
 * inflate the resource through the static methods or pass an existing root to bind, and both paths
 * end in the same six lookups. The lookups run in a fixed order, and the first absent view stops
 * construction with that view's name. A returned binding therefore holds non-null references to
 * the root and all six children.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.app.R;
import com.valrotor.live.search.history.SearchHistoryLayout;
import com.valrotor.live.search.rank.SearchRankLayout;
import com.valrotor.live.widget.EmptyView;

public final class SearchActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchHistoryLayout searchHistoryLayout;

  @NonNull
  public final SearchRankLayout searchRankLayout;

  @NonNull
  public final Title title;

  private SearchActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchHistoryLayout searchHistoryLayout,
      @NonNull SearchRankLayout searchRankLayout, @NonNull Title title) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchRankLayout = searchRankLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for inflating with no parent and no attach; the three-argument
    // overload does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters for that container without adding it. The addView below adds the root only when
    // asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.search_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // findViewById searches the whole subtree, so this lookup succeeds wherever the RecyclerView
      // is nested under the root.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "searchHistoryLayout";
      SearchHistoryLayout searchHistoryLayout = rootView.findViewById(R.id.searchHistoryLayout);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      missingId = "searchRankLayout";
      SearchRankLayout searchRankLayout = rootView.findViewById(R.id.searchRankLayout);
      if (searchRankLayout == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type. The children are passed
      // in the same order as the constructor's parameters.
      return new SearchActivityLayoutBinding((RelativeLayout) rootView, emptyView, recyclerView,
          refreshLayout, searchHistoryLayout, searchRankLayout, title);
    }
    // Example: a tree missing only searchRankLayout throws "Missing required view with ID:
    // searchRankLayout" after four successful lookups, and title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
