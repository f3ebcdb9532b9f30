/*
 * Wraps the battle_dlg_fragment layout: a FrameLayout root holding one required FrameLayout child,
 * which bind finds by ID and keeps as pkFlDlgContain. Both inflate overloads inflate the layout
 * and pass its root to bind.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.app.R;

public final class BattleDlgFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pkFlDlgContain;

  private BattleDlgFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pkFlDlgContain) {
    this.rootView = rootView;
    this.pkFlDlgContain = pkFlDlgContain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleDlgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleDlgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root comes back, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.battle_dlg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleDlgFragmentBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block, so a missing view throws at once with the
    // field name.
    FrameLayout pkFlDlgContain = rootView.findViewById(R.id.pk_fl_dlg_contain);
    if (pkFlDlgContain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pkFlDlgContain"));
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new BattleDlgFragmentBinding((FrameLayout) rootView, pkFlDlgContain);
  }
}
