/*
 * Binds the loading layout, a ConstraintLayout holding one animation view. inflate loads the
 * layout without attaching it, adds it to the parent only on request, then passes the root to
 * bind. bind finds the animation view by id and throws if it is absent, naming lottieLoading.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.base.R;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

public final class BizLiveLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuLottieAnimationView lottieLoading;

  private BizLiveLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuLottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.biz_live_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "lottieLoading";
      QuLottieAnimationView lottieLoading = rootView.findViewById(R.id.lottie_loading);
      if (lottieLoading == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded, and the cast requires the root to be a
      // ConstraintLayout.
      return new BizLiveLoadingBinding((ConstraintLayout) rootView, lottieLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
