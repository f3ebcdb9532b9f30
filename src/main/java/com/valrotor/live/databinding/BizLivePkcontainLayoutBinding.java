/*
 * Wraps a layout whose root view is itself a PKContainLayout and exposes only that root. Both
 * inflate overloads end in bind. Bind looks up no children: it rejects a null view and casts the
 * rest.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.live.R;

public final class BizLivePkcontainLayoutBinding implements ViewBinding {
  private final PKContainLayout rootView;

  private BizLivePkcontainLayoutBinding(PKContainLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public PKContainLayout getRoot() {
    return rootView;
  }

  public static BizLivePkcontainLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLivePkcontainLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_pkcontain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLivePkcontainLayoutBinding bind(View rootView) {
    // Casting null never throws, so without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new BizLivePkcontainLayoutBinding((PKContainLayout) rootView);
  }
}
