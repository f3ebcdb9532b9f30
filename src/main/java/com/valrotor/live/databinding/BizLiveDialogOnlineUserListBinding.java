/*
 * Inflates the biz_live_dialog_online_user_list layout and keeps its root RelativeLayout plus five
 * child views in final fields, including a RecyclerView and a DinAlternateBoldTextView. inflate
 * produces the root, bind looks up each child by ID in field order, and the private constructor
 * stores them once all five are found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveDialogOnlineUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogListId;

  @NonNull
  public final ImageView dialogOnlineUserClose;

  @NonNull
  public final DinAlternateBoldTextView dialogOnlineUserCount;

  @NonNull
  public final TextView dialogTitleId;

  /**
   * Typed as plain View, so the layout may put any view class under this ID without a
   * ClassCastException in bind.
   */
  @NonNull
  public final View listDialogLineId;

  /**
   * Reached only through bind, after each argument has passed its null check.
   */
  private BizLiveDialogOnlineUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogListId, @NonNull ImageView dialogOnlineUserClose,
      @NonNull DinAlternateBoldTextView dialogOnlineUserCount, @NonNull TextView dialogTitleId,
      @NonNull View listDialogLineId) {
    this.rootView = rootView;
    this.dialogListId = dialogListId;
    this.dialogOnlineUserClose = dialogOnlineUserClose;
    this.dialogOnlineUserCount = dialogOnlineUserCount;
    this.dialogTitleId = dialogTitleId;
    this.listDialogLineId = listDialogLineId;
  }

  /**
   * Narrows getRoot to RelativeLayout and returns the view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogOnlineUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogOnlineUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent; the parent
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.biz_live_dialog_online_user_list, parent, false);
    // With a null parent this branch throws NullPointerException, so passing true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogOnlineUserListBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // A failed lookup breaks to the throw below, and the lookups after it are never made.
    missingId: {
      id = R.id.dialog_list_id;
      missingName = "dialogListId";
      // The cast inside findViewById means a view with this ID that is not a RecyclerView throws
      // ClassCastException rather than reporting dialogListId.
      RecyclerView dialogListId = rootView.findViewById(id);
      if (dialogListId == null) {
        break missingId;
      }

      id = R.id.dialog_online_user_close;
      missingName = "dialogOnlineUserClose";
      ImageView dialogOnlineUserClose = rootView.findViewById(id);
      if (dialogOnlineUserClose == null) {
        break missingId;
      }

      id = R.id.dialog_online_user_count;
      missingName = "dialogOnlineUserCount";
      DinAlternateBoldTextView dialogOnlineUserCount = rootView.findViewById(id);
      if (dialogOnlineUserCount == null) {
        break missingId;
      }

      id = R.id.dialog_title_id;
      missingName = "dialogTitleId";
      TextView dialogTitleId = rootView.findViewById(id);
      if (dialogTitleId == null) {
        break missingId;
      }

      id = R.id.list_dialog_line_id;
      missingName = "listDialogLineId";
      View listDialogLineId = rootView.findViewById(id);
      if (listDialogLineId == null) {
        break missingId;
      }

      return new BizLiveDialogOnlineUserListBinding((RelativeLayout) rootView, dialogListId,
          dialogOnlineUserClose, dialogOnlineUserCount, dialogTitleId, listDialogLineId);
    }
    // Example: without dialog_online_user_count, the first two lookups succeed and the message
    // ends in dialogOnlineUserCount, not the snake_case ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
