/*
 * Gives typed access to the three TextViews of the biz_live_congratulation_dialog layout, which is
 * rooted at a ConstraintLayout. Both inflate overloads build a fresh view tree from the layout and
 * may add it to a parent. They then pass its root to bind, which finds each child by id and stops
 * at the first one that is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveCongratulationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  private BizLiveCongratulationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBg, @NonNull TextView tvUserLevel, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvBg = tvBg;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveCongratulationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false returns a detached tree that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCongratulationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching is
    // done separately below. A true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.biz_live_congratulation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCongratulationDialogBinding bind(@NonNull View rootView) {
    // On a missing view, report the field name of the first one not found.
    String id;
    missingId: {
      TextView tvBg = rootView.findViewById(R.id.tv_bg);
      if (tvBg == null) {
        id = "tvBg";
        break missingId;
      }
      TextView tvUserLevel = rootView.findViewById(R.id.tv_user_level);
      if (tvUserLevel == null) {
        id = "tvUserLevel";
        break missingId;
      }
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        id = "tvUserName";
        break missingId;
      }
      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException, and only after all three lookups have succeeded.
      return new BizLiveCongratulationDialogBinding((ConstraintLayout) rootView, tvBg, tvUserLevel,
          tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
