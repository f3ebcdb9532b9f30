/*
 * Binds the userlist_dialog_layout layout: a RelativeLayout root plus four required children (a
 * LinearLayout, a ListView, a TextView and a plain View) held in final public fields. Its field
 * and ID names match those of UserlistDarkDialogLayoutBinding, yet the two classes share no code,
 * so a change to one layout's binding does not carry over to the other.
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

public final class UserlistDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogCustomlistBg;

  @NonNull
  public final ListView dialogListId;

  @NonNull
  public final TextView dialogTitleId;

  /**
   * Declared as View, so the lookup imposes no subclass on list_dialog_line_id.
   */
  @NonNull
  public final View listDialogLineId;

  private UserlistDialogLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static UserlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // at this stage.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that attaching stays under the flag below. Passing true for
    // attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.userlist_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the field name before searching, then breaks on a null result. The thrown
   * message therefore names the first of the four views, in declaration order, that the hierarchy
   * lacks.
   */
  @NonNull
  public static UserlistDialogLayoutBinding bind(@NonNull View rootView) {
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

      // Runs only once all four children were found. The root must itself be a RelativeLayout for
      // the cast to hold.
      return new UserlistDialogLayoutBinding((RelativeLayout) rootView, dialogCustomlistBg,
          dialogListId, dialogTitleId, listDialogLineId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
