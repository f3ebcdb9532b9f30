/*
 * Gives typed access to a FrameLayout-rooted item with a count label, an icon and a text view.
 * Callers either inflate the layout, optionally attaching it to a parent, or bind a root that is
 * already inflated. Both paths end in bind, which looks up the three children in order and fails
 * on the first one that is absent.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class ViewLiveAnchorOpNewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QkTextView tipCount;

  @NonNull
  public final ImageView viewLiveAnchorOpItemIcon;

  @NonNull
  public final TextView viewLiveAnchorOpItemTxt;

  private ViewLiveAnchorOpNewItemBinding(@NonNull FrameLayout rootView,
      @NonNull QkTextView tipCount, @NonNull ImageView viewLiveAnchorOpItemIcon,
      @NonNull TextView viewLiveAnchorOpItemTxt) {
    this.rootView = rootView;
    this.tipCount = tipCount;
    this.viewLiveAnchorOpItemIcon = viewLiveAnchorOpItemIcon;
    this.viewLiveAnchorOpItemTxt = viewLiveAnchorOpItemTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorOpNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorOpNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, and when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_live_anchor_op_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorOpNewItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and missingId is updated before each one, so the exception names
    // the first absent view; a root lacking both tipCount and the icon reports tipCount.
    missingId: {
      missingId = "tipCount";
      QkTextView tipCount = rootView.findViewById(R.id.tip_count);
      if (tipCount == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpItemIcon";
      ImageView viewLiveAnchorOpItemIcon = rootView.findViewById(R.id.view_live_anchor_op_item_icon);
      if (viewLiveAnchorOpItemIcon == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpItemTxt";
      TextView viewLiveAnchorOpItemTxt = rootView.findViewById(R.id.view_live_anchor_op_item_txt);
      if (viewLiveAnchorOpItemTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout, since this cast throws ClassCastException otherwise.
      return new ViewLiveAnchorOpNewItemBinding((FrameLayout) rootView, tipCount,
          viewLiveAnchorOpItemIcon, viewLiveAnchorOpItemTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
