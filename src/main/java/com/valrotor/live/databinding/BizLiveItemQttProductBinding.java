/*
 * Wraps the R.layout.biz_live_item_qtt_product layout so its views are reached through fields.
 * inflate builds the view tree and hands the root to bind. bind looks up four child views by id
 * and stores them, with the RelativeLayout root, in final fields. Callers then fill in the image,
 * play icon and text through those fields instead of searching the tree again. bind either returns
 * a binding with every field set or throws, so no field is ever null.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemQttProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView ivProduct;

  @NonNull
  public final ImageView ivProductPlay;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final RelativeLayout viewProduct;

  private BizLiveItemQttProductBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView ivProduct, @NonNull ImageView ivProductPlay,
      @NonNull TextView tvProduct, @NonNull RelativeLayout viewProduct) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivProductPlay = ivProductPlay;
    this.tvProduct = tvProduct;
    this.viewProduct = viewProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemQttProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemQttProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so a given parent only supplies layout
    // params. Attaching through the inflater would return the parent instead of the layout root,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.biz_live_item_qtt_product, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemQttProductBinding bind(@NonNull View rootView) {
    String missingId;
    // A lookup that returns null records the field name and breaks out of this labelled block,
    // skipping the constructor. The first missing view in this order is the one reported: if both
    // tvProduct and viewProduct are absent, the message names tvProduct.
    missingId: {
      NetworkImageView ivProduct = (NetworkImageView) rootView.findViewById(R.id.ivProduct);
      if (ivProduct == null) {
        missingId = "ivProduct";
        break missingId;
      }

      ImageView ivProductPlay = (ImageView) rootView.findViewById(R.id.ivProductPlay);
      if (ivProductPlay == null) {
        missingId = "ivProductPlay";
        break missingId;
      }

      TextView tvProduct = (TextView) rootView.findViewById(R.id.tvProduct);
      if (tvProduct == null) {
        missingId = "tvProduct";
        break missingId;
      }

      RelativeLayout viewProduct = (RelativeLayout) rootView.findViewById(R.id.viewProduct);
      if (viewProduct == null) {
        missingId = "viewProduct";
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view with another root type fails with
      // ClassCastException.
      return new BizLiveItemQttProductBinding((RelativeLayout) rootView, ivProduct, ivProductPlay,
          tvProduct, viewProduct);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
