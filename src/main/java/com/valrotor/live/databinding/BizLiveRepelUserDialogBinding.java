/*
 * Wraps one inflated biz_live_repel_user_dialog layout, holding its QkLinearLayout root and the
 * tvOK PressTextView. The inflate methods build the tree and pass it to bind, which throws if tvOK
 * is absent, so a constructed instance always has it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveRepelUserDialogBinding implements ViewBinding {
  @NonNull
  private final QkLinearLayout rootView;

  @NonNull
  public final PressTextView tvOK;

  private BizLiveRepelUserDialogBinding(@NonNull QkLinearLayout rootView,
      @NonNull PressTextView tvOK) {
    this.rootView = rootView;
    this.tvOK = tvOK;
  }

  /**
   * Returns the root typed as QkLinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public QkLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRepelUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRepelUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's top view, where bind
    // must search; the parent still provides layout params.
    View root = inflater.inflate(R.layout.biz_live_repel_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the tree has no tvOK view, the method throws Missing required view with ID: tvOK. Otherwise
   * it casts the root, and that cast throws ClassCastException if the root is not a
   * QkLinearLayout.
   */
  @NonNull
  public static BizLiveRepelUserDialogBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvOK";
      PressTextView tvOK = rootView.findViewById(R.id.tvOK);
      if (tvOK == null) {
        break missingId;
      }

      return new BizLiveRepelUserDialogBinding((QkLinearLayout) rootView, tvOK);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
