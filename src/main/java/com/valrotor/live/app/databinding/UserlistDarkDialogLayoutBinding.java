/*
 * Binds the userlist_dark_dialog_layout layout, exposing its RelativeLayout root and four required
 * children as final public fields: a LinearLayout, a ListView, a TextView and a plain View.
 * inflate creates the hierarchy and delegates to bind, which resolves each child by ID and either
 * builds the instance or throws, naming the absent child.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class UserlistDarkDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogCustomlistBg;

  @NonNull
  public final ListView dialogListId;

  @NonNull
  public final TextView dialogTitleId;

  /**
   * Typed as plain View, so any view class with ID list_dialog_line_id satisfies the lookup.
   */
  @NonNull
  public final View listDialogLineId;

  private UserlistDarkDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogCustomlistBg, @NonNull ListView dialogListId,
      @NonNull TextView dialogTitleId, @NonNull View listDialogLineId) {
    this.rootView = rootView;
    this.dialogCustomlistBg = dialogCustomlistBg;
    this.dialogListId = dialogListId;
    this.dialogTitleId = dialogTitleId;
    this.listDialogLineId = listDialogLineId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserlistDarkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserlistDarkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens separately below and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.userlist_dark_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. Because missingId is assigned before
   * each lookup, the exception names that view. For example, when dialog_customlist_bg and
   * dialog_list_id exist but dialog_title_id does not, the message ends in dialogTitleId and
   * list_dialog_line_id is never searched.
   */
  @NonNull
  public static UserlistDarkDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.dialog_customlist_bg;
      missingId = "dialogCustomlistBg";
      LinearLayout dialogCustomlistBg = rootView.findViewById(id);
      if (dialogCustomlistBg == null) {
        break missingId;
      }

      id = R.id.dialog_list_id;
      missingId = "dialogListId";
      ListView dialogListId = rootView.findViewById(id);
      if (dialogListId == null) {
        break missingId;
      }

      id = R.id.dialog_title_id;
      missingId = "dialogTitleId";
      TextView dialogTitleId = rootView.findViewById(id);
      if (dialogTitleId == null) {
        break missingId;
      }

      id = R.id.list_dialog_line_id;
      missingId = "listDialogLineId";
      View listDialogLineId = rootView.findViewById(id);
      if (listDialogLineId == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout, or it throws
      // ClassCastException.
      return new UserlistDarkDialogLayoutBinding((RelativeLayout) rootView, dialogCustomlistBg,
          dialogListId, dialogTitleId, listDialogLineId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
