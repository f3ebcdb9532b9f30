/*
 * Wraps the waiting dialog layout under a FrameLayout root, exposing a close image, two
 * LinearLayouts, three PressTextViews and a title as final fields. Both inflate paths finish in
 * bind, which fetches all seven children by ID in a fixed order and either returns a binding
 * holding every one of them or throws naming the first it could not find.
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

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

/** Concrete Binding for biz_live_task_waiting_dialog.xml */
public final class BizLiveTaskWaitingDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivClose;

  public final LinearLayout llCLose;

  public final LinearLayout llGuide;

  public final PressTextView tvFollowOK;

  public final PressTextView tvKnown;

  public final PressTextView tvOpen;

  public final TextView tvTitle;

  /**
   * Private so instances only come from bind, which checks every argument for null before calling
   * it.
   */
  private BizLiveTaskWaitingDialogBinding(FrameLayout rootView, ImageView ivClose,
      LinearLayout llCLose, LinearLayout llGuide, PressTextView tvFollowOK, PressTextView tvKnown,
      PressTextView tvOpen, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCLose = llCLose;
    this.llGuide = llGuide;
    this.tvFollowOK = tvFollowOK;
    this.tvKnown = tvKnown;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTaskWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTaskWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the dialog's own root, so bind sees
    // the FrameLayout rather than parent; attaching happens in the next step only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.biz_live_task_waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTaskWaitingDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first records its field name in missingId, and a null result breaks straight to
    // the throw; for instance, if ivClose and llCLose resolve but ll_guide does not, the exception
    // text ends in llGuide.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "llCLose";
      LinearLayout llCLose = rootView.findViewById(R.id.llCLose);
      if (llCLose == null) {
        break missingId;
      }

      missingId = "llGuide";
      LinearLayout llGuide = rootView.findViewById(R.id.ll_guide);
      if (llGuide == null) {
        break missingId;
      }

      missingId = "tvFollowOK";
      PressTextView tvFollowOK = rootView.findViewById(R.id.tvFollowOK);
      if (tvFollowOK == null) {
        break missingId;
      }

      missingId = "tvKnown";
      PressTextView tvKnown = rootView.findViewById(R.id.tvKnown);
      if (tvKnown == null) {
        break missingId;
      }

      missingId = "tvOpen";
      PressTextView tvOpen = rootView.findViewById(R.id.tvOpen);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new BizLiveTaskWaitingDialogBinding((FrameLayout) rootView, ivClose, llCLose, llGuide,
          tvFollowOK, tvKnown, tvOpen, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
