/*
 * Binds the exitroom_dialog_layout hierarchy, a LinearLayout root with four TextView children,
 * through the same inflate-then-bind path. It uses the dialog_confirm_id, dialog_content_id and
 * dialog_title_id ids also used by ErrorhintDialogLayoutBinding, plus dialog_content1_id. R.id
 * constants are app-wide, so the same constant resolves inside whichever hierarchy bind is given.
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

public final class ExitroomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirmId;

  /**
   * Looked up second, so if it is absent, that is reported even when dialogContentId or
   * dialogTitleId is also missing.
   */
  @NonNull
  public final TextView dialogContent1Id;

  @NonNull
  public final TextView dialogContentId;

  @NonNull
  public final TextView dialogTitleId;

  private ExitroomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConfirmId, @NonNull TextView dialogContent1Id,
      @NonNull TextView dialogContentId, @NonNull TextView dialogTitleId) {
    this.rootView = rootView;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContent1Id = dialogContent1Id;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitroomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitroomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.exitroom_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitroomDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "dialogConfirmId";
      TextView dialogConfirmId = rootView.findViewById(R.id.dialog_confirm_id);
      if (dialogConfirmId == null) {
        break missingId;
      }

      missingId = "dialogContent1Id";
      TextView dialogContent1Id = rootView.findViewById(R.id.dialog_content1_id);
      if (dialogContent1Id == null) {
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

      // The cast fails with ClassCastException if the root is not a LinearLayout, even though all
      // four lookups passed.
      return new ExitroomDialogLayoutBinding((LinearLayout) rootView, dialogConfirmId,
          dialogContent1Id, dialogContentId, dialogTitleId);
    }
    // Reached only through a break, so missingId holds the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
