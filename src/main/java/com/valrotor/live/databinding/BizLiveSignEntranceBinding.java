/*
 * Binds the Lottie animation view of an entry layout merged into a caller's parent. inflate
 * requires a parent, attaches the layout's views to it and binds the parent. bind throws if no
 * view with the lottieSign id exists beneath it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveSignEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView lottieSign;

  private BizLiveSignEntranceBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView lottieSign) {
    this.rootView = rootView;
    this.lottieSign = lottieSign;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSignEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views join parent directly, calling inflate twice on the same parent adds a
    // second set, and findViewById in bind may return the earlier one.
    inflater.inflate(R.layout.biz_live_sign_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveSignEntranceBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    missingId: {
      missingId = "lottieSign";
      QuLottieAnimationView lottieSign = rootView.findViewById(R.id.lottieSign);
      if (lottieSign == null) {
        break missingId;
      }

      return new BizLiveSignEntranceBinding(rootView, lottieSign);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
