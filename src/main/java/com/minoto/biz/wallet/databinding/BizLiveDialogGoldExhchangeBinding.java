/*
 * Wraps a dialog layout with a LinearLayout root, exposing its title, content, confirm, cancel and
 * close views as final typed fields. An instance comes only from bind, reached directly or through
 * inflate, and it exists only if all six children were found, so no field needs a null check
 * afterwards.
 */
package com.minoto.biz.wallet.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.wallet.R;
import com.minoto.lib.ui.widget.PressTextView;

public final class BizLiveDialogGoldExhchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView dialogCancelId;

  @NonNull
  public final PressTextView dialogConfirmId;

  @NonNull
  public final TextView dialogContentId;

  @NonNull
  public final TextView dialogTitleId;

  @NonNull
  public final ImageView ivClose;

  /**
   * Distinct from ivClose: this is the FrameLayout with id viewClose, while ivClose is the
   * ImageView with id ivClose.
   */
  @NonNull
  public final FrameLayout viewClose;

  private BizLiveDialogGoldExhchangeBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView dialogCancelId, @NonNull PressTextView dialogConfirmId,
      @NonNull TextView dialogContentId, @NonNull TextView dialogTitleId,
      @NonNull ImageView ivClose, @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.dialogCancelId = dialogCancelId;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
    this.ivClose = ivClose;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the view comes back unattached.
   */
  @NonNull
  public static BizLiveDialogGoldExhchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogGoldExhchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for LayoutParams, but attach is false because LayoutInflater would otherwise
    // return parent instead of the inflated root, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.biz_live_dialog_gold_exhchange, parent, false);
    // A non-null parent is required whenever attachToParent is true; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogGoldExhchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "dialogCancelId";
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails the assignment with ClassCastException instead of being reported as missing.
      PressTextView dialogCancelId = rootView.findViewById(R.id.dialog_cancel_id);
      if (dialogCancelId == null) {
        break missingId;
      }

      missingId = "dialogConfirmId";
      PressTextView dialogConfirmId = rootView.findViewById(R.id.dialog_confirm_id);
      if (dialogConfirmId == null) {
        break missingId;
      }

      missingId = "dialogContentId";
      TextView dialogContentId = rootView.findViewById(R.id.dialog_content_id);
      if (dialogContentId == null) {
        break missingId;
      }

      missingId = "dialogTitleId";
      TextView dialogTitleId = rootView.findViewById(R.id.dialog_title_id);
      if (dialogTitleId == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "viewClose";
      FrameLayout viewClose = rootView.findViewById(R.id.viewClose);
      if (viewClose == null) {
        break missingId;
      }

      return new BizLiveDialogGoldExhchangeBinding((LinearLayout) rootView, dialogCancelId,
          dialogConfirmId, dialogContentId, dialogTitleId, ivClose, viewClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
