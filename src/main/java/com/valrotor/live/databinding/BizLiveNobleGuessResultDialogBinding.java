/*
 * Binds the result dialog layout to seven typed child-view fields, so callers do not need their
 * own findViewById calls. Both inflate overloads end in bind, which looks up each child under the
 * root by id, casts it, and hands all of them to the private constructor. The first child that is
 * not found ends bind with a NullPointerException, so a returned instance never holds a null
 * field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.R;

public final class BizLiveNobleGuessResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView ivClose;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final PressImageView ivTryAgain;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private BizLiveNobleGuessResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView ivClose, @NonNull ImageView ivDialogBg,
      @NonNull ImageView ivGiftIcon, @NonNull PressImageView ivTryAgain,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivTryAgain = ivTryAgain;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the layout's own root is returned and then added by
    // addView below. A non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.biz_live_noble_guess_result_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // Each break skips the constructor and lands on the throw below, with missingId naming the
    // lookup that failed.
    missingId: {
      missingId = "ivClose";
      // If a view with this id is of another class, the cast throws ClassCastException before the
      // null check is reached.
      PressImageView ivClose = (PressImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivDialogBg";
      ImageView ivDialogBg = (ImageView) rootView.findViewById(R.id.ivDialogBg);
      if (ivDialogBg == null) {
        break missingId;
      }

      missingId = "ivGiftIcon";
      ImageView ivGiftIcon = (ImageView) rootView.findViewById(R.id.ivGiftIcon);
      if (ivGiftIcon == null) {
        break missingId;
      }

      missingId = "ivTryAgain";
      PressImageView ivTryAgain = (PressImageView) rootView.findViewById(R.id.ivTryAgain);
      if (ivTryAgain == null) {
        break missingId;
      }

      missingId = "tvGiftDesc";
      TextView tvGiftDesc = (TextView) rootView.findViewById(R.id.tvGiftDesc);
      if (tvGiftDesc == null) {
        break missingId;
      }

      missingId = "tvGiftName";
      TextView tvGiftName = (TextView) rootView.findViewById(R.id.tvGiftName);
      if (tvGiftName == null) {
        break missingId;
      }

      missingId = "tvGiftNum";
      TextView tvGiftNum = (TextView) rootView.findViewById(R.id.tvGiftNum);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind rejects any other root class with
      // ClassCastException.
      return new BizLiveNobleGuessResultDialogBinding((ConstraintLayout) rootView, ivClose,
          ivDialogBg, ivGiftIcon, ivTryAgain, tvGiftDesc, tvGiftName, tvGiftNum);
    }
    // Only the first absent view is named: with ivGiftIcon and tvGiftNum both missing, the message
    // ends in ivGiftIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
