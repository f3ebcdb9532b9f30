/*
 * Binds one row layout of the result list to its icon and three TextViews under a LinearLayout
 * root. The inflate overloads inflate the row and pass it to bind, which looks up each child by id
 * and only then calls the private constructor, so a returned binding has no null field. A row
 * missing any child fails with a NullPointerException naming the first absent field, in the order
 * ivGiftIcon, tvGiftName, tvGiftNum, tvPrecious.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveNobleGuessResultDialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvPrecious;

  private BizLiveNobleGuessResultDialogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum,
      @NonNull TextView tvPrecious) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvPrecious = tvPrecious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes produce no LayoutParams, so the caller
    // must set them or use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row is returned unattached unless attachToParent asks for
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_noble_guess_result_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivGiftIcon";
      ImageView ivGiftIcon = (ImageView) rootView.findViewById(R.id.ivGiftIcon);
      if (ivGiftIcon == null) {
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

      missingId = "tvPrecious";
      TextView tvPrecious = (TextView) rootView.findViewById(R.id.tvPrecious);
      if (tvPrecious == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a row whose root is of that
      // class; any other class throws ClassCastException.
      return new BizLiveNobleGuessResultDialogListItemBinding((LinearLayout) rootView, ivGiftIcon,
          tvGiftName, tvGiftNum, tvPrecious);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
