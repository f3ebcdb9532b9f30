/*
 * Binds the popwindow_item_layout tree: its RelativeLayout root and the single TextView with ID
 * pop_item_id. Both inflate overloads end in bind, which finds the TextView by ID and throws if it
 * is absent. Otherwise bind stores both views in final fields.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class PopwindowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popItemId;

  private PopwindowItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popItemId) {
    this.rootView = rootView;
    this.popItemId = popItemId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Passing false lets the caller decide
    // whether the root joins the parent, through the addView below.
    View root = inflater.inflate(R.layout.popwindow_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "popItemId";
      TextView popItemId = rootView.findViewById(R.id.pop_item_id);
      if (popItemId == null) {
        break missingId;
      }

      return new PopwindowItemLayoutBinding((RelativeLayout) rootView, popItemId);
    }
    // This line is reached only through the break. The message can only name "popItemId", the one
    // view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
