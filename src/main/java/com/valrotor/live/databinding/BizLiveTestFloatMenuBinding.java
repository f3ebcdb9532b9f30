/*
 * Binds the float menu layout, which has no child fields, to the container it is inflated into;
 * the parent itself serves as the binding's root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.live.R;

/** Concrete Binding for biz_live_test_float_menu.xml */
public final class BizLiveTestFloatMenuBinding implements ViewBinding {
  private final View rootView;

  private BizLiveTestFloatMenuBinding(View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTestFloatMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so bind receives parent
    // and getRoot returns it rather than a new view.
    inflater.inflate(R.layout.biz_live_test_float_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveTestFloatMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLiveTestFloatMenuBinding(rootView);
  }
}
