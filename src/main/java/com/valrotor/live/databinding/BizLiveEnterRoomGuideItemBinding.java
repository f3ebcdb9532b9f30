/*
 * Binds the enter-room guide item layout, a LinearLayout root containing a CardView, an ImageView
 * and a title TextView. inflate builds the layout, optionally attaches it, and delegates to bind,
 * which finds each child once and returns them as public final fields, or throws if any is
 * missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveEnterRoomGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView guideEnterRoomItemCardView;

  @NonNull
  public final ImageView ivEnterRoomGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind after all three lookups have
   * succeeded.
   */
  private BizLiveEnterRoomGuideItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView guideEnterRoomItemCardView, @NonNull ImageView ivEnterRoomGuide,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideEnterRoomItemCardView = guideEnterRoomItemCardView;
    this.ivEnterRoomGuide = ivEnterRoomGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent and no attaching; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_enter_room_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomGuideItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_enter_room_item_card_view;
      missingId = "guideEnterRoomItemCardView";
      // The lookup is generic, so a view with this id that is not a CardView fails with
      // ClassCastException here rather than later.
      CardView guideEnterRoomItemCardView = rootView.findViewById(id);
      if (guideEnterRoomItemCardView == null) {
        break missingId;
      }

      id = R.id.iv_enter_room_guide;
      missingId = "ivEnterRoomGuide";
      ImageView ivEnterRoomGuide = rootView.findViewById(id);
      if (ivEnterRoomGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each of the three views is non-null here; the root cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new BizLiveEnterRoomGuideItemBinding((LinearLayout) rootView,
          guideEnterRoomItemCardView, ivEnterRoomGuide, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
