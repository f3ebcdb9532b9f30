/*
 * Binds the biz_live_aggregation_entry_view layout, which holds an icon ImageView and a redPoint
 * view. Unlike the other bindings shown, it has no detached inflate: the content is inflated
 * straight into the caller's parent, and bind runs on that parent. bind throws
 * NullPointerException naming the first missing child.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveAggregationEntryViewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView icon;

  public final View redPoint;

  private BizLiveAggregationEntryViewBinding(View rootView, ImageView icon,
      View redPoint) {
    this.rootView = rootView;
    this.icon = icon;
    this.redPoint = redPoint;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveAggregationEntryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the content is added straight into it; null is rejected with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. bind then runs on parent itself, so
    // getRoot returns the caller's parent rather than a new view, and the lookups search all of
    // parent's children.
    inflater.inflate(R.layout.biz_live_aggregation_entry_view, parent);
    return bind(parent);
  }

  public static BizLiveAggregationEntryViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "icon";
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "redPoint";
      View redPoint = rootView.findViewById(R.id.redPoint);
      if (redPoint == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so the parent passed in can be any
      // ViewGroup type.
      return new BizLiveAggregationEntryViewBinding(rootView, icon, redPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
