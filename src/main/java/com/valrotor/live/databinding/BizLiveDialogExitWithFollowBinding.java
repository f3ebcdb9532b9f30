/*
 * Binds the root and six child views of one inflated layout tree to final fields, mixing
 * NetworkImageView, ImageView, BLTextView and TextView children. inflate creates the tree and
 * passes it to bind, which looks up the children in declaration order. bind then builds the
 * instance, or throws a NullPointerException naming the first missing field. The ids ivAvatar and
 * ivClose are camel case in the layout, so their field names equal the ids.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_dialog_exit_with_follow}.
 */
public final class BizLiveDialogExitWithFollowBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout, the class bind casts the root to.
   */
  private final FrameLayout rootView;

  /**
   * the id: {@code ivAvatar}
   */
  public final NetworkImageView ivAvatar;

  /**
   * the id: {@code ivClose}
   */
  public final ImageView ivClose;

  /**
   * the id: {@code tv_cancel}
   */
  public final BLTextView tvCancel;

  /**
   * the id: {@code tv_confirm}
   */
  public final BLTextView tvConfirm;

  /**
   * the id: {@code tv_content}
   */
  public final TextView tvContent;

  /**
   * the id: {@code tv_title}
   */
  public final TextView tvTitle;

  private BizLiveDialogExitWithFollowBinding(FrameLayout rootView, NetworkImageView ivAvatar,
      ImageView ivClose, BLTextView tvCancel, BLTextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_dialog_exit_with_follow}.
   */
  public static BizLiveDialogExitWithFollowBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_dialog_exit_with_follow}.
   */
  public static BizLiveDialogExitWithFollowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.biz_live_dialog_exit_with_follow, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDialogExitWithFollowBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "ivAvatar";
      // For this id and ivClose the resource name and field name are the same, while later ones
      // such as tv_cancel become tvCancel. The message always uses the field name.
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvCancel";
      BLTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      BLTextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizLiveDialogExitWithFollowBinding((FrameLayout) rootView, ivAvatar, ivClose,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // A tree with every view except tv_title passes five checks, fails at the last one, and throws
    // with a message ending in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
