/*
 * Binds the biz_live_gift_treasure_getted_precious_layout layout to the same three fields, with
 * the same types, as the normal variant: bgLayout, rvGifts and tvContinue. Control runs from
 * either inflate overload into bind. bind resolves each ID beneath the root and only then builds
 * the binding, so callers never get a partly filled instance.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveGiftTreasureGettedPreciousLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvContinue;

  private BizLiveGiftTreasureGettedPreciousLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull RecyclerView rvGifts, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.rvGifts = rvGifts;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftTreasureGettedPreciousLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftTreasureGettedPreciousLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent. bind therefore always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.biz_live_gift_treasure_getted_precious_layout, parent, false);
    // Adding the root by hand after inflating gives the same tree as an attached inflate. It
    // requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftTreasureGettedPreciousLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // Each ID is tried in turn, and the first null jumps past the constructor. For example, if
    // only tv_continue is missing, bgLayout and rvGifts are found, missingId is then "tvContinue",
    // and the exception reports that name.
    missingId: {
      missingId = "bgLayout";
      LinearLayout bgLayout = (LinearLayout) rootView.findViewById(R.id.bgLayout);
      if (bgLayout == null) {
        break missingId;
      }

      missingId = "rvGifts";
      RecyclerView rvGifts = (RecyclerView) rootView.findViewById(R.id.rv_gifts);
      if (rvGifts == null) {
        break missingId;
      }

      missingId = "tvContinue";
      TextView tvContinue = (TextView) rootView.findViewById(R.id.tv_continue);
      if (tvContinue == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step, so a root of another type only fails
      // once all three children have been found.
      return new BizLiveGiftTreasureGettedPreciousLayoutBinding((LinearLayout) rootView, bgLayout,
          rvGifts, tvContinue);
    }
    // Only a break reaches this line. A successful bind always returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
