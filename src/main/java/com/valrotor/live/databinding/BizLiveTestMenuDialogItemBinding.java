/*
 * Wraps a menu item layout whose root is one TextView, so the binding has no child fields and bind
 * only checks for null and casts.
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

/** Concrete Binding for biz_live_test_menu_dialog_item.xml */
public final class BizLiveTestMenuDialogItemBinding implements ViewBinding {
  private final TextView rootView;

  private BizLiveTestMenuDialogItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTestMenuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTestMenuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the TextView itself is returned to bind; with attachToParent true it is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.biz_live_test_menu_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTestMenuDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView, otherwise ClassCastException is thrown.
    return new BizLiveTestMenuDialogItemBinding((TextView) rootView);
  }
}
