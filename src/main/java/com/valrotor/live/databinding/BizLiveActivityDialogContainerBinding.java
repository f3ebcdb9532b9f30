/*
 * Binds the biz_live_activity_dialog_container layout, whose ConstraintLayout root holds one
 * required child ConstraintLayout named container. Both inflate overloads go through bind, which
 * throws NullPointerException when the container id is not found under the root.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.live.R;

public final class BizLiveActivityDialogContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  private BizLiveActivityDialogContainerBinding(ConstraintLayout rootView,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveActivityDialogContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveActivityDialogContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_activity_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveActivityDialogContainerBinding bind(View rootView) {
    // With a single view to check, bind throws directly instead of tracking a missing-view name in
    // a labeled block; the message names the field, container.
    ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("container"));
    }

    // The root is cast to ConstraintLayout, so a root of another type fails here even when the
    // child is present.
    return new BizLiveActivityDialogContainerBinding((ConstraintLayout) rootView, container);
  }
}
