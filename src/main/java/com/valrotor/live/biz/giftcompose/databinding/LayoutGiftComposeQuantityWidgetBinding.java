/*
 * Binds the quantity widget layout, whose children are inflated straight into a caller-supplied
 * parent, so that parent serves as the root. inflate adds the layout's views to the parent and
 * then calls bind on the parent itself. bind finds the two LongClickImageView buttons and the two
 * text views by ID. The root is kept as a plain View, so no cast is made and any parent type is
 * accepted.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.widget.LongClickImageView;

public final class LayoutGiftComposeQuantityWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LongClickImageView ivPlus;

  @NonNull
  public final LongClickImageView ivSurplus;

  @NonNull
  public final BLTextView tvMax;

  @NonNull
  public final TextView tvNum;

  private LayoutGiftComposeQuantityWidgetBinding(@NonNull View rootView,
      @NonNull LongClickImageView ivPlus, @NonNull LongClickImageView ivSurplus,
      @NonNull BLTextView tvMax, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.ivSurplus = ivSurplus;
    this.tvMax = tvMax;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, and the explicit check throws NullPointerException naming it before
   * any inflation happens. The two-argument inflate call with a non-null root attaches the
   * inflated content to the parent, which is why bind searches the parent rather than a separate
   * returned view.
   */
  @NonNull
  public static LayoutGiftComposeQuantityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_gift_compose_quantity_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftComposeQuantityWidgetBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run ivPlus, ivSurplus, tvMax, then tvNum, and the first one not found stays in
    // missingId for the exception text. The search covers the whole parent, so a view with the
    // same ID already under the parent can be matched instead of the newly inflated one.
    missingId: {
      missingId = "ivPlus";
      LongClickImageView ivPlus = rootView.findViewById(R.id.ivPlus);
      if (ivPlus == null) {
        break missingId;
      }

      missingId = "ivSurplus";
      LongClickImageView ivSurplus = rootView.findViewById(R.id.ivSurplus);
      if (ivSurplus == null) {
        break missingId;
      }

      missingId = "tvMax";
      BLTextView tvMax = rootView.findViewById(R.id.tvMax);
      if (tvMax == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        break missingId;
      }

      return new LayoutGiftComposeQuantityWidgetBinding(rootView, ivPlus, ivSurplus, tvMax, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
