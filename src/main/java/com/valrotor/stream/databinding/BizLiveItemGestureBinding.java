/*
 * Binds one gesture grid item: a NetworkImageView and a BLView selection marker inside a
 * FrameLayout root. inflate loads biz_live_item_gesture and hands the root to bind. bind checks
 * both ids and throws a NullPointerException naming whichever is missing first.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.noober.background.view.BLView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;

public final class BizLiveItemGestureBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the item root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView iv;

  @NonNull
  public final BLView selectView;

  private BizLiveItemGestureBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView iv,
      @NonNull BLView selectView) {
    this.rootView = rootView;
    this.iv = iv;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added manually so bind always gets
    // the item root, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.biz_live_item_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemGestureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // If iv is missing the message names "iv"; selectView is checked only after iv has been found.
    missingId: {
      missingId = "iv";
      NetworkImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "selectView";
      BLView selectView = rootView.findViewById(R.id.selectView);
      if (selectView == null) {
        break missingId;
      }

      // Both lookups passed, so the binding holds two non-null views.
      return new BizLiveItemGestureBinding((FrameLayout) rootView, iv, selectView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
