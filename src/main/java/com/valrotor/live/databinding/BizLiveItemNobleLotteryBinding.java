/*
 * Binds the noble lottery item layout: a FrameLayout root holding one ImageView. inflate creates
 * the tree, and bind finds the image by ID, throwing if it is absent, before wrapping both views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveItemNobleLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView awardIcon;

  private BizLiveItemNobleLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView awardIcon) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemNobleLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemNobleLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; parent, when present,
    // only provides layout params until the addView below.
    View root = inflater.inflate(R.layout.biz_live_item_noble_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemNobleLotteryBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "awardIcon";
      ImageView awardIcon = rootView.findViewById(R.id.awardIcon);
      if (awardIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new BizLiveItemNobleLotteryBinding((FrameLayout) rootView, awardIcon);
    }
    // There is only one lookup, so a failure here always reports "awardIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
