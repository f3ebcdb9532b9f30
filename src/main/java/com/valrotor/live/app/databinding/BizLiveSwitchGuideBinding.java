/*
 * Binds the biz_live_switch_guide layout into a caller-supplied parent and keeps a typed reference
 * to its QuLottieAnimationView. Unlike the other bindings here, inflate always attaches the layout
 * to the parent and then binds the parent itself. As a result, getRoot returns that parent rather
 * than a view the layout created.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.app.R;

public final class BizLiveSwitchGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView lottieSwitchGudie;

  private BizLiveSwitchGuideBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView lottieSwitchGudie) {
    this.rootView = rootView;
    this.lottieSwitchGudie = lottieSwitchGudie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent. That is why bind is given
    // parent and finds the animation view among its descendants.
    inflater.inflate(R.layout.biz_live_switch_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveSwitchGuideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "lottieSwitchGudie";
      QuLottieAnimationView lottieSwitchGudie = rootView.findViewById(R.id.lottie_switch_gudie);
      if (lottieSwitchGudie == null) {
        break missingId;
      }

      // No cast is made here, so any View that contains a QuLottieAnimationView with ID
      // lottie_switch_gudie can be bound.
      return new BizLiveSwitchGuideBinding(rootView, lottieSwitchGudie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
