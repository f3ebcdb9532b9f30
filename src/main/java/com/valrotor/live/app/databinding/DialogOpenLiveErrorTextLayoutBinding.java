/*
 * Binds a LinearLayout-rooted layout to one text view under dialog_confirm_id, either after
 * inflating it through an inflate overload or from an existing root passed to bind.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DialogOpenLiveErrorTextLayoutBinding implements ViewBinding {
  /**
   * Uses the same ID as the confirm button in the custom dialog layout, but is typed here as a
   * plain TextView.
   */
  public final TextView dialogConfirmId;

  private final LinearLayout rootView;

  private DialogOpenLiveErrorTextLayoutBinding(LinearLayout rootView, TextView dialogConfirmId) {
    this.rootView = rootView;
    this.dialogConfirmId = dialogConfirmId;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogOpenLiveErrorTextLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOpenLiveErrorTextLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_live_error_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing dialog_confirm_id view makes the labelled block exit early and throws with the name
   * dialogConfirmId; otherwise the root is cast to LinearLayout, which throws if the layout root
   * has another type.
   */
  public static DialogOpenLiveErrorTextLayoutBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "dialogConfirmId";
      TextView dialogConfirmId = rootView.findViewById(R.id.dialog_confirm_id);
      if (dialogConfirmId == null) {
        break missingId;
      }

      return new DialogOpenLiveErrorTextLayoutBinding((LinearLayout) rootView, dialogConfirmId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
