/*
 * Binds the result popup layout, a BLFrameLayout root holding a FrameLayout container, a close
 * image, a confirm button, and content and title text views. Both inflate overloads end in bind.
 * bind resolves the five children by ID in a fixed order and passes them to the private
 * constructor. It fails with an exception when any child is absent or the root has the wrong type.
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

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeResultPopupBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final FrameLayout flResult;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutGiftComposeResultPopupBinding(@NonNull BLFrameLayout rootView,
      @NonNull FrameLayout flResult, @NonNull NetworkImageView ivClose,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flResult = flResult;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached.
   */
  @NonNull
  public static LayoutGiftComposeResultPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies the root's layout params, because attach is passed as
   * false. attachToParent true then calls addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutGiftComposeResultPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_result_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeResultPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups go flResult, ivClose, tvConfirm, tvContent, then tvTitle, and missingId holds
    // whichever was being sought at the break. A view with a matching ID but an incompatible type
    // throws ClassCastException at its assignment instead of reaching the null check.
    missingId: {
      missingId = "flResult";
      FrameLayout flResult = rootView.findViewById(R.id.flResult);
      if (flResult == null) {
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

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLFrameLayout.
      return new LayoutGiftComposeResultPopupBinding((BLFrameLayout) rootView, flResult, ivClose,
          tvConfirm, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
