/*
 * Binds the small "more" popup: two text views found by R.id.tvRecord and R.id.tvRule under a
 * FrameLayout root. inflate creates the root detached, optionally adds it to a parent and passes
 * it to bind. bind checks both ids in that order and throws at the first one missing.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.biz.giftcompose.R;

/**
 * A view binding for the {@link android.widget.FrameLayout} {@link R.layout#layout_gift_compose_more_popup}.
 */
public final class LayoutGiftComposeMorePopupBinding implements ViewBinding {
  /**
   * A FrameLayout, so the view handed to bind must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  private LayoutGiftComposeMorePopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRecord, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftComposeMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the popup root is returned. A null parent combined with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_gift_compose_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeMorePopupBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      TextView tvRecord = (TextView) rootView.findViewById(R.id.tvRecord);
      if (tvRecord == null) {
        missingId = "tvRecord";
        break missingView;
      }

      TextView tvRule = (TextView) rootView.findViewById(R.id.tvRule);
      if (tvRule == null) {
        missingId = "tvRule";
        break missingView;
      }

      // Both children were found, so the root cast is the only step left that can fail.
      return new LayoutGiftComposeMorePopupBinding((FrameLayout) rootView, tvRecord, tvRule);
    }
    // Reached only after a break; it reports tvRecord first if both ids are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
