/*
 * Binds R.layout.biz_live_layout_item_sticker, a FrameLayout holding one NetworkImageView, to
 * typed fields through the usual inflate-then-bind path.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutItemStickerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetworkImageView ivSticker;

  private BizLiveLayoutItemStickerBinding(FrameLayout rootView,
      NetworkImageView ivSticker) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() and supply layout params
   * itself.
   */
  public static BizLiveLayoutItemStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutItemStickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLayoutItemStickerBinding bind(View rootView) {
    // With a single view no labelled block is needed. A missing ivSticker throws right away with
    // its name, and only after that is the root cast to FrameLayout.
    NetworkImageView ivSticker = rootView.findViewById(R.id.ivSticker);
    if (ivSticker == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivSticker"));
    }

    return new BizLiveLayoutItemStickerBinding((FrameLayout) rootView, ivSticker);
  }
}
