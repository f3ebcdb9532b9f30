/*
 * Binds R.layout.biz_live_layout_item_aggregation_entry, a ConstraintLayout with two
 * NetworkImageView children, a TextView and a plain View, to typed fields. Both inflate overloads
 * finish in bind, which checks the four views in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutItemAggregationEntryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NetworkImageView ivIcon;

  public final NetworkImageView ivTag;

  public final TextView tvName;

  public final View viewRedPoint;

  private BizLiveLayoutItemAggregationEntryBinding(ConstraintLayout rootView,
      NetworkImageView ivIcon, NetworkImageView ivTag,
      TextView tvName, View viewRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveLayoutItemAggregationEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutItemAggregationEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only, and attachToRoot is false. Attachment is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_layout_item_aggregation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLayoutItemAggregationEntryBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      NetworkImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivTag";
      NetworkImageView ivTag = rootView.findViewById(R.id.ivTag);
      if (ivTag == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "viewRedPoint";
      View viewRedPoint = rootView.findViewById(R.id.viewRedPoint);
      if (viewRedPoint == null) {
        break missingId;
      }

      // ivIcon and ivTag share a type, so their order here must match the constructor, or the two
      // fields would silently point at each other's view. The cast also requires a
      // ConstraintLayout root.
      return new BizLiveLayoutItemAggregationEntryBinding((ConstraintLayout) rootView, ivIcon,
          ivTag, tvName, viewRedPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
