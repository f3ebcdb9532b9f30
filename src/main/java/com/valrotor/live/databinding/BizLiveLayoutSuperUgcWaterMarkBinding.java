/*
 * Wraps a layout whose only content is an ImageView root, so the binding exposes nothing but
 * getRoot. Both inflate overloads end in bind, which null-checks and casts the view without
 * looking up any children.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveLayoutSuperUgcWaterMarkBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BizLiveLayoutSuperUgcWaterMarkBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutSuperUgcWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutSuperUgcWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, the view is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.biz_live_layout_super_ugc_water_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutSuperUgcWaterMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new BizLiveLayoutSuperUgcWaterMarkBinding((ImageView) rootView);
  }
}
