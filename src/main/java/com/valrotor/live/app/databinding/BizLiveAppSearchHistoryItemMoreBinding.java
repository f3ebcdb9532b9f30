/*
 * Binds a search-history "more" item layout with a FrameLayout root and a child FrameLayout found
 * under id tvHistory. The inflate overloads create the view tree and pass it to bind, which looks
 * up that child and throws if it is absent.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.app.R;

public final class BizLiveAppSearchHistoryItemMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tvHistory;

  /**
   * Private, so instances come only from bind.
   */
  private BizLiveAppSearchHistoryItemMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only uses parent for layout params.
    // Attachment happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_app_search_history_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppSearchHistoryItemMoreBinding bind(@NonNull View rootView) {
    FrameLayout tvHistory = (FrameLayout) rootView.findViewById(R.id.tvHistory);
    if (tvHistory == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvHistory"));
    }

    // The root must be a FrameLayout. Any other root type makes this cast throw
    // ClassCastException, even when tvHistory was found.
    return new BizLiveAppSearchHistoryItemMoreBinding((FrameLayout) rootView, tvHistory);
  }
}
