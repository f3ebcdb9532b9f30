/*
 * Binds the biz_live_layout_dialog_giftbox layout, whose FrameLayout root contains a
 * ConstraintLayout, a network image and a close image, each found by ID. Both inflate methods end
 * in bind. bind checks the three lookups in order and throws on the first one that is null, so the
 * private constructor only ever receives real views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutDialogGiftboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Reached only from bind, so all three view arguments are already known to be non-null.
   */
  private BizLiveLayoutDialogGiftboxBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull NetworkImageView ivBg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutDialogGiftboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutDialogGiftboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the returned view stays the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.biz_live_layout_dialog_giftbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutDialogGiftboxBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if its view is missing.
    String missingView;
    missingId: {
      missingView = "clContent";
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingView = "ivBg";
      NetworkImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingView = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      return new BizLiveLayoutDialogGiftboxBinding((FrameLayout) rootView, clContent, ivBg,
          ivClose);
    }
    // Reports the field name, for example ivBg when iv_bg is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
