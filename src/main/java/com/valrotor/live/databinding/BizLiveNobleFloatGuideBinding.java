/*
 * Binds the biz_live_noble_float_guide layout, which is inflated straight into a caller-supplied
 * container; that container, not a view created from the layout, becomes the binding's root. bind
 * then finds the two ImageViews, ivNomoreTips and ivTipsContent, beneath it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveNobleFloatGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNomoreTips;

  @NonNull
  public final ImageView ivTipsContent;

  private BizLiveNobleFloatGuideBinding(@NonNull View rootView, @NonNull ImageView ivNomoreTips,
      @NonNull ImageView ivTipsContent) {
    this.rootView = rootView;
    this.ivNomoreTips = ivNomoreTips;
    this.ivTipsContent = ivTipsContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleFloatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is added to it directly; a null parent throws
    // NullPointerException with message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_noble_float_guide, parent);
    // bind receives parent, not the inflated view, so getRoot returns the container and the
    // lookups search everything under it.
    return bind(parent);
  }

  @NonNull
  public static BizLiveNobleFloatGuideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivNomoreTips";
      ImageView ivNomoreTips = (ImageView) rootView.findViewById(R.id.ivNomoreTips);
      if (ivNomoreTips == null) {
        break missingId;
      }

      missingId = "ivTipsContent";
      ImageView ivTipsContent = (ImageView) rootView.findViewById(R.id.ivTipsContent);
      if (ivTipsContent == null) {
        break missingId;
      }

      return new BizLiveNobleFloatGuideBinding(rootView, ivNomoreTips, ivTipsContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
