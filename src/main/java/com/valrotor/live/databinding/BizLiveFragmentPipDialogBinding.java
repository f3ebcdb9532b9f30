/*
 * Inflates biz_live_fragment_pip_dialog and binds its views, including a QuLottieAnimationView and
 * several TextViews, to public final fields under a ConstraintLayout root. An instance is built by
 * inflate, then an optional addView, then bind, then the private constructor; bind can also be
 * used alone on a view that is already inflated. Any id that is not found stops binding with a
 * NullPointerException naming that field.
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
import android.widget.TextView;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveFragmentPipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QuLottieAnimationView ivPip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBig;

  @NonNull
  public final FrameLayout viewClose;

  /**
   * Stores views that bind has already checked; nothing here checks them again.
   */
  private BizLiveFragmentPipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull QuLottieAnimationView ivPip, @NonNull TextView tvDesc,
      @NonNull TextView tvFollow, @NonNull TextView tvSend, @NonNull TextView tvSendBig,
      @NonNull FrameLayout viewClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPip = ivPip;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvSend = tvSend;
    this.tvSendBig = tvSendBig;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentPipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have no container to turn them into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentPipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_pip_dialog, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentPipDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    // The check order is ivClose, ivPip, tvDesc, tvFollow, tvSend, tvSendBig, viewClose; it only
    // decides which name is reported when several views are missing.
    missingId: {
      id = R.id.ivClose;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPip;
      missingName = "ivPip";
      // Assigned to QuLottieAnimationView, so a view of another class under R.id.ivPip throws
      // ClassCastException here.
      QuLottieAnimationView ivPip = rootView.findViewById(id);
      if (ivPip == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      missingName = "tvFollow";
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvSend;
      missingName = "tvSend";
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendBig;
      missingName = "tvSendBig";
      TextView tvSendBig = rootView.findViewById(id);
      if (tvSendBig == null) {
        break missingId;
      }

      id = R.id.viewClose;
      missingName = "viewClose";
      FrameLayout viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only with seven non-null views; the ConstraintLayout cast throws if the layout's
      // top element is of another type.
      return new BizLiveFragmentPipDialogBinding((ConstraintLayout) rootView, ivClose, ivPip,
          tvDesc, tvFollow, tvSend, tvSendBig, viewClose);
    }
    // The message carries the field name, such as "tvSendBig", not the numeric id held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
