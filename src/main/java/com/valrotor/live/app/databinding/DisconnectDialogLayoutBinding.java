/*
 * Wraps the disconnect_dialog_layout layout, a LinearLayout with content and title TextViews, as a
 * ViewBinding. inflate inflates the layout and calls bind, which returns a binding only if both
 * IDs resolve and otherwise throws naming the missing one.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DisconnectDialogLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogContentId;

  public final TextView dialogTitleId;

  private DisconnectDialogLayoutBinding(LinearLayout rootView,
      TextView dialogContentId, TextView dialogTitleId) {
    this.rootView = rootView;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DisconnectDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DisconnectDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disconnect_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing ID throws after addView
    // has already added the root to parent.
    return bind(root);
  }

  public static DisconnectDialogLayoutBinding bind(View rootView) {
    String name;
    missingId: {
      name = "dialogContentId";
      TextView dialogContentId = (TextView) rootView.findViewById(R.id.dialog_content_id);
      if (dialogContentId == null) {
        break missingId;
      }

      name = "dialogTitleId";
      // Checked after dialog_content_id, so a layout lacking both IDs reports dialogContentId.
      TextView dialogTitleId = (TextView) rootView.findViewById(R.id.dialog_title_id);
      if (dialogTitleId == null) {
        break missingId;
      }

      return new DisconnectDialogLayoutBinding((LinearLayout) rootView, dialogContentId,
          dialogTitleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
