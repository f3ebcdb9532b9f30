/*
 * Binds the cancel-pay dialog layout: a ConstraintLayout root with a button-like TextView, a plain
 * View, an ImageView and two TextViews. inflate creates the tree and passes it to bind, which
 * finds each child by its resource id in turn. A missing child raises a NullPointerException
 * naming its field, so no partial binding is returned.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BizLiveCancelPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bizLiveCancelPayBtn;

  /**
   * Typed as plain View, so any view class at that id is accepted. Callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View bizLiveFramelayout;

  @NonNull
  public final ImageView bizLiveImageview;

  @NonNull
  public final TextView bizLiveTextview7;

  @NonNull
  public final TextView bizLiveTextview8;

  private BizLiveCancelPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bizLiveCancelPayBtn, @NonNull View bizLiveFramelayout,
      @NonNull ImageView bizLiveImageview, @NonNull TextView bizLiveTextview7,
      @NonNull TextView bizLiveTextview8) {
    this.rootView = rootView;
    this.bizLiveCancelPayBtn = bizLiveCancelPayBtn;
    this.bizLiveFramelayout = bizLiveFramelayout;
    this.bizLiveImageview = bizLiveImageview;
    this.bizLiveTextview7 = bizLiveTextview7;
    this.bizLiveTextview8 = bizLiveTextview8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveCancelPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCancelPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_cancel_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCancelPayDialogBinding bind(@NonNull View rootView) {
    // Each block sets missingId to the field name, looks up the view, and breaks on null. The
    // throw after the label then reports that name, not the resource id, so biz_live_cancelPayBtn
    // is reported as "bizLiveCancelPayBtn".
    String missingId;
    missingId: {
      missingId = "bizLiveCancelPayBtn";
      TextView bizLiveCancelPayBtn = rootView.findViewById(R.id.biz_live_cancelPayBtn);
      if (bizLiveCancelPayBtn == null) {
        break missingId;
      }

      missingId = "bizLiveFramelayout";
      // The lookup target is inferred as View, so only presence is checked, not type.
      View bizLiveFramelayout = rootView.findViewById(R.id.biz_liveFramelayout);
      if (bizLiveFramelayout == null) {
        break missingId;
      }

      missingId = "bizLiveImageview";
      ImageView bizLiveImageview = rootView.findViewById(R.id.biz_liveImageview);
      if (bizLiveImageview == null) {
        break missingId;
      }

      missingId = "bizLiveTextview7";
      TextView bizLiveTextview7 = rootView.findViewById(R.id.biz_liveTextview7);
      if (bizLiveTextview7 == null) {
        break missingId;
      }

      missingId = "bizLiveTextview8";
      TextView bizLiveTextview8 = rootView.findViewById(R.id.biz_liveTextview8);
      if (bizLiveTextview8 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BizLiveCancelPayDialogBinding((ConstraintLayout) rootView, bizLiveCancelPayBtn,
          bizLiveFramelayout, bizLiveImageview, bizLiveTextview7, bizLiveTextview8);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
