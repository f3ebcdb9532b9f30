/*
 * Binds the host exception tip layout, whose root is a single TextView, and also exposes
 * tvHostExceptionTips found by ID. A TextView has no children, so the lookup can only succeed when
 * the root itself carries that ID, and both fields then point to the same view. inflate creates
 * the view, optionally attaches it, and passes it to bind.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class ViewHostExceptionTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHostExceptionTips;

  private ViewHostExceptionTipBinding(@NonNull TextView rootView,
      @NonNull TextView tvHostExceptionTips) {
    this.rootView = rootView;
    this.tvHostExceptionTips = tvHostExceptionTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHostExceptionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHostExceptionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView does the attaching when requested. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_host_exception_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHostExceptionTipBinding bind(@NonNull View rootView) {
    // Names the view currently being looked up, so the throw below can report it.
    String missingId;
    missingId: {
      missingId = "tvHostExceptionTips";
      // findViewById also matches the view it is called on, which is how this lookup succeeds on a
      // childless TextView root.
      TextView tvHostExceptionTips = (TextView) rootView.findViewById(R.id.tvHostExceptionTips);
      if (tvHostExceptionTips == null) {
        break missingId;
      }

      return new ViewHostExceptionTipBinding((TextView) rootView, tvHostExceptionTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
