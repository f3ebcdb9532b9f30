/*
 * Binds the notification layout's background animation view and marquee text view by id. inflate
 * puts the layout's views straight into the caller's parent and then binds that parent, so getRoot
 * returns the caller's ViewGroup rather than a newly created view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.gift.widget.GiftMarqueeTextView;
import com.valrotor.live.R;

public final class BizLiveViewNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView ivBg;

  @NonNull
  public final GiftMarqueeTextView tvNotification;

  private BizLiveViewNotificationBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView ivBg, @NonNull GiftMarqueeTextView tvNotification) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A two-argument inflate with a non-null root attaches the inflated content to parent. That is
    // why parent is required and why it becomes the binding's root.
    inflater.inflate(R.layout.biz_live_view_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveViewNotificationBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup leaves this labeled block at the first missing id and records the field name.
    // For example, if iv_bg is found but tv_notification is not, the throw below names
    // tvNotification.
    missingId: {
      QuLottieAnimationView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        id = "ivBg";
        break missingId;
      }
      GiftMarqueeTextView tvNotification = rootView.findViewById(R.id.tv_notification);
      if (tvNotification == null) {
        id = "tvNotification";
        break missingId;
      }
      return new BizLiveViewNotificationBinding(rootView, ivBg, tvNotification);
    }
    // Only reached through a break, so id has always been assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
