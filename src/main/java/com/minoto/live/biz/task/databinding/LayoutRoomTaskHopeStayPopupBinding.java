/*
 * Binds the in-room stay popup layout, exposing the coin image, the cancel and confirm buttons and
 * the content text under a ConstraintLayout root. Both inflate overloads end in bind, which either
 * returns a binding with all four views found or throws, so no field is ever null.
 */
package com.minoto.live.biz.task.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.minoto.live.biz.task.R;

public final class LayoutRoomTaskHopeStayPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCoin;

  @NonNull
  public final PressTextView tvCancel;

  @NonNull
  public final PressTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private LayoutRoomTaskHopeStayPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivCoin, @NonNull PressTextView tvCancel,
      @NonNull PressTextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomTaskHopeStayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTaskHopeStayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_task_hope_stay_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTaskHopeStayPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first missing view. If tvCancel is absent,
    // missingId is tvCancel and tvConfirm is never searched.
    missingId: {
      missingId = "ivCoin";
      NetworkImageView ivCoin = rootView.findViewById(R.id.ivCoin);
      if (ivCoin == null) {
        break missingId;
      }
      missingId = "tvCancel";
      PressTextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }
      missingId = "tvConfirm";
      PressTextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }
      return new LayoutRoomTaskHopeStayPopupBinding((ConstraintLayout) rootView, ivCoin, tvCancel,
          tvConfirm, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
