/*
 * Binds the layout_effect resource, a LinearLayout whose one exposed child is the select_group_0
 * radio button. inflate builds the tree and bind fetches that button, throwing if it is absent.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class LayoutEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton selectGroup0;

  private LayoutEffectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton selectGroup0) {
    this.rootView = rootView;
    this.selectGroup0 = selectGroup0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; it is added to parent afterwards only when asked, and a
    // null parent then fails in addView.
    View root = inflater.inflate(R.layout.layout_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectBinding bind(@NonNull View rootView) {
    // The lookup is held as a plain View, so the RadioButton cast happens only after the null
    // check. A view of another class then throws ClassCastException in the constructor call, not
    // NullPointerException.
    View selectGroup0 = rootView.findViewById(R.id.select_group_0);
    if (selectGroup0 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("selectGroup0"));
    }

    return new LayoutEffectBinding((LinearLayout) rootView, (RadioButton) selectGroup0);
  }
}
