/*
 * Binds the popup menu window layout, exposing only its LinearLayout root. No child views are
 * looked up, so bind does nothing but check and cast the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class PopupMenuWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupMenuWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent-based layout params, and attaching is left to addView
    // only when requested. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_menu_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuWindowBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView", and a root that is not a LinearLayout fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupMenuWindowBinding((LinearLayout) rootView);
  }
}
