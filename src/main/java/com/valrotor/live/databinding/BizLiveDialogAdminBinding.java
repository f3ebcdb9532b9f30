/*
 * Binds the root and seven child views of one inflated layout tree, mostly text views, to final
 * public fields. Callers go through inflate, which creates the tree and hands it to bind, or call
 * bind on a tree they already have. bind resolves each child by resource id in declaration order
 * and stops at the first absent one with a NullPointerException naming that field. Otherwise it
 * casts the root to RelativeLayout for the private constructor.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_dialog_admin}.
 */
public final class BizLiveDialogAdminBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot hands it out with its RelativeLayout type, so callers need no cast.
   */
  private final RelativeLayout rootView;

  /**
   * the id: {@code admin_banner_id}
   */
  public final TextView adminBannerId;

  /**
   * the id: {@code admin_cancel_warnind_id}
   */
  public final TextView adminCancelWarnindId;

  /**
   * the id: {@code admin_close_id}
   */
  public final TextView adminCloseId;

  /**
   * the id: {@code admin_warnind_id}
   */
  public final TextView adminWarnindId;

  /**
   * the id: {@code dialog_admin_title_id}
   */
  public final TextView dialogAdminTitleId;

  /**
   * the id: {@code user_dialog_empty}
   */
  public final View userDialogEmpty;

  /**
   * the id: {@code user_plane_id}
   */
  public final RelativeLayout userPlaneId;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null.
   */
  private BizLiveDialogAdminBinding(RelativeLayout rootView, TextView adminBannerId,
      TextView adminCancelWarnindId, TextView adminCloseId, TextView adminWarnindId,
      TextView dialogAdminTitleId, View userDialogEmpty, RelativeLayout userPlaneId) {
    this.rootView = rootView;
    this.adminBannerId = adminBannerId;
    this.adminCancelWarnindId = adminCancelWarnindId;
    this.adminCloseId = adminCloseId;
    this.adminWarnindId = adminWarnindId;
    this.dialogAdminTitleId = dialogAdminTitleId;
    this.userDialogEmpty = userDialogEmpty;
    this.userPlaneId = userPlaneId;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_dialog_admin}.
   */
  public static BizLiveDialogAdminBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_dialog_admin}.
   */
  public static BizLiveDialogAdminBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Passing the parent while not attaching lets the inflater apply the parent's layout params to
    // the root. The root is then attached by addView when attachToRoot is true, which throws
    // NullPointerException if parent is null.
    View view = inflater.inflate(R.layout.biz_live_dialog_admin, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDialogAdminBinding bind(View rootView) {
    // Java's definite-assignment rules accept its use after the block because every path that
    // leaves the block by break has set a name first.
    String missingId;
    missingId: {
      missingId = "adminBannerId";
      TextView adminBannerId = rootView.findViewById(R.id.admin_banner_id);
      if (adminBannerId == null) {
        break missingId;
      }

      missingId = "adminCancelWarnindId";
      TextView adminCancelWarnindId = rootView.findViewById(R.id.admin_cancel_warnind_id);
      if (adminCancelWarnindId == null) {
        break missingId;
      }

      missingId = "adminCloseId";
      TextView adminCloseId = rootView.findViewById(R.id.admin_close_id);
      if (adminCloseId == null) {
        break missingId;
      }

      missingId = "adminWarnindId";
      TextView adminWarnindId = rootView.findViewById(R.id.admin_warnind_id);
      if (adminWarnindId == null) {
        break missingId;
      }

      missingId = "dialogAdminTitleId";
      TextView dialogAdminTitleId = rootView.findViewById(R.id.dialog_admin_title_id);
      if (dialogAdminTitleId == null) {
        break missingId;
      }

      missingId = "userDialogEmpty";
      View userDialogEmpty = rootView.findViewById(R.id.user_dialog_empty);
      if (userDialogEmpty == null) {
        break missingId;
      }

      // userPlaneId is the last of seven checks. A tree lacking both adminCloseId and userPlaneId
      // reports only adminCloseId, because the third check breaks first.
      missingId = "userPlaneId";
      RelativeLayout userPlaneId = rootView.findViewById(R.id.user_plane_id);
      if (userPlaneId == null) {
        break missingId;
      }

      return new BizLiveDialogAdminBinding((RelativeLayout) rootView, adminBannerId,
          adminCancelWarnindId, adminCloseId, adminWarnindId, dialogAdminTitleId, userDialogEmpty,
          userPlaneId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
