/*
 * Wraps the rule layout: a FrameLayout root holding a single LargeImageView. inflate builds the
 * tree from the resource and passes it to bind, which checks for the image view and stores both
 * references.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.ui.widget.largeimg.LargeImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LargeImageView ivRule;

  private LayoutGiftComposeRuleBinding(@NonNull FrameLayout rootView,
      @NonNull LargeImageView ivRule) {
    this.rootView = rootView;
    this.ivRule = ivRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftComposeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching is done separately.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_gift_compose_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeRuleBinding bind(@NonNull View rootView) {
    // A layout without ivRule fails here with an error naming the id, instead of handing out a
    // binding that holds null.
    LargeImageView ivRule = rootView.findViewById(R.id.ivRule);
    if (ivRule == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivRule"));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new LayoutGiftComposeRuleBinding((FrameLayout) rootView, ivRule);
  }
}
