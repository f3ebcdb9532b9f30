/*
 * Binds a dialog layout with a ConstraintLayout root to typed fields for its cancel-pay button and
 * a handful of image, text and plain views, so code reaches them without casting. inflate creates
 * the layout and hands it to bind, and bind alone can wrap a view already inflated elsewhere;
 * either way, every field is non-null once an instance exists.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.wallet.R;

public final class BizLiveCancelPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bizLiveCancelPayBtn;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bizLiveFramelayout;

  @NonNull
  public final ImageView bizLiveImageview;

  @NonNull
  public final TextView bizLiveTextview7;

  @NonNull
  public final TextView bizLiveTextview8;

  private BizLiveCancelPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bizLiveCancelPayBtn, @NonNull View bizLiveFramelayout,
      @NonNull ImageView bizLiveImageview, @NonNull TextView bizLiveTextview7,
      @NonNull TextView bizLiveTextview8) {
    this.rootView = rootView;
    this.bizLiveCancelPayBtn = bizLiveCancelPayBtn;
    this.bizLiveFramelayout = bizLiveFramelayout;
    this.bizLiveImageview = bizLiveImageview;
    this.bizLiveTextview7 = bizLiveTextview7;
    this.bizLiveTextview8 = bizLiveTextview8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static BizLiveCancelPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCancelPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.biz_live_cancel_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCancelPayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Looks up the five children in declaration order; if both the button and the image are
    // absent, only the button is reported, e.g. "Missing required view with ID:
    // bizLiveCancelPayBtn".
    missingId: {
      missingId = "bizLiveCancelPayBtn";
      TextView bizLiveCancelPayBtn = rootView.findViewById(R.id.biz_live_cancelPayBtn);
      if (bizLiveCancelPayBtn == null) {
        break missingId;
      }

      missingId = "bizLiveFramelayout";
      View bizLiveFramelayout = rootView.findViewById(R.id.biz_liveFramelayout);
      if (bizLiveFramelayout == null) {
        break missingId;
      }

      missingId = "bizLiveImageview";
      ImageView bizLiveImageview = rootView.findViewById(R.id.biz_liveImageview);
      if (bizLiveImageview == null) {
        break missingId;
      }

      missingId = "bizLiveTextview7";
      TextView bizLiveTextview7 = rootView.findViewById(R.id.biz_liveTextview7);
      if (bizLiveTextview7 == null) {
        break missingId;
      }

      missingId = "bizLiveTextview8";
      TextView bizLiveTextview8 = rootView.findViewById(R.id.biz_liveTextview8);
      if (bizLiveTextview8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new BizLiveCancelPayDialogBinding((ConstraintLayout) rootView, bizLiveCancelPayBtn,
          bizLiveFramelayout, bizLiveImageview, bizLiveTextview7, bizLiveTextview8);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
