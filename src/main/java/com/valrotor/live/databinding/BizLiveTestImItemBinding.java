/*
 * Wraps a layout whose root is a single TextView; the binding holds just that view, with no child
 * lookups.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

/** Concrete Binding for biz_live_test_im_item.xml */
public final class BizLiveTestImItemBinding implements ViewBinding {
  private final TextView rootView;

  private BizLiveTestImItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTestImItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTestImItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the TextView itself; when attachToParent is true it
    // is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.biz_live_test_im_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTestImItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView, otherwise ClassCastException is thrown.
    return new BizLiveTestImItemBinding((TextView) rootView);
  }
}
