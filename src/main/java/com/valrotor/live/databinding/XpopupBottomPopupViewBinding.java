/*
 * Binds the bottom popup layout, whose SmartDragLayout root is exposed through getRoot and
 * bottomPopupContainer is found by ID. inflate builds and optionally attaches the view before bind
 * checks that the container exists and casts the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uq.uilib.popup.widget.SmartDragLayout;
import com.valrotor.live.R;

public final class XpopupBottomPopupViewBinding implements ViewBinding {
  @NonNull
  private final SmartDragLayout rootView;

  /**
   * findViewById also tests the root itself, so this can be the same object as rootView if the
   * root has this ID.
   */
  @NonNull
  public final SmartDragLayout bottomPopupContainer;

  private XpopupBottomPopupViewBinding(@NonNull SmartDragLayout rootView,
      @NonNull SmartDragLayout bottomPopupContainer) {
    this.rootView = rootView;
    this.bottomPopupContainer = bottomPopupContainer;
  }

  @Override
  @NonNull
  public SmartDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params while attachment waits for addView, which
    // runs only when requested. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout._xpopup_bottom_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomPopupViewBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup jumps past the return, and the throw reports "Missing required view with ID:
    // bottomPopupContainer".
    missingId: {
      missingId = "bottomPopupContainer";
      SmartDragLayout bottomPopupContainer = (SmartDragLayout) rootView.findViewById(R.id.bottomPopupContainer);
      if (bottomPopupContainer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a SmartDragLayout, or it throws
      // ClassCastException.
      return new XpopupBottomPopupViewBinding((SmartDragLayout) rootView,
          bottomPopupContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
