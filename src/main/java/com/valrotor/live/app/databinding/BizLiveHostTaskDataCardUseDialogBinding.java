/*
 * Binds the six views of the data-card use dialog layout to typed fields. The inflate overloads
 * create the tree from R.layout.biz_live_host_task_data_card_use_dialog and forward its root to
 * bind. bind looks up each child by ID in a fixed order and builds the instance only when all of
 * them are found, so no field of a returned binding is null.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class BizLiveHostTaskDataCardUseDialogBinding implements ViewBinding {

  /**
   * Layout root handed out by getRoot; it is the same view that bind was called with, cast to
   * QkConstraintLayout.
   */
  @NonNull
  private final QkConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivDataCardUseAdd;

  @NonNull
  public final ImageView ivHostTaskDataCardUseClose;

  @NonNull
  public final QkTextView tvBtnDataCardUse;

  @NonNull
  public final TextView tvDataCardUseTips;

  @NonNull
  public final TextView tvDataCardUseTitle;

  private BizLiveHostTaskDataCardUseDialogBinding(@NonNull QkConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivDataCardUseAdd,
      @NonNull ImageView ivHostTaskDataCardUseClose, @NonNull QkTextView tvBtnDataCardUse,
      @NonNull TextView tvDataCardUseTips, @NonNull TextView tvDataCardUseTitle) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivDataCardUseAdd = ivDataCardUseAdd;
    this.ivHostTaskDataCardUseClose = ivHostTaskDataCardUseClose;
    this.tvBtnDataCardUse = tvBtnDataCardUse;
    this.tvDataCardUseTips = tvDataCardUseTips;
    this.tvDataCardUseTitle = tvDataCardUseTitle;
  }

  @Override
  @NonNull
  public QkConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHostTaskDataCardUseDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree, for example as dialog content; no parent is used, so
    // no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHostTaskDataCardUseDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false. Attaching
    // is a separate step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_host_task_data_card_use_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHostTaskDataCardUseDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block acts as an early exit. Any failed lookup breaks out with missingId already
    // set to that view's name, and the exception is thrown after the block.
    missingId: {
      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "ivDataCardUseAdd";
      ImageView ivDataCardUseAdd = rootView.findViewById(R.id.ivDataCardUseAdd);
      if (ivDataCardUseAdd == null) {
        break missingId;
      }

      missingId = "ivHostTaskDataCardUseClose";
      ImageView ivHostTaskDataCardUseClose = rootView.findViewById(R.id.ivHostTaskDataCardUseClose);
      if (ivHostTaskDataCardUseClose == null) {
        break missingId;
      }

      missingId = "tvBtnDataCardUse";
      QkTextView tvBtnDataCardUse = rootView.findViewById(R.id.tvBtnDataCardUse);
      if (tvBtnDataCardUse == null) {
        break missingId;
      }

      missingId = "tvDataCardUseTips";
      TextView tvDataCardUseTips = rootView.findViewById(R.id.tvDataCardUseTips);
      if (tvDataCardUseTips == null) {
        break missingId;
      }

      missingId = "tvDataCardUseTitle";
      TextView tvDataCardUseTitle = rootView.findViewById(R.id.tvDataCardUseTitle);
      if (tvDataCardUseTitle == null) {
        break missingId;
      }

      // The constructor runs only after every lookup succeeded. The root must really be a
      // QkConstraintLayout, or this cast throws ClassCastException.
      return new BizLiveHostTaskDataCardUseDialogBinding((QkConstraintLayout) rootView, imageView5,
          ivDataCardUseAdd, ivHostTaskDataCardUseClose, tvBtnDataCardUse, tvDataCardUseTips,
          tvDataCardUseTitle);
    }
    // If ivDataCardUseAdd is absent, the first two lookups pass and the message ends in
    // ivDataCardUseAdd; the remaining three IDs are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
