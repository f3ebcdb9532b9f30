/*
 * Wraps the record loading layout, which exposes only its LinearLayout root and no child views.
 * Inflation always passes through bind, which rejects a null root and casts it.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRecordLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGiftComposeRecordLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent.
   */
  @NonNull
  public static LayoutGiftComposeRecordLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching is a separate
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutGiftComposeRecordLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_record_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeRecordLoadingBinding bind(@NonNull View rootView) {
    // This null check is the only test bind makes; a root that is not a LinearLayout fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGiftComposeRecordLoadingBinding((LinearLayout) rootView);
  }
}
