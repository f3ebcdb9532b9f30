/*
 * Wraps a layout whose root LinearLayout is the only view exposed. inflate and bind work as in the
 * other bindings, except that bind looks up no children.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.app.R;

public final class ActivityHuaweipushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHuaweipushBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuaweipushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuaweipushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huaweipush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuaweipushBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null root. Without it,
    // the cast below would accept null and build an instance whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ActivityHuaweipushBinding((LinearLayout) rootView);
  }
}
