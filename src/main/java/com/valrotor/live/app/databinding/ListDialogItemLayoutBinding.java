/*
 * Binds one item of the list_dialog_item_layout resource: a FrameLayout holding a cancel-admin
 * label, an avatar image, a GradeView and a user-name label. inflate creates the item and hands it
 * to bind. bind fetches the four children in field order, stops at the first one absent, and
 * throws a NullPointerException with that field's name. Otherwise it returns a binding holding all
 * of them with the root.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class ListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listDialogCancelAdmin;

  @NonNull
  public final NetworkImageView listDialogImg;

  @NonNull
  public final GradeView listDialogLevel;

  @NonNull
  public final TextView listDialogUser;

  /**
   * Private so each instance comes from bind, which has checked all four children for null.
   */
  private ListDialogItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listDialogCancelAdmin, @NonNull NetworkImageView listDialogImg,
      @NonNull GradeView listDialogLevel, @NonNull TextView listDialogUser) {
    this.rootView = rootView;
    this.listDialogCancelAdmin = listDialogCancelAdmin;
    this.listDialogImg = listDialogImg;
    this.listDialogLevel = listDialogLevel;
    this.listDialogUser = listDialogUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only affects the generated layout params unless attachToParent is true; then it
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    // The checks run in field order, so the reported name is always the earliest missing view,
    // even when several are absent.
    missingId: {
      missingId = "listDialogCancelAdmin";
      // The declared types are enforced by implicit casts on assignment; a view of the wrong class
      // throws ClassCastException rather than being treated as missing.
      TextView listDialogCancelAdmin = rootView.findViewById(R.id.list_dialog_cancel_admin);
      if (listDialogCancelAdmin == null) {
        break missingId;
      }

      missingId = "listDialogImg";
      NetworkImageView listDialogImg = rootView.findViewById(R.id.list_dialog_img);
      if (listDialogImg == null) {
        break missingId;
      }

      missingId = "listDialogLevel";
      // GradeView is the expected class for list_dialog_level; any other class found under that ID
      // fails the cast here.
      GradeView listDialogLevel = rootView.findViewById(R.id.list_dialog_level);
      if (listDialogLevel == null) {
        break missingId;
      }

      missingId = "listDialogUser";
      TextView listDialogUser = rootView.findViewById(R.id.list_dialog_user);
      if (listDialogUser == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a FrameLayout or the cast
      // throws.
      return new ListDialogItemLayoutBinding((FrameLayout) rootView, listDialogCancelAdmin,
          listDialogImg, listDialogLevel, listDialogUser);
    }
    // Example: if list_dialog_level is missing but list_dialog_user is also missing, the message
    // names only "listDialogLevel", because the lookup stopped there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
