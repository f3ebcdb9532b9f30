/*
 * Binds the layout_live_anchor_bottom resource, whose root is itself a LiveAnchorBottomPanelView
 * with no child views exposed. inflate creates it and bind only checks and casts the root.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.biz.bar.anchor.LiveAnchorBottomPanelView;
import com.valrotor.live.app.R;

public final class LayoutLiveAnchorBottomBinding implements ViewBinding {
  @NonNull
  private final LiveAnchorBottomPanelView rootView;

  private LayoutLiveAnchorBottomBinding(@NonNull LiveAnchorBottomPanelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveAnchorBottomPanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnchorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAnchorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine when not attaching, but attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.layout_live_anchor_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAnchorBottomBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LiveAnchorBottomPanelView.
    return new LayoutLiveAnchorBottomBinding((LiveAnchorBottomPanelView) rootView);
  }
}
