/*
 * Binds one tile of the gift composition list: an inner FrameLayout, the gift image, a name, a
 * count shown in a QuDinAlternateBoldNumberTextView, and a price. inflate creates the root
 * detached, optionally adds it to a parent, and hands it to bind. bind finds the five children by
 * id and throws at the first one that is absent.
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

import com.minoto.biz.base.widget.QuDinAlternateBoldNumberTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

/**
 * A view binding for the {@link android.widget.FrameLayout} {@link R.layout#layout_gift_compose_list_item}.
 */
public final class LayoutGiftComposeListItemBinding implements ViewBinding {
  /**
   * The root must itself be a FrameLayout, because bind casts it when the binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by R.id.flRoot, distinct from rootView even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final QuDinAlternateBoldNumberTextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private LayoutGiftComposeListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull NetworkImageView ivGift, @NonNull TextView tvName,
      @NonNull QuDinAlternateBoldNumberTextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params until it is added somewhere.
   */
  @NonNull
  public static LayoutGiftComposeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root while still letting parent supply layout
    // params. This matters for list rows, which are added by their container rather than here.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_gift_compose_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeListItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      FrameLayout flRoot = (FrameLayout) rootView.findViewById(R.id.flRoot);
      if (flRoot == null) {
        missingId = "flRoot";
        break missingView;
      }

      NetworkImageView ivGift = (NetworkImageView) rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        missingId = "ivGift";
        break missingView;
      }

      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        missingId = "tvName";
        break missingView;
      }

      // The cast requires the view under R.id.tvNum to be this custom text view. A plain TextView
      // there throws ClassCastException.
      QuDinAlternateBoldNumberTextView tvNum = (QuDinAlternateBoldNumberTextView) rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingView;
      }

      TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingView;
      }

      return new LayoutGiftComposeListItemBinding((FrameLayout) rootView, flRoot, ivGift, tvName,
          tvNum, tvPrice);
    }
    // Reached only after a break, naming the first missing id in order flRoot, ivGift, tvName,
    // tvNum, tvPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
