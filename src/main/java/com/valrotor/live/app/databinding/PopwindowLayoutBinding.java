/*
 * Binds popwindow_layout: a RelativeLayout root holding a TextView with ID pop_cancel_id and a
 * ListView with ID pop_list_id. inflate builds the tree and defers to bind, which looks up the
 * TextView first and the ListView second. bind keeps the views only if both exist. The fields are
 * final and set once, so a binding stays tied to the tree it was made from.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class PopwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popCancelId;

  @NonNull
  public final ListView popListId;

  private PopwindowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView popCancelId,
      @NonNull ListView popListId) {
    this.rootView = rootView;
    this.popCancelId = popCancelId;
    this.popListId = popListId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root inflates without container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "popCancelId";
      TextView popCancelId = rootView.findViewById(R.id.pop_cancel_id);
      if (popCancelId == null) {
        break missingId;
      }

      missingId = "popListId";
      ListView popListId = rootView.findViewById(R.id.pop_list_id);
      if (popListId == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded, and the cast needs a RelativeLayout
      // root.
      return new PopwindowLayoutBinding((RelativeLayout) rootView, popCancelId, popListId);
    }
    // Because the TextView is checked first, a tree missing both views reports "popCancelId",
    // never "popListId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
