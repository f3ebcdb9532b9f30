/*
 * Binds the biz_live_loading layout, whose ConstraintLayout root holds one QuLottieAnimationView
 * found by the lottie_loading id. The inflate overloads create the layout unattached, add it to
 * parent if asked, and pass its root to bind. bind returns the binding, or throws a
 * NullPointerException naming lottieLoading if the view is missing.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final QuLottieAnimationView lottieLoading;

  private BizLiveLoadingBinding(ConstraintLayout rootView, QuLottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_loading, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLoadingBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.lottie_loading;
      missingId = "lottieLoading";
      QuLottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even though the lookup succeeded.
      return new BizLiveLoadingBinding((ConstraintLayout) rootView, lottieLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
