/*
 * Holds the home banner item's card and image views. inflate creates the view tree from the layout
 * resource and delegates to bind, which resolves both views by ID and wraps them with the root
 * card. Each field is final and is set only in bind.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemHomeBannarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBannar;

  @NonNull
  public final NetworkImageView ivBannar;

  private BizLiveItemHomeBannarBinding(@NonNull CardView rootView, @NonNull CardView cvBannar,
      @NonNull NetworkImageView ivBannar) {
    this.rootView = rootView;
    this.cvBannar = cvBannar;
    this.ivBannar = ivBannar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemHomeBannarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemHomeBannarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_item_home_bannar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemHomeBannarBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "cvBannar";
      // Lookups run in field order, so when both views are absent the exception names cvBannar,
      // the first check, not ivBannar.
      CardView cvBannar = rootView.findViewById(R.id.cv_bannar);
      if (cvBannar == null) {
        break missingId;
      }

      missingId = "ivBannar";
      NetworkImageView ivBannar = rootView.findViewById(R.id.iv_bannar);
      if (ivBannar == null) {
        break missingId;
      }

      // rootView must be a CardView here; a root of any other type makes this cast throw
      // ClassCastException.
      return new BizLiveItemHomeBannarBinding((CardView) rootView, cvBannar, ivBannar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
