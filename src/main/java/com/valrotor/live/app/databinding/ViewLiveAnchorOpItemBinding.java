/*
 * Gives typed access to an icon and a text view under one root. The layout is inflated straight
 * into a caller-supplied parent, and that parent, not a separately inflated view, becomes the root
 * that bind searches and getRoot returns.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class ViewLiveAnchorOpItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewLiveAnchorOpItemIcon;

  @NonNull
  public final TextView viewLiveAnchorOpItemTxt;

  private ViewLiveAnchorOpItemBinding(@NonNull View rootView,
      @NonNull ImageView viewLiveAnchorOpItemIcon, @NonNull TextView viewLiveAnchorOpItemTxt) {
    this.rootView = rootView;
    this.viewLiveAnchorOpItemIcon = viewLiveAnchorOpItemIcon;
    this.viewLiveAnchorOpItemTxt = viewLiveAnchorOpItemTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorOpItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added into it directly instead of being
    // returned as a separate view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_anchor_op_item, parent);
    // Because the parent is searched, each lookup returns the first matching ID anywhere beneath
    // it.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveAnchorOpItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the absent view; a missing
    // text view gives "Missing required view with ID: viewLiveAnchorOpItemTxt".
    missingId: {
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

      return new ViewLiveAnchorOpItemBinding(rootView, viewLiveAnchorOpItemIcon,
          viewLiveAnchorOpItemTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
