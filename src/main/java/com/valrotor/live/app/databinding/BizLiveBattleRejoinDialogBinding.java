/*
 * Binds the battle rejoin dialog layout: a FrameLayout root containing a FrameLayout container and
 * cancel and confirm PressTextViews. inflate builds the tree and calls bind, which looks up the
 * three children in turn and throws on the first one it cannot find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

public final class BizLiveBattleRejoinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final PressTextView tvCancel;

  @NonNull
  public final PressTextView tvConfirm;

  private BizLiveBattleRejoinDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llContainer, @NonNull PressTextView tvCancel,
      @NonNull PressTextView tvConfirm) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleRejoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleRejoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params. addView attaches the root when
    // requested, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.biz_live_battle_rejoin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleRejoinDialogBinding bind(@NonNull View rootView) {
    // Each step records the name it is about to look up, then breaks out on null. The throw after
    // the block reports that name. With several views missing, only the earliest in the order
    // llContainer, tvCancel, tvConfirm is named.
    String missingId;
    missingId: {
      missingId = "llContainer";
      FrameLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "tvCancel";
      PressTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      PressTextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root cast requires the layout root to be a
      // FrameLayout.
      return new BizLiveBattleRejoinDialogBinding((FrameLayout) rootView, llContainer, tvCancel,
          tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
