/*
 * Holds typed references to the icon, description and title views of the
 * biz_live_update_dialog_equity layout, whose root is a ConstraintLayout. Both inflate methods end
 * in bind, and callers with an already inflated root can call bind directly. bind looks up each
 * child by id and either builds the holder or throws, naming the first view it could not find. The
 * fields are final and set once in the private constructor.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveUpdateDialogEquityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private BizLiveUpdateDialogEquityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveUpdateDialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveUpdateDialogEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_update_dialog_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveUpdateDialogEquityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the error message.
    String missingId;
    // Each step stores the name before its lookup, so a break leaves missingId naming the view
    // that failed, and lookups stop at the first miss. The name is the field name, not the
    // resource id: a layout without R.id.tv_desc reports "tvDesc".
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class throws
      // ClassCastException here rather than the missing-view error.
      return new BizLiveUpdateDialogEquityBinding((ConstraintLayout) rootView, ivIcon, tvDesc,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
