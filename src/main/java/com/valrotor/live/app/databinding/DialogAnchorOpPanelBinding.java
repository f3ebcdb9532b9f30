/*
 * Wraps a layout whose root view is itself an AnchorOpPanelView and holds no child references;
 * inflate and bind both yield a binding that exposes only that root.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.bar.anchor.AnchorOpPanelView;
import com.valrotor.live.app.R;

public final class DialogAnchorOpPanelBinding implements ViewBinding {
  private final AnchorOpPanelView rootView;

  private DialogAnchorOpPanelBinding(AnchorOpPanelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public AnchorOpPanelView getRoot() {
    return rootView;
  }

  public static DialogAnchorOpPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAnchorOpPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anchor_op_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are an explicit null test, which throws a
   * NullPointerException with the message rootView, and the cast, which throws ClassCastException
   * for any other root type.
   */
  public static DialogAnchorOpPanelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAnchorOpPanelBinding((AnchorOpPanelView) rootView);
  }
}
