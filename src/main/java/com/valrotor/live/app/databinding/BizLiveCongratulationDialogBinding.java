/*
 * Binds the congratulation dialog layout, a ConstraintLayout root holding three TextViews for a
 * background, a user level and a user name. inflate creates the view tree and calls bind, which
 * finds the three children by resource id and refuses to build a binding if any is missing.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveCongratulationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses the parent only for layout params. addView then attaches the root
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_congratulation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveCongratulationDialogBinding bind(@NonNull View rootView) {
    // Labeled-block lookup: the field name is stored before each search, and a null result jumps
    // past the return to the throw, naming the first missing view in the order tvBg, tvUserLevel,
    // tvUserName.
    String missingId;
    missingId: {
      missingId = "tvBg";
      TextView tvBg = rootView.findViewById(R.id.tv_bg);
      if (tvBg == null) {
        break missingId;
      }

      missingId = "tvUserLevel";
      TextView tvUserLevel = rootView.findViewById(R.id.tv_user_level);
      if (tvUserLevel == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      return new BizLiveCongratulationDialogBinding((ConstraintLayout) rootView, tvBg, tvUserLevel,
          tvUserName);
    }
    // For example, with tv_bg present and tv_user_level absent, the message is "Missing required
    // view with ID: tvUserLevel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
