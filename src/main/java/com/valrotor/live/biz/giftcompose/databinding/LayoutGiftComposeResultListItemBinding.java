/*
 * Binds the result list item layout: a LinearLayout root with a gift image, name and count text
 * views, and a BLTextView tag. Either inflate overload ends in bind. bind resolves the four
 * children in a fixed order and hands them with the cast root to the private constructor.
 */
package com.valrotor.live.biz.giftcompose.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeResultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final BLTextView tvTag;

  private LayoutGiftComposeResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull BLTextView tvTag) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static LayoutGiftComposeResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is offered to the inflater for layout params while attach stays false. The explicit
   * addView then attaches the root when asked, and that requires a non-null parent.
   */
  @NonNull
  public static LayoutGiftComposeResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeResultListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is ivGift, tvName, tvNum, tvTag. For a layout missing both tvNum and tvTag, the
    // break happens at tvNum, so only that ID is reported.
    missingId: {
      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.ivGift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvTag";
      BLTextView tvTag = rootView.findViewById(R.id.tvTag);
      if (tvTag == null) {
        break missingId;
      }

      // ClassCastException is thrown here when the root is not a LinearLayout.
      return new LayoutGiftComposeResultListItemBinding((LinearLayout) rootView, ivGift, tvName,
          tvNum, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
