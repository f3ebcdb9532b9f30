/*
 * Binds a list item layout rooted in a LinearLayout showing an avatar image, a description, a host
 * level view and a name. An item is inflated detached or attached to a parent, or an existing row
 * view is rebound, and bind returns the binding only when all four children are found.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFollowClosedItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NetworkImageView civAvatar;

  public final TextView tvDesc;

  public final GradeView tvHostLevel;

  public final TextView tvName;

  private BizLiveFollowClosedItemBinding(LinearLayout rootView, NetworkImageView civAvatar,
      TextView tvDesc, GradeView tvHostLevel, TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvDesc = tvDesc;
    this.tvHostLevel = tvHostLevel;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveFollowClosedItemBinding inflate(LayoutInflater inflater) {
    // Omits the parent, so the root receives no parent-derived layout params; the three-argument
    // form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowClosedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_follow_closed_item, parent, false);
    // Attaching is done by addView after inflation, so a null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowClosedItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "civAvatar";
      NetworkImageView civAvatar = rootView.findViewById(R.id.civAvatar);
      if (civAvatar == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvHostLevel";
      GradeView tvHostLevel = rootView.findViewById(R.id.tvHostLevel);
      if (tvHostLevel == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last; a root of another type that holds all four IDs
      // throws ClassCastException.
      return new BizLiveFollowClosedItemBinding((LinearLayout) rootView, civAvatar, tvDesc,
          tvHostLevel, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
