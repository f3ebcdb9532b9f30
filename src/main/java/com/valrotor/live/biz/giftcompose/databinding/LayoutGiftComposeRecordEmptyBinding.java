/*
 * Wraps the record empty layout, which exposes no child views and only its FrameLayout root. Each
 * inflate path leads to bind, which checks that the root is not null and casts it.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutGiftComposeRecordEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached to anything.
   */
  @NonNull
  public static LayoutGiftComposeRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Root layout params come from the parent when one is given, but attaching happens through the
   * explicit addView, so attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static LayoutGiftComposeRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeRecordEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation here; a root that is not
    // a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGiftComposeRecordEmptyBinding((FrameLayout) rootView);
  }
}
