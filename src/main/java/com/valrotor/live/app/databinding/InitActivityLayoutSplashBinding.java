/*
 * Binds a layout that consists only of a SplashView root. inflate builds the view without
 * attaching it, adds it to parent when asked, and hands it to bind, which rejects null and casts
 * it.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;
import com.valrotor.live.splash.SplashView;

public final class InitActivityLayoutSplashBinding implements ViewBinding {
  @NonNull
  private final SplashView rootView;

  private InitActivityLayoutSplashBinding(@NonNull SplashView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SplashView getRoot() {
    return rootView;
  }

  @NonNull
  public static InitActivityLayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitActivityLayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_activity_layout_splash, parent, false);
    // The inflater never attaches the view, so only this flag decides it. Passing true with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitActivityLayoutSplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of any type other than SplashView throws ClassCastException here.
    return new InitActivityLayoutSplashBinding((SplashView) rootView);
  }
}
