/*
 * Binds home_tab_text, whose root is itself a TextView, and checks that a view with ID
 * tv_hometab_text exists at or under that root before returning the binding.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class HomeTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHometabText;

  private HomeTabTextBinding(@NonNull TextView rootView, @NonNull TextView tvHometabText) {
    this.rootView = rootView;
    this.tvHometabText = tvHometabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabTextBinding bind(@NonNull View rootView) {
    // When the root is a TextView, as the cast below requires, findViewById can match only the
    // root itself. The lookup then succeeds only if the root carries that ID, and tvHometabText
    // and getRoot() are the same view.
    TextView tvHometabText = rootView.findViewById(R.id.tv_hometab_text);
    if (tvHometabText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvHometabText"));
    }

    return new HomeTabTextBinding((TextView) rootView, tvHometabText);
  }
}
