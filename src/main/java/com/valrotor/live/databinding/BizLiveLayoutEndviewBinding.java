/*
 * Wraps the biz_live_layout_endview layout, whose root is a LiveOverView, and one child of the
 * same type looked up by ID. The inflate methods build the tree and delegate to bind, which throws
 * if that child cannot be found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.bar.LiveOverView;
import com.valrotor.live.R;

public final class BizLiveLayoutEndviewBinding implements ViewBinding {
  @NonNull
  private final LiveOverView rootView;

  @NonNull
  public final LiveOverView sampleClearRootLayout;

  private BizLiveLayoutEndviewBinding(@NonNull LiveOverView rootView,
      @NonNull LiveOverView sampleClearRootLayout) {
    this.rootView = rootView;
    this.sampleClearRootLayout = sampleClearRootLayout;
  }

  @Override
  @NonNull
  public LiveOverView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutEndviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutEndviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_endview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutEndviewBinding bind(@NonNull View rootView) {
    // findViewById also tests the root itself, so if the root carries sample_clear_root_layout,
    // this field and getRoot return the same view.
    LiveOverView sampleClearRootLayout = rootView.findViewById(R.id.sample_clear_root_layout);
    if (sampleClearRootLayout == null) {
      // With a single lookup there is no label block; the name is reported directly.
      throw new NullPointerException("Missing required view with ID: ".concat("sampleClearRootLayout"));
    }

    // Fails with ClassCastException if rootView is not a LiveOverView.
    return new BizLiveLayoutEndviewBinding((LiveOverView) rootView, sampleClearRootLayout);
  }
}
