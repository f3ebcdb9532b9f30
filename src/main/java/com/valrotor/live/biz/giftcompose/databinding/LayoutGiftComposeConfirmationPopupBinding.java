/*
 * Binds the confirmation popup layout: a close image, cancel and confirm buttons, content text and
 * a title under a BLFrameLayout root. inflate builds the view detached, optionally adds it to a
 * parent and then calls bind. bind looks up the five children by id in order and throws at the
 * first one that is missing.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

/**
 * A view binding for the {@link android.widget.FrameLayout} {@link R.layout#layout_gift_compose_confirmation_popup}.
 */
public final class LayoutGiftComposeConfirmationPopupBinding implements ViewBinding {
  /**
   * Typed as BLFrameLayout, so bind casts the view it receives. Passing a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutGiftComposeConfirmationPopupBinding(@NonNull BLFrameLayout rootView,
      @NonNull NetworkImageView ivClose, @NonNull BLTextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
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
   * With no parent, LayoutInflater creates no layout params for the root. Whoever adds the view
   * later has to supply them.
   */
  @NonNull
  public static LayoutGiftComposeConfirmationPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftComposeConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself while a
    // non-null parent still supplies its layout params. Attaching is done separately with addView.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_gift_compose_confirmation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeConfirmationPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and the first null breaks out with its id recorded.
    missingView: {
      NetworkImageView ivClose = (NetworkImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingView;
      }

      BLTextView tvCancel = (BLTextView) rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingView;
      }

      BLTextView tvConfirm = (BLTextView) rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        missingId = "tvConfirm";
        break missingView;
      }

      TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingView;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      // Casts only after all five children are found, so a missing child is reported before any
      // type mismatch of the root.
      return new LayoutGiftComposeConfirmationPopupBinding((BLFrameLayout) rootView, ivClose,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Reached only through a break, giving a message such as "Missing required view with ID:
    // tvConfirm" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
