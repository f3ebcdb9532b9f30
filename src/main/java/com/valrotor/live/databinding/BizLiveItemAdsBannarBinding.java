/*
 * Binds the biz_live_item_ads_bannar layout, whose root is a CardView, and exposes the CardView
 * cvBannar and the NetworkImageView ivBannar as fields. inflate creates the tree and attaches it
 * only when asked. bind looks both views up by ID and throws NullPointerException with the missing
 * field name if either is absent.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemAdsBannarBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Separate from the private rootView field: bind fills it by looking up cv_bannar, and
   * findViewById returns the root itself if the root carries that ID.
   */
  public final CardView cvBannar;

  public final NetworkImageView ivBannar;

  private BizLiveItemAdsBannarBinding(CardView rootView, CardView cvBannar,
      NetworkImageView ivBannar) {
    this.rootView = rootView;
    this.cvBannar = cvBannar;
    this.ivBannar = ivBannar;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BizLiveItemAdsBannarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveItemAdsBannarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters; with attachToParent true it must also be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.biz_live_item_ads_bannar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveItemAdsBannarBinding bind(View rootView) {
    // Each lookup records the binding field name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cv_bannar;
      missingId = "cvBannar";
      CardView cvBannar = rootView.findViewById(id);
      if (cvBannar == null) {
        break missingId;
      }

      id = R.id.iv_bannar;
      missingId = "ivBannar";
      NetworkImageView ivBannar = rootView.findViewById(id);
      if (ivBannar == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root to be a CardView.
      return new BizLiveItemAdsBannarBinding((CardView) rootView, cvBannar, ivBannar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
