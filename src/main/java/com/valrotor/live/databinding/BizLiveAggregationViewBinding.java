/*
 * Wraps the aggregation view layout, whose root is an AggregationView containing a second
 * AggregationView found by id. inflate builds the layout, and bind checks that the child exists
 * before the private constructor stores both references.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.aggregation.AggregationView;
import com.valrotor.live.R;

public final class BizLiveAggregationViewBinding implements ViewBinding {
  @NonNull
  private final AggregationView rootView;

  @NonNull
  public final AggregationView aggregationEntryView;

  private BizLiveAggregationViewBinding(@NonNull AggregationView rootView,
      @NonNull AggregationView aggregationEntryView) {
    this.rootView = rootView;
    this.aggregationEntryView = aggregationEntryView;
  }

  @Override
  @NonNull
  public AggregationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAggregationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAggregationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root; attaching, when requested,
    // happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_aggregation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAggregationViewBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: a null lookup throws at once, naming
    // the field.
    AggregationView aggregationEntryView = rootView.findViewById(R.id.aggregationEntryView);
    if (aggregationEntryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("aggregationEntryView"));
    }

    // The root is cast separately from the child and must itself be an AggregationView, or the
    // cast throws.
    return new BizLiveAggregationViewBinding((AggregationView) rootView, aggregationEntryView);
  }
}
