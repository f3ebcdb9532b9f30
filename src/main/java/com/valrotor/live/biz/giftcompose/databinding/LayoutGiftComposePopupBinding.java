/*
 * Binds the main gift composition popup under a BLLinearLayout root. It covers the choice and
 * quantity widgets, a title FrameLayout, three NetworkImageViews, two BLLinearLayouts, a
 * MultipleStatusLayout and a title text. inflate creates the root detached, optionally adds it to
 * a parent and passes it to bind. bind looks up all ten children by id in a fixed order and throws
 * NullPointerException naming the first one absent. A view of the wrong type under any id throws
 * ClassCastException instead.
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

import com.noober.background.view.BLLinearLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.multistatus.MultipleStatusLayout;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.widget.GiftComposeChoiceWidget;
import com.valrotor.live.biz.giftcompose.widget.GiftComposeQuantityWidget;

/**
 * A view binding for the {@link BLLinearLayout} {@link R.layout#layout_gift_compose_popup}.
 */
public final class LayoutGiftComposePopupBinding implements ViewBinding {
  /**
   * Held as BLLinearLayout so getRoot hands callers the concrete type. bind casts the given view,
   * so any other root type fails.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Found by id and cast to the widget type. The layout must declare this exact class under
   * R.id.composeChoiceView, or bind throws ClassCastException.
   */
  @NonNull
  public final GiftComposeChoiceWidget composeChoiceView;

  /**
   * Cast in the same way to GiftComposeQuantityWidget, so a plain view under
   * R.id.composeQuantityView breaks bind.
   */
  @NonNull
  public final GiftComposeQuantityWidget composeQuantityView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final NetworkImageView ivBack;

  @NonNull
  public final NetworkImageView ivCompose;

  @NonNull
  public final NetworkImageView ivMore;

  @NonNull
  public final BLLinearLayout llBottom;

  /**
   * A child looked up by R.id.llRoot, separate from rootView even though both are BLLinearLayout.
   */
  @NonNull
  public final BLLinearLayout llRoot;

  /**
   * Found under R.id.multiStatusLayout and cast to MultipleStatusLayout, so the layout must use
   * that class there.
   */
  @NonNull
  public final MultipleStatusLayout multiStatusLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutGiftComposePopupBinding(@NonNull BLLinearLayout rootView,
      @NonNull GiftComposeChoiceWidget composeChoiceView,
      @NonNull GiftComposeQuantityWidget composeQuantityView, @NonNull FrameLayout flTitle,
      @NonNull NetworkImageView ivBack, @NonNull NetworkImageView ivCompose,
      @NonNull NetworkImageView ivMore, @NonNull BLLinearLayout llBottom,
      @NonNull BLLinearLayout llRoot, @NonNull MultipleStatusLayout multiStatusLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.composeChoiceView = composeChoiceView;
    this.composeQuantityView = composeQuantityView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivCompose = ivCompose;
    this.ivMore = ivMore;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.multiStatusLayout = multiStatusLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftComposePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so LayoutInflater gives the root no layout params. Whoever shows the popup
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the popup root itself is returned while a non-null parent still supplies
    // its layout params. addView then attaches on request, and a null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_gift_compose_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposePopupBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of lookups sets which id is reported when several are missing; composeChoiceView
    // is checked first and tvTitle last.
    missingView: {
      GiftComposeChoiceWidget composeChoiceView = (GiftComposeChoiceWidget) rootView.findViewById(R.id.composeChoiceView);
      if (composeChoiceView == null) {
        missingId = "composeChoiceView";
        break missingView;
      }

      GiftComposeQuantityWidget composeQuantityView = (GiftComposeQuantityWidget) rootView.findViewById(R.id.composeQuantityView);
      if (composeQuantityView == null) {
        missingId = "composeQuantityView";
        break missingView;
      }

      FrameLayout flTitle = (FrameLayout) rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        missingId = "flTitle";
        break missingView;
      }

      NetworkImageView ivBack = (NetworkImageView) rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingView;
      }

      NetworkImageView ivCompose = (NetworkImageView) rootView.findViewById(R.id.ivCompose);
      if (ivCompose == null) {
        missingId = "ivCompose";
        break missingView;
      }

      NetworkImageView ivMore = (NetworkImageView) rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        missingId = "ivMore";
        break missingView;
      }

      BLLinearLayout llBottom = (BLLinearLayout) rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingView;
      }

      BLLinearLayout llRoot = (BLLinearLayout) rootView.findViewById(R.id.llRoot);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingView;
      }

      MultipleStatusLayout multiStatusLayout = (MultipleStatusLayout) rootView.findViewById(R.id.multiStatusLayout);
      if (multiStatusLayout == null) {
        missingId = "multiStatusLayout";
        break missingView;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      // Runs only when all ten lookups succeeded. Only the root cast can still fail here.
      return new LayoutGiftComposePopupBinding((BLLinearLayout) rootView, composeChoiceView,
          composeQuantityView, flTitle, ivBack, ivCompose, ivMore, llBottom, llRoot,
          multiStatusLayout, tvTitle);
    }
    // Reached only via a break. For example, a layout lacking both ivMore and tvTitle reports
    // ivMore, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
