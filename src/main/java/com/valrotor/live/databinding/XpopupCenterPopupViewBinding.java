/*
 * Binds the center popup layout, exposing its FrameLayout root and a FrameLayout looked up as
 * centerPopupContainer. inflate creates and optionally attaches the tree, then bind verifies the
 * container and casts the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class XpopupCenterPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById also checks the root view, so this field may be the same object as rootView when
   * the root carries this ID.
   */
  @NonNull
  public final FrameLayout centerPopupContainer;

  private XpopupCenterPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout centerPopupContainer) {
    this.rootView = rootView;
    this.centerPopupContainer = centerPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupCenterPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupCenterPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params, and attaching is done only by addView
    // below. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout._xpopup_center_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupCenterPopupViewBinding bind(@NonNull View rootView) {
    String missingId;
    // If the container is missing, control skips the return and the throw names
    // "centerPopupContainer".
    missingId: {
      missingId = "centerPopupContainer";
      FrameLayout centerPopupContainer = (FrameLayout) rootView.findViewById(R.id.centerPopupContainer);
      if (centerPopupContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new XpopupCenterPopupViewBinding((FrameLayout) rootView, centerPopupContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
