/*
 * Holds typed references to the LinearLayout root of the biz_live_room_gift_panel layout and the
 * GiftPanelView under it. Either inflate overload leads to bind, which throws a
 * NullPointerException naming "giftPanelView" when R.id.gift_panel_view is absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.biz.gift.widget.GiftPanelView;
import com.valrotor.live.R;

public final class BizLiveRoomGiftPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GiftPanelView giftPanelView;

  private BizLiveRoomGiftPanelBinding(@NonNull LinearLayout rootView,
      @NonNull GiftPanelView giftPanelView) {
    this.rootView = rootView;
    this.giftPanelView = giftPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent, and
    // addView below attaches it only when asked. A null parent must therefore come with
    // attachToParent false.
    View root = inflater.inflate(R.layout.biz_live_room_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRoomGiftPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "giftPanelView";
      // The cast throws ClassCastException if the view with this ID is not a GiftPanelView.
      GiftPanelView giftPanelView = (GiftPanelView) rootView.findViewById(R.id.gift_panel_view);
      if (giftPanelView == null) {
        break missingId;
      }

      return new BizLiveRoomGiftPanelBinding((LinearLayout) rootView, giftPanelView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
