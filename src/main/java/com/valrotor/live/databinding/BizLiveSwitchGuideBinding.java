/*
 * Binds R.layout.biz_live_switch_guide, inflated directly into a caller-supplied parent, to its
 * single animation view. Only one inflate overload exists, and the binding's root is that parent.
 * bind then looks up R.id.lottie_switch_gudie under the parent and throws a NullPointerException
 * if it is absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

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

  /**
   * Requires a parent because the two-argument LayoutInflater call adds the inflated views to it;
   * bind is then run on the parent, so getRoot returns the parent and not a separate inflated
   * root.
   */
  @NonNull
  public static BizLiveSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException naming "parent" instead of letting inflation fail
    // later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_switch_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveSwitchGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "lottieSwitchGudie";
      QuLottieAnimationView lottieSwitchGudie = rootView.findViewById(R.id.lottie_switch_gudie);
      if (lottieSwitchGudie == null) {
        break missingId;
      }

      // No cast is applied, so any View class is accepted as the root.
      return new BizLiveSwitchGuideBinding(rootView, lottieSwitchGudie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
