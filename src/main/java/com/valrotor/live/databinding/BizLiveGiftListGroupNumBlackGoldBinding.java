/*
 * Binds the same four required children as the plain group-number binding, but from its own layout
 * resource, with a FrameLayout root. Creation always goes through inflate, then an optional
 * addView, then bind. bind either returns a holder with all views set or throws, naming the first
 * child it could not find.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class BizLiveGiftListGroupNumBlackGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final View vArrowDown;

  @NonNull
  public final View vBg;

  private BizLiveGiftListGroupNumBlackGoldBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCustom, @NonNull View vArrowDown,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCustom = tvCustom;
    this.vArrowDown = vArrowDown;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftListGroupNumBlackGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftListGroupNumBlackGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the resource id differs from the plain variant, so this layout must declare ll_content,
    // tv_custom, v_arrow_down and v_bg or bind fails.
    View root = inflater.inflate(R.layout.biz_live_gift_list_group_num_black_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftListGroupNumBlackGoldBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the name of the first missing view.
    int id;
    String missingId;
    // The labeled block works as an early exit: each failed lookup breaks out with missingId
    // already naming it, which skips the constructor call.
    missingId: {
      id = R.id.ll_content;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      missingId = "tvCustom";
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.v_arrow_down;
      missingId = "vArrowDown";
      View vArrowDown = rootView.findViewById(id);
      if (vArrowDown == null) {
        break missingId;
      }

      id = R.id.v_bg;
      missingId = "vBg";
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException even though all children were found.
      return new BizLiveGiftListGroupNumBlackGoldBinding((FrameLayout) rootView, llContent,
          tvCustom, vArrowDown, vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
