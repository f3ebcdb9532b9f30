/*
 * Wraps the sticker_options_item layout, a LinearLayout root with two ImageViews that are looked
 * up in the order ivSelectFlag, then ivStickerOptionsIcon. inflate produces the tree, and bind
 * performs the lookups and builds a binding that never changes. Callers then reach both images
 * through fields instead of calling findViewById themselves.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class StickerOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectFlag;

  @NonNull
  public final ImageView ivStickerOptionsIcon;

  private StickerOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectFlag, @NonNull ImageView ivStickerOptionsIcon) {
    this.rootView = rootView;
    this.ivSelectFlag = ivSelectFlag;
    this.ivStickerOptionsIcon = ivStickerOptionsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params. When the item goes into a container,
    // the three-argument form with that container lets the XML layout params take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_options_item, parent, false);
    // Added after inflating rather than by inflate itself, so bind always receives the layout's
    // own root. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first null breaks out, so only one missing id is
    // reported even if both are absent.
    missingId: {
      id = R.id.iv_select_flag;
      missingId = "ivSelectFlag";
      ImageView ivSelectFlag = rootView.findViewById(id);
      if (ivSelectFlag == null) {
        break missingId;
      }

      id = R.id.iv_sticker_options_icon;
      missingId = "ivStickerOptionsIcon";
      ImageView ivStickerOptionsIcon = rootView.findViewById(id);
      if (ivStickerOptionsIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StickerOptionsItemBinding((LinearLayout) rootView, ivSelectFlag,
          ivStickerOptionsIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
