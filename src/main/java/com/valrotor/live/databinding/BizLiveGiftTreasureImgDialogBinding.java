/*
 * Binds the biz_live_gift_treasure_img_dialog layout, whose ConstraintLayout root holds a single
 * required ImageView. inflate creates the tree, optionally attaches it, and calls bind, which
 * looks up that one ID and throws a NullPointerException naming it if it is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveGiftTreasureImgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view this binding exposes. It is guaranteed non-null once bind returns.
   */
  @NonNull
  public final ImageView bizLiveImageContent;

  private BizLiveGiftTreasureImgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bizLiveImageContent) {
    this.rootView = rootView;
    this.bizLiveImageContent = bizLiveImageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftTreasureImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftTreasureImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is always this layout's root. Attaching happens
    // below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.biz_live_gift_treasure_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGiftTreasureImgDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // With a single lookup, the only name the exception can carry is "bizLiveImageContent".
    missingId: {
      missingId = "bizLiveImageContent";
      ImageView bizLiveImageContent = (ImageView) rootView.findViewById(R.id.biz_live_image_content);
      if (bizLiveImageContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookup. Binding a root of another type
      // throws ClassCastException here.
      return new BizLiveGiftTreasureImgDialogBinding((ConstraintLayout) rootView,
          bizLiveImageContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
