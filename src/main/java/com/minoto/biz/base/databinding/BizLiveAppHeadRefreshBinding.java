/*
 * Wraps the refresh header layout and its single animation view for typed access. inflate loads
 * the layout straight into the given parent. bind then looks the animation view up under that
 * parent and fails at once if it is absent.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.base.R;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

public final class BizLiveAppHeadRefreshBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView loadingHeadView;

  private BizLiveAppHeadRefreshBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView loadingHeadView) {
    this.rootView = rootView;
    this.loadingHeadView = loadingHeadView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppHeadRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and then used as the binding's root.
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_app_head_refresh, parent);
    // Binds the parent rather than a new child view, so getRoot returns the container that was
    // passed in.
    return bind(parent);
  }

  @NonNull
  public static BizLiveAppHeadRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "loadingHeadView";
      QuLottieAnimationView loadingHeadView = rootView.findViewById(R.id.loading_head_view);
      if (loadingHeadView == null) {
        break missingId;
      }

      return new BizLiveAppHeadRefreshBinding(rootView, loadingHeadView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
