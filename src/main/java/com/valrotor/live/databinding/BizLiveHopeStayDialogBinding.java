/*
 * Holds the views of the biz_live_hope_stay_dialog layout: a FrameLayout root with the flContent
 * FrameLayout and llContent LinearLayout containers, header and reward images, and title and
 * cancel texts. inflate builds the tree and bind resolves the six views by id. Callers get either
 * a binding with every field set or a NullPointerException naming the first view not found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveHopeStayDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, because bind casts the root it is given to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private BizLiveHopeStayDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivHeader, @NonNull ImageView ivReward,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivHeader = ivHeader;
    this.ivReward = ivReward;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the dialog view is created without parent params and
   * left unattached.
   */
  @NonNull
  public static BizLiveHopeStayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHopeStayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned view is the dialog's FrameLayout even when a
    // parent is given. That parent only supplies layout params unless attachToParent requests
    // addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.biz_live_hope_stay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHopeStayDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Ids and names are set together before each lookup, and the names are field names. A missing
    // tv_cancel view is therefore reported as "Missing required view with ID: tvCancel", with
    // tvTitle left unchecked.
    missingId: {
      id = R.id.flContent;
      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_header;
      missingId = "ivHeader";
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      missingId = "ivReward";
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.llContent;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new BizLiveHopeStayDialogBinding((FrameLayout) rootView, flContent, ivHeader, ivReward,
          llContent, tvCancel, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
