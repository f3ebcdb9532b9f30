/*
 * Binds the layout_super_ugc_water_mark resource, whose whole tree is a single ImageView root.
 * inflate creates it and bind checks it for null and casts it.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class LayoutSuperUgcWaterMarkBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutSuperUgcWaterMarkBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperUgcWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperUgcWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_super_ugc_water_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperUgcWaterMarkBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime; this check throws with the parameter's name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given is not an ImageView, for example when binding a
    // view from another layout.
    return new LayoutSuperUgcWaterMarkBinding((ImageView) rootView);
  }
}
