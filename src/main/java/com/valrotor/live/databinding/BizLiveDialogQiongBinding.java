/*
 * Inflates the biz_live_dialog_qiong layout and keeps its root LinearLayout plus six child views
 * in final fields, among them a CheckBox and two PressTextViews. Both inflate overloads end in
 * bind, which looks up each child by ID in field order. It builds the binding only when all six
 * are present, and otherwise throws NullPointerException.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveDialogQiongBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bizLiveVoteTvBottomDes;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final PressTextView dialogCancelId;

  @NonNull
  public final PressTextView dialogConfirmId;

  @NonNull
  public final TextView dialogContentId;

  @NonNull
  public final TextView dialogTitleId;

  /**
   * Private, so every instance comes from bind with all six views non-null.
   */
  private BizLiveDialogQiongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bizLiveVoteTvBottomDes, @NonNull CheckBox cb,
      @NonNull PressTextView dialogCancelId, @NonNull PressTextView dialogConfirmId,
      @NonNull TextView dialogContentId, @NonNull TextView dialogTitleId) {
    this.rootView = rootView;
    this.bizLiveVoteTvBottomDes = bizLiveVoteTvBottomDes;
    this.cb = cb;
    this.dialogCancelId = dialogCancelId;
    this.dialogConfirmId = dialogConfirmId;
    this.dialogContentId = dialogContentId;
    this.dialogTitleId = dialogTitleId;
  }

  /**
   * Returns the view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogQiongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogQiongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and from returning the parent; attaching is done below,
    // so bind gets the layout root.
    View root = inflater.inflate(R.layout.biz_live_dialog_qiong, parent, false);
    // true with a null parent throws NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogQiongBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Each null lookup breaks to the throw, carrying the name assigned just before it, and later
    // lookups are skipped.
    missingId: {
      id = R.id.bizLiveVoteTvBottomDes;
      missingName = "bizLiveVoteTvBottomDes";
      TextView bizLiveVoteTvBottomDes = rootView.findViewById(id);
      if (bizLiveVoteTvBottomDes == null) {
        break missingId;
      }

      id = R.id.cb;
      missingName = "cb";
      // The CheckBox is the second lookup, so if it is missing only bizLiveVoteTvBottomDes has
      // been searched and the message ends in cb.
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_id;
      missingName = "dialogCancelId";
      PressTextView dialogCancelId = rootView.findViewById(id);
      if (dialogCancelId == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_id;
      missingName = "dialogConfirmId";
      PressTextView dialogConfirmId = rootView.findViewById(id);
      if (dialogConfirmId == null) {
        break missingId;
      }

      id = R.id.dialog_content_id;
      missingName = "dialogContentId";
      TextView dialogContentId = rootView.findViewById(id);
      if (dialogContentId == null) {
        break missingId;
      }

      id = R.id.dialog_title_id;
      missingName = "dialogTitleId";
      TextView dialogTitleId = rootView.findViewById(id);
      if (dialogTitleId == null) {
        break missingId;
      }

      return new BizLiveDialogQiongBinding((LinearLayout) rootView, bizLiveVoteTvBottomDes, cb,
          dialogCancelId, dialogConfirmId, dialogContentId, dialogTitleId);
    }
    // Example: without dialog_title_id, five lookups succeed and the message ends in
    // dialogTitleId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
