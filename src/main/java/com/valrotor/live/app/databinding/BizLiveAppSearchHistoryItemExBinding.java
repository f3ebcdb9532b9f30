/*
 * Binds a search-history item layout whose root is a QkTextView, exposing the root and the view
 * found under id tvHistory. Both inflate overloads end in bind, which does the lookup and builds
 * the instance.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class BizLiveAppSearchHistoryItemExBinding implements ViewBinding {
  @NonNull
  private final QkTextView rootView;

  @NonNull
  public final QkTextView tvHistory;

  /**
   * Private, so an instance exists only after bind has found the required view.
   */
  private BizLiveAppSearchHistoryItemExBinding(@NonNull QkTextView rootView,
      @NonNull QkTextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public QkTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it. Attaching
    // is done by addView below instead, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.biz_live_app_search_history_item_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemExBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself, so if the root carries id tvHistory, both fields
    // refer to the same view.
    QkTextView tvHistory = (QkTextView) rootView.findViewById(R.id.tvHistory);
    if (tvHistory == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvHistory"));
    }

    return new BizLiveAppSearchHistoryItemExBinding((QkTextView) rootView, tvHistory);
  }
}
