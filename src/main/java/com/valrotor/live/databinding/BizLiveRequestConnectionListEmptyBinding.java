/*
 * Holds typed references to the root LinearLayout and the tips TextView of the
 * biz_live_request_connection_list_empty layout. Both inflate overloads create the views and then
 * pass the root to bind, which looks up the tips view once and throws if it is not there.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class BizLiveRequestConnectionListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private BizLiveRequestConnectionListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRequestConnectionListEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRequestConnectionListEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent but
    // does not add it. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_request_connection_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRequestConnectionListEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root; any other root type throws
      // ClassCastException.
      return new BizLiveRequestConnectionListEmptyBinding((LinearLayout) rootView, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
