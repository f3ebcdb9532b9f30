/*
 * Binds the layout_prettify_guide resource, a FrameLayout root with no child views exposed.
 * inflate builds it and bind checks the root for null and casts it.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class LayoutPrettifyGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPrettifyGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrettifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrettifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added afterwards only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_prettify_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrettifyGuideBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this guard reports a null argument by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    return new LayoutPrettifyGuideBinding((FrameLayout) rootView);
  }
}
