/*
 * Wraps one inflated sign item row, exposing its image and two text views as final fields under a
 * LinearLayout root. Both inflate overloads end in bind, which can also be called on a row already
 * inflated elsewhere; bind looks up each child once and the fields never change afterwards.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

/** Concrete Binding for biz_live_task_sign_item.xml */
public final class BizLiveTaskSignItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSign;

  public final TextView tvSign;

  public final TextView tvSignCoinCnt;

  private BizLiveTaskSignItemBinding(LinearLayout rootView, ImageView ivSign, TextView tvSign,
      TextView tvSignCoinCnt) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.tvSign = tvSign;
    this.tvSignCoinCnt = tvSignCoinCnt;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTaskSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTaskSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root's layout params are resolved against parent without
    // adding it; addView below then attaches the layout root itself, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_task_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTaskSignItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Any failed lookup breaks out with missingId naming that view, so the throw reports the first
    // absent one: ivSign found but tvSign not gives a message ending in tvSign.
    missingId: {
      missingId = "ivSign";
      ImageView ivSign = rootView.findViewById(R.id.ivSign);
      if (ivSign == null) {
        break missingId;
      }

      missingId = "tvSign";
      TextView tvSign = rootView.findViewById(R.id.tvSign);
      if (tvSign == null) {
        break missingId;
      }

      missingId = "tvSignCoinCnt";
      TextView tvSignCoinCnt = rootView.findViewById(R.id.tvSignCoinCnt);
      if (tvSignCoinCnt == null) {
        break missingId;
      }

      return new BizLiveTaskSignItemBinding((LinearLayout) rootView, ivSign, tvSign,
          tvSignCoinCnt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
