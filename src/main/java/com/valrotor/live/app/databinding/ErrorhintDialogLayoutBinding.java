/*
 * Binds the errorhint_dialog_layout hierarchy, whose root is a LinearLayout, to three TextView
 * fields. Both inflate methods funnel into bind, which either returns a fully populated binding or
 * throws, naming the first view it could not find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class ErrorhintDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirmId;

  @NonNull
  public final TextView dialogContentId;

  @NonNull
  public final TextView dialogTitleId;

  private ErrorhintDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConfirmId, @NonNull TextView dialogContentId,
      @NonNull TextView dialogTitleId) {
    this.rootView = rootView;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorhintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorhintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's root; with true the inflater would
    // return the parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.errorhint_dialog_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorhintDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // Lookups run confirm, content, then title. With dialog_confirm_id absent, the message reads
    // "Missing required view with ID: dialogConfirmId".
    missingId: {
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

      // bind accepts only a view that is itself a LinearLayout.
      return new ErrorhintDialogLayoutBinding((LinearLayout) rootView, dialogConfirmId,
          dialogContentId, dialogTitleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
