/*
 * Holds typed references to a custom dialog layout: title, content, confirm and cancel text views
 * and a horizontal divider under a BLLinearLayout root. inflate loads the layout, optionally adds
 * it to a parent, and hands it to bind, which resolves each view by id. The binding is built only
 * once all five views are found, so every public field is non-null.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.minoto.biz.base.R;

public final class BizLiveDialogCustomBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView dialogCancelId;

  @NonNull
  public final TextView dialogConfirmId;

  @NonNull
  public final TextView dialogContentId;

  @NonNull
  public final TextView dialogTitleId;

  @NonNull
  public final View horizontalLine;

  private BizLiveDialogCustomBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView dialogCancelId, @NonNull TextView dialogConfirmId,
      @NonNull TextView dialogContentId, @NonNull TextView dialogTitleId,
      @NonNull View horizontalLine) {
    this.rootView = rootView;
    this.dialogCancelId = dialogCancelId;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
    this.horizontalLine = horizontalLine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller must add it to a
    // dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout parameters apply without adding the view.
    // The add below happens only when asked, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.biz_live_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups run in a fixed order and missingId names the one in progress, so the first absent
    // view is the one reported. For example, if the content view is missing, the message ends in
    // dialogContentId even when the title view is also gone.
    missingId: {
      missingId = "dialogCancelId";
      TextView dialogCancelId = rootView.findViewById(R.id.dialog_cancel_id);
      if (dialogCancelId == null) {
        break missingId;
      }

      missingId = "dialogConfirmId";
      TextView dialogConfirmId = rootView.findViewById(R.id.dialog_confirm_id);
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

      missingId = "horizontalLine";
      View horizontalLine = rootView.findViewById(R.id.horizontal_line);
      if (horizontalLine == null) {
        break missingId;
      }

      return new BizLiveDialogCustomBinding((BLLinearLayout) rootView, dialogCancelId,
          dialogConfirmId, dialogContentId, dialogTitleId, horizontalLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
