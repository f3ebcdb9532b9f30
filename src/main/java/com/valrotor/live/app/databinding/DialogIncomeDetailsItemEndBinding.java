/*
 * Wraps a layout made of a single TextView root with no child views to resolve; inflate and bind
 * both return a binding that exposes that TextView through getRoot.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DialogIncomeDetailsItemEndBinding implements ViewBinding {
  private final TextView rootView;

  private DialogIncomeDetailsItemEndBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static DialogIncomeDetailsItemEndBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogIncomeDetailsItemEndBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_income_details_item_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException with the message rootView; a root that is not a
   * TextView fails the cast with ClassCastException.
   */
  public static DialogIncomeDetailsItemEndBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogIncomeDetailsItemEndBinding((TextView) rootView);
  }
}
