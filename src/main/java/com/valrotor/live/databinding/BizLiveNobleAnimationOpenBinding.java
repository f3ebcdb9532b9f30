/*
 * Gives typed access to the biz_live_noble_animation_open layout: a FrameLayout root with a
 * MarqueeTextView whose id is biz_liveTextview4. Both inflate overloads finish in bind, which
 * looks the child up and throws if it is missing, so the constructor only receives non-null views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.biz.gift.widget.MarqueeTextView;
import com.valrotor.live.R;

public final class BizLiveNobleAnimationOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id is biz_liveTextview4, but the message thrown by bind uses this field's name,
   * bizLiveTextview4.
   */
  @NonNull
  public final MarqueeTextView bizLiveTextview4;

  private BizLiveNobleAnimationOpenBinding(@NonNull FrameLayout rootView,
      @NonNull MarqueeTextView bizLiveTextview4) {
    this.rootView = rootView;
    this.bizLiveTextview4 = bizLiveTextview4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleAnimationOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleAnimationOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from adding the root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.biz_live_noble_animation_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleAnimationOpenBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bizLiveTextview4";
      MarqueeTextView bizLiveTextview4 =
          (MarqueeTextView) rootView.findViewById(R.id.biz_liveTextview4);
      if (bizLiveTextview4 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here.
      return new BizLiveNobleAnimationOpenBinding((FrameLayout) rootView, bizLiveTextview4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
