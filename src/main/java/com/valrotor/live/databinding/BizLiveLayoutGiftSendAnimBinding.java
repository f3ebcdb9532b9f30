/*
 * Binds a layout that is inflated straight into an existing parent, so the parent itself serves as
 * the binding's root and the two child views are found beneath it.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutGiftSendAnimBinding implements ViewBinding {
  private final View rootView;

  public final NetworkImageView giftImageView;

  public final TextView giftNumView;

  private BizLiveLayoutGiftSendAnimBinding(View rootView,
      NetworkImageView giftImageView, TextView giftNumView) {
    this.rootView = rootView;
    this.giftImageView = giftImageView;
    this.giftNumView = giftNumView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload because this layout needs a parent to inflate into. A
   * null parent is rejected before inflating.
   */
  public static BizLiveLayoutGiftSendAnimBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches the
    // parent, so getRoot() returns the caller's container rather than a view from the layout.
    inflater.inflate(R.layout.biz_live_layout_gift_send_anim, parent);
    return bind(parent);
  }

  public static BizLiveLayoutGiftSendAnimBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "giftImageView";
      NetworkImageView giftImageView = rootView.findViewById(R.id.giftImageView);
      if (giftImageView == null) {
        break missingId;
      }

      missingId = "giftNumView";
      TextView giftNumView = rootView.findViewById(R.id.giftNumView);
      if (giftNumView == null) {
        break missingId;
      }

      return new BizLiveLayoutGiftSendAnimBinding(rootView, giftImageView, giftNumView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
