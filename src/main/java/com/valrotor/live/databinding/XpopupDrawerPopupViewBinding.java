/*
 * Binds the drawer popup layout: a PopupDrawerLayout root, a drawerContentContainer frame, and a
 * drawerLayout field found by ID. inflate builds and optionally attaches the tree, then bind looks
 * up both views in order and throws naming the first one absent. Because findViewById also checks
 * the root itself, drawerLayout can be the same object as the root when the root carries that ID.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uq.uilib.popup.widget.PopupDrawerLayout;
import com.valrotor.live.R;

public final class XpopupDrawerPopupViewBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as PopupDrawerLayout through the cast in bind.
   */
  @NonNull
  private final PopupDrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerContentContainer;

  @NonNull
  public final PopupDrawerLayout drawerLayout;

  private XpopupDrawerPopupViewBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull FrameLayout drawerContentContainer, @NonNull PopupDrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerContentContainer = drawerContentContainer;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent layout params, and addView attaches only on request.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout._xpopup_drawer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // drawerContentContainer is checked before drawerLayout. If both are missing, only
    // "drawerContentContainer" is reported.
    missingId: {
      missingId = "drawerContentContainer";
      FrameLayout drawerContentContainer = (FrameLayout) rootView.findViewById(R.id.drawerContentContainer);
      if (drawerContentContainer == null) {
        break missingId;
      }

      missingId = "drawerLayout";
      // Besides searching descendants, the lookup matches the root view itself if its ID is
      // drawerLayout.
      PopupDrawerLayout drawerLayout = (PopupDrawerLayout) rootView.findViewById(R.id.drawerLayout);
      if (drawerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a PopupDrawerLayout.
      return new XpopupDrawerPopupViewBinding((PopupDrawerLayout) rootView,
          drawerContentContainer, drawerLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
