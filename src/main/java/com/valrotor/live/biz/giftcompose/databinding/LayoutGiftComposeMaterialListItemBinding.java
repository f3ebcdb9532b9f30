/*
 * Binds one material row, a gift image with name and count text, under a LinearLayout root.
 * inflate creates the row detached, optionally adds it to a parent and then calls bind. bind finds
 * the three children by id in order and throws at the first that is missing.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

/**
 * A view binding for the {@link android.widget.LinearLayout} {@link R.layout#layout_gift_compose_material_list_item}.
 */
public final class LayoutGiftComposeMaterialListItemBinding implements ViewBinding {
  /**
   * A LinearLayout, so bind casts the given root and throws ClassCastException for any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private LayoutGiftComposeMaterialListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftComposeMaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeMaterialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the row root is returned. A non-null parent still supplies layout
    // params, and attaching happens only through addView.
    View root = inflater.inflate(R.layout.layout_gift_compose_material_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeMaterialListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that finds nothing breaks out with its id recorded. Falling through means all
    // three views exist.
    missingView: {
      NetworkImageView ivGift = (NetworkImageView) rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        missingId = "ivGift";
        break missingView;
      }

      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        missingId = "tvName";
        break missingView;
      }

      TextView tvNum = (TextView) rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingView;
      }

      return new LayoutGiftComposeMaterialListItemBinding((LinearLayout) rootView, ivGift, tvName,
          tvNum);
    }
    // Only a break leads here. For example, a row layout without R.id.tvNum produces "Missing
    // required view with ID: tvNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
