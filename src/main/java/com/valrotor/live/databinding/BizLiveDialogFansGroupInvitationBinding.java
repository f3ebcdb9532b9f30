/*
 * Inflates the biz_live_dialog_fans_group_invitation layout and keeps its root ConstraintLayout
 * and eleven child views in final fields, so callers reach each widget without their own lookups.
 * Both inflate overloads end in bind, which finds every child by ID in a fixed order and passes
 * them to the private constructor. bind also accepts a view that was inflated elsewhere. No field
 * is reassigned after construction.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveDialogFansGroupInvitationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout with a different root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final TextView tvAutoFollow;

  @NonNull
  public final PressTextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFans1;

  @NonNull
  public final TextView tvFans2;

  @NonNull
  public final TextView tvFans3;

  @NonNull
  public final PressTextView tvGoldJoinGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewClose;

  private BizLiveDialogFansGroupInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFans, @NonNull TextView tvAutoFollow,
      @NonNull PressTextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvFans1,
      @NonNull TextView tvFans2, @NonNull TextView tvFans3, @NonNull PressTextView tvGoldJoinGroup,
      @NonNull TextView tvTitle, @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFans = llFans;
    this.tvAutoFollow = tvAutoFollow;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvFans1 = tvFans1;
    this.tvFans2 = tvFans2;
    this.tvFans3 = tvFans3;
    this.tvGoldJoinGroup = tvGoldJoinGroup;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  /**
   * Returns the view passed to bind, with ViewBinding's getRoot return type narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogFansGroupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogFansGroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies LayoutParams,
    // and the manual attach below keeps the returned view the layout root instead of the parent.
    View root = inflater.inflate(R.layout.biz_live_dialog_fans_group_invitation, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogFansGroupInvitationBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // A null lookup breaks out of this labelled block, skipping the later lookups and the return,
    // so the throw below sees the name set just before the failed search.
    missingId: {
      id = R.id.ivClose;
      missingName = "ivClose";
      // findViewById casts its result to the declared type, so a view with this ID but a different
      // class throws ClassCastException rather than breaking out.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFans;
      missingName = "llFans";
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.tvAutoFollow;
      missingName = "tvAutoFollow";
      TextView tvAutoFollow = rootView.findViewById(id);
      if (tvAutoFollow == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      missingName = "tvConfirm";
      PressTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFans1;
      missingName = "tvFans1";
      TextView tvFans1 = rootView.findViewById(id);
      if (tvFans1 == null) {
        break missingId;
      }

      id = R.id.tvFans2;
      missingName = "tvFans2";
      TextView tvFans2 = rootView.findViewById(id);
      if (tvFans2 == null) {
        break missingId;
      }

      id = R.id.tvFans3;
      missingName = "tvFans3";
      TextView tvFans3 = rootView.findViewById(id);
      if (tvFans3 == null) {
        break missingId;
      }

      id = R.id.tvGoldJoinGroup;
      missingName = "tvGoldJoinGroup";
      PressTextView tvGoldJoinGroup = rootView.findViewById(id);
      if (tvGoldJoinGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewClose;
      missingName = "viewClose";
      FrameLayout viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      return new BizLiveDialogFansGroupInvitationBinding((ConstraintLayout) rootView, ivClose,
          llFans, tvAutoFollow, tvConfirm, tvDesc, tvFans1, tvFans2, tvFans3, tvGoldJoinGroup,
          tvTitle, viewClose);
    }
    // Example: if tvDesc is absent, ivClose through tvConfirm are found, the tvDesc check breaks
    // out, the message ends in tvDesc, and tvFans1 onward are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
