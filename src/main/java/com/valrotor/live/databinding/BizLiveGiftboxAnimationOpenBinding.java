/*
 * Binds the biz_live_giftbox_animation_open layout, a FrameLayout root with one required TextView.
 * inflate creates the root without attaching, adds it to the parent when asked, and calls bind.
 * bind fails with a NullPointerException naming tvGiftBoxOpen if that view is not under the root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveGiftboxAnimationOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGiftBoxOpen;

  /**
   * Called only after bind has found tvGiftBoxOpen, so the field is never null.
   */
  private BizLiveGiftboxAnimationOpenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGiftBoxOpen) {
    this.rootView = rootView;
    this.tvGiftBoxOpen = tvGiftBoxOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftboxAnimationOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftboxAnimationOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The return value is the FrameLayout root
    // that bind expects, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_giftbox_animation_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftboxAnimationOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // Here the resource ID and the reported name are the same, tvGiftBoxOpen, so the message
    // matches the ID exactly.
    missingId: {
      missingId = "tvGiftBoxOpen";
      TextView tvGiftBoxOpen = (TextView) rootView.findViewById(R.id.tvGiftBoxOpen);
      if (tvGiftBoxOpen == null) {
        break missingId;
      }

      // A root that is not a FrameLayout is rejected with ClassCastException at this cast, after
      // the child lookup succeeds.
      return new BizLiveGiftboxAnimationOpenBinding((FrameLayout) rootView, tvGiftBoxOpen);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
