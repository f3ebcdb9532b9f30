/*
 * Gives typed access to the root LinearLayout of pop_follow_tip, which carries no bound child
 * views. Inflation uses the parent only for layout parameters and attaches on request. bind then
 * checks the view for null and casts it.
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

public final class PopFollowTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopFollowTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_follow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fixes the layout's top element as a LinearLayout, and any other root type throws
    // ClassCastException. getRoot later returns this same object.
    return new PopFollowTipBinding((LinearLayout) rootView);
  }
}
