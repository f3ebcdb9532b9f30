/*
 * Binds the root and three child views of one inflated layout tree to final fields, using custom
 * view classes for the root and all three children. inflate creates the tree and passes it to
 * bind, which finds each child by id. It stops with a NullPointerException at the first absent
 * child, and otherwise casts the root to QkRelativeLayout for the private constructor.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkRelativeLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_dialog_ar_gift_tip}.
 */
public final class BizLiveDialogArGiftTipBinding implements ViewBinding {
  /**
   * Typed as QkRelativeLayout because bind casts the root to that class; a root of another type
   * makes bind throw ClassCastException.
   */
  private final QkRelativeLayout rootView;

  /**
   * the id: {@code dialog_title_id}
   */
  public final DinAlternateBoldTextView dialogTitleId;

  /**
   * the id: {@code tv_cancel}
   */
  public final QkTextView tvCancel;

  /**
   * the id: {@code tv_confirm}
   */
  public final QkTextView tvConfirm;

  private BizLiveDialogArGiftTipBinding(QkRelativeLayout rootView,
      DinAlternateBoldTextView dialogTitleId, QkTextView tvCancel, QkTextView tvConfirm) {
    this.rootView = rootView;
    this.dialogTitleId = dialogTitleId;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public QkRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_dialog_ar_gift_tip}.
   */
  public static BizLiveDialogArGiftTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_dialog_ar_gift_tip}.
   */
  public static BizLiveDialogArGiftTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Never attaches during inflation; the separate addView step keeps the returned view equal to
    // the layout root in both cases.
    View view = inflater.inflate(R.layout.biz_live_dialog_ar_gift_tip, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDialogArGiftTipBinding bind(View rootView) {
    String missingId;
    missingId: {
      // Checks run title, cancel, confirm, so a tree missing both buttons reports tvCancel.
      missingId = "dialogTitleId";
      DinAlternateBoldTextView dialogTitleId = rootView.findViewById(R.id.dialog_title_id);
      if (dialogTitleId == null) {
        break missingId;
      }

      missingId = "tvCancel";
      QkTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      QkTextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      return new BizLiveDialogArGiftTipBinding((QkRelativeLayout) rootView, dialogTitleId,
          tvCancel, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
