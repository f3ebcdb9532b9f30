/*
 * Binds the position popup layout, exposing its RelativeLayout root and a RelativeLayout found as
 * popupContainer. inflate creates the tree and optionally attaches it, then bind checks that the
 * container exists and casts the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class XpopupPositionPopupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById also matches the root itself, so this can be the same object as rootView if the
   * root has this ID.
   */
  @NonNull
  public final RelativeLayout popupContainer;

  private XpopupPositionPopupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout popupContainer) {
    this.rootView = rootView;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lends its layout params, and attaching is done only through
    // addView. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout._xpopup_position_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPositionPopupViewBinding bind(@NonNull View rootView) {
    String missingId;
    // A missing container breaks out to the throw, which reports "popupContainer".
    missingId: {
      missingId = "popupContainer";
      RelativeLayout popupContainer = (RelativeLayout) rootView.findViewById(R.id.popupContainer);
      if (popupContainer == null) {
        break missingId;
      }

      // ClassCastException results if the root passed to bind is not a RelativeLayout.
      return new XpopupPositionPopupViewBinding((RelativeLayout) rootView, popupContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
