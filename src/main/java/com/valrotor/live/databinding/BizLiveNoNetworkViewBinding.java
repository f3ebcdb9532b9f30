/*
 * Typed binding for the biz_live_no_network_view layout: a RelativeLayout root, a nested
 * RelativeLayout with id no_network_view and a TextView with id no_network_view_tv. bind checks
 * the two children in turn and builds the binding only when both exist.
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

public final class BizLiveNoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noNetworkView;

  @NonNull
  public final TextView noNetworkViewTv;

  private BizLiveNoNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noNetworkView, @NonNull TextView noNetworkViewTv) {
    this.rootView = rootView;
    this.noNetworkView = noNetworkView;
    this.noNetworkViewTv = noNetworkViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; layout params still come from parent when one is given, and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.biz_live_no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNoNetworkViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in field order and missingId is reassigned before each, so the first absent
    // view decides the message: if both are missing it names noNetworkView, because the break
    // happens before the second lookup runs.
    missingId: {
      missingId = "noNetworkView";
      RelativeLayout noNetworkView = (RelativeLayout) rootView.findViewById(R.id.no_network_view);
      if (noNetworkView == null) {
        break missingId;
      }

      missingId = "noNetworkViewTv";
      TextView noNetworkViewTv = (TextView) rootView.findViewById(R.id.no_network_view_tv);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      return new BizLiveNoNetworkViewBinding((RelativeLayout) rootView, noNetworkView,
          noNetworkViewTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
