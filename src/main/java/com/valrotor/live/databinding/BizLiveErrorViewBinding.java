/*
 * Binds the error view layout, a RelativeLayout root with a retry TextView and a RelativeLayout
 * found by id. inflate builds the layout and passes its root to bind, which looks up both ids in
 * order and returns them as public final fields, or throws if either is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorRetryView;

  /**
   * findViewById also checks rootView itself, so this may be the same view as getRoot if the root
   * carries R.id.error_view.
   */
  @NonNull
  public final RelativeLayout errorView;

  private BizLiveErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorRetryView, @NonNull RelativeLayout errorView) {
    this.rootView = rootView;
    this.errorRetryView = errorRetryView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.biz_live_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveErrorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.error_retry_view;
      missingId = "errorRetryView";
      TextView errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }

      id = R.id.error_view;
      missingId = "errorView";
      RelativeLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      return new BizLiveErrorViewBinding((RelativeLayout) rootView, errorRetryView, errorView);
    }
    // Reached only through a break; if R.id.error_retry_view is absent, error_view is never looked
    // up and the message names errorRetryView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
