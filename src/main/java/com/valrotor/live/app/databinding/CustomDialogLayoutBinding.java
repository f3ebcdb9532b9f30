/*
 * Binds a dialog layout whose root is a LinearLayout to typed references for its two press-text
 * buttons, its title and content text views, a close image and a close frame. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * existing root to bind directly. bind looks up every child by ID and builds the binding only if
 * all six are found.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  public final PressTextView dialogCancelId;

  public final PressTextView dialogConfirmId;

  public final TextView dialogContentId;

  public final TextView dialogTitleId;

  public final ImageView ivClose;

  public final FrameLayout viewClose;

  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  private final LinearLayout rootView;

  private CustomDialogLayoutBinding(LinearLayout rootView, PressTextView dialogCancelId,
      PressTextView dialogConfirmId, TextView dialogContentId, TextView dialogTitleId,
      ImageView ivClose, FrameLayout viewClose) {
    this.rootView = rootView;
    this.dialogCancelId = dialogCancelId;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
    this.ivClose = ivClose;
    this.viewClose = viewClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  public static CustomDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The attach argument is always false here so that inflate returns the layout root itself;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its field name in missingId before searching, and the first null breaks out
   * of the labelled block, so the exception names that view; a layout lacking dialog_confirm_id
   * yields "Missing required view with ID: dialogConfirmId".
   */
  public static CustomDialogLayoutBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "dialogCancelId";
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, dialogCancelId, dialogConfirmId,
          dialogContentId, dialogTitleId, ivClose, viewClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
