/*
 * Holds typed references to the views of the two-gift compose result layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree from the layout resource and
 * pass the root to bind. bind finds each required child by id, casts the root to ConstraintLayout
 * and wraps everything in an instance whose fields never change after construction. A layout that
 * lacks any of the eight children makes bind throw rather than return a partial binding.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeResultTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift1;

  @NonNull
  public final NetworkImageView ivGift2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final BLTextView tvTag1;

  @NonNull
  public final BLTextView tvTag2;

  /**
   * Private so that bind is the only way to get an instance, which means every field has already
   * been checked for null.
   */
  private LayoutGiftComposeResultTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift1, @NonNull NetworkImageView ivGift2,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull BLTextView tvTag1, @NonNull BLTextView tvTag2) {
    this.rootView = rootView;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftComposeResultTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeResultTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params, and the
    // view is attached by hand below. If attachToParent is true while parent is null, the addView
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_gift_compose_result_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeResultTwoBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the name of the first missing one is reported.
    String missingId;
    // A break from this labelled block skips the return and lands on the throw below, with
    // missingId still naming the view that was not found. For example, if tvNum1 is absent,
    // missingId is "tvNum1" and no later lookups run.
    missingId: {
      missingId = "ivGift1";
      NetworkImageView ivGift1 = rootView.findViewById(R.id.ivGift1);
      if (ivGift1 == null) {
        break missingId;
      }

      missingId = "ivGift2";
      NetworkImageView ivGift2 = rootView.findViewById(R.id.ivGift2);
      if (ivGift2 == null) {
        break missingId;
      }

      missingId = "tvName1";
      TextView tvName1 = rootView.findViewById(R.id.tvName1);
      if (tvName1 == null) {
        break missingId;
      }

      missingId = "tvName2";
      TextView tvName2 = rootView.findViewById(R.id.tvName2);
      if (tvName2 == null) {
        break missingId;
      }

      missingId = "tvNum1";
      TextView tvNum1 = rootView.findViewById(R.id.tvNum1);
      if (tvNum1 == null) {
        break missingId;
      }

      missingId = "tvNum2";
      TextView tvNum2 = rootView.findViewById(R.id.tvNum2);
      if (tvNum2 == null) {
        break missingId;
      }

      missingId = "tvTag1";
      BLTextView tvTag1 = rootView.findViewById(R.id.tvTag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      BLTextView tvTag2 = rootView.findViewById(R.id.tvTag2);
      if (tvTag2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException even when all eight children were found.
      return new LayoutGiftComposeResultTwoBinding((ConstraintLayout) rootView, ivGift1, ivGift2,
          tvName1, tvName2, tvNum1, tvNum2, tvTag1, tvTag2);
    }
    // Reached only through a break, since a successful pass returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
