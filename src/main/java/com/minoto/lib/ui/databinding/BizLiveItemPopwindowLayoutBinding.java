/*
 * Wraps a single-item popup row layout: a RelativeLayout root holding one TextView. inflate builds
 * the view tree and hands it to bind, which looks up the TextView by ID and stores it and the root
 * in final fields.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.R;

public final class BizLiveItemPopwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popItemId;

  private BizLiveItemPopwindowLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static BizLiveItemPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent only supplies layout params; addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_item_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemPopwindowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    missingId: {
      missingName = "popItemId";
      // findViewById searches the root and its descendants and returns null, rather than throwing,
      // when nothing matches.
      TextView popItemId = rootView.findViewById(R.id.pop_item_id);
      if (popItemId == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BizLiveItemPopwindowLayoutBinding((RelativeLayout) rootView, popItemId);
    }
    // Reached only through the break, so missingName is always "popItemId" here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
