/*
 * Holds typed references to the four child views of the quantity popup layout, whose root is a
 * BLFrameLayout. Both inflate overloads end in bind. bind looks up each child by ID once and hands
 * the views to the private constructor, so the public fields are fixed for the life of the binding
 * and are never queried again. The root must be a BLFrameLayout that contains all four IDs, or
 * bind throws.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeQuantityPopupBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final BLEditText etNumber;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutGiftComposeQuantityPopupBinding(@NonNull BLFrameLayout rootView,
      @NonNull BLEditText etNumber, @NonNull NetworkImageView ivClose,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static LayoutGiftComposeQuantityPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params can be built from it, and
   * attach is always passed as false. Attaching is done afterward by addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static LayoutGiftComposeQuantityPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_quantity_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeQuantityPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first absent ID in the
    // order etNumber, ivClose, tvConfirm, tvTitle. For example, a layout lacking tvConfirm stops
    // there, tvTitle is never looked up, and the message ends in tvConfirm.
    missingId: {
      missingId = "etNumber";
      BLEditText etNumber = rootView.findViewById(R.id.etNumber);
      if (etNumber == null) {
        break missingId;
      }

      missingId = "ivClose";
      NetworkImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      BLTextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a BLFrameLayout.
      return new LayoutGiftComposeQuantityPopupBinding((BLFrameLayout) rootView, etNumber, ivClose,
          tvConfirm, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
