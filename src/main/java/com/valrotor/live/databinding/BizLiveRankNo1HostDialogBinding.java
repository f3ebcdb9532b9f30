/*
 * Binds a layout inflated straight into a caller's parent, with the parent as root and two
 * ImageViews, a background and a close button, found inside it. A parent is required, and bind
 * throws naming the first of the two that is missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveRankNo1HostDialogBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivBg;

  public final ImageView ivClose;

  private BizLiveRankNo1HostDialogBinding(View rootView, ImageView ivBg,
      ImageView ivClose) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveRankNo1HostDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated views to it; the return value is dropped because
    // bind searches the parent directly.
    inflater.inflate(R.layout.biz_live_rank_no1_host_dialog, parent);
    return bind(parent);
  }

  public static BizLiveRankNo1HostDialogBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingName = "ivBg";
        break missingId;
      }

      // Reached only when ivBg was found; if both views are missing, the message names ivBg.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingName = "ivClose";
        break missingId;
      }

      // The root is kept uncast as the caller's parent, so any view that contains both ids can be
      // bound.
      return new BizLiveRankNo1HostDialogBinding(rootView, ivBg, ivClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
