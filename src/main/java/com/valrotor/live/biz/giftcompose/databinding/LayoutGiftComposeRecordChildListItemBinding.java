/*
 * Gives typed access to a record child list item, which has a LinearLayout root holding a network
 * image and two text views. Both inflate overloads finish in bind. bind resolves the three
 * children by ID and passes them to the private constructor, and getRoot returns the LinearLayout
 * for use as the item's view.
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

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;

public final class LayoutGiftComposeRecordChildListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private LayoutGiftComposeRecordChildListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so layout params declared on the root in the layout are not
   * applied until a container adds the view.
   */
  @NonNull
  public static LayoutGiftComposeRecordChildListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always passed to the inflater as false, so the root can be returned for a list
   * container to add. With attachToParent true this method adds the root itself, and parent must
   * then not be null.
   */
  @NonNull
  public static LayoutGiftComposeRecordChildListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_compose_record_child_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftComposeRecordChildListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // If ivGift is found but tvName is not, missingId still reads tvName when the break runs,
    // giving "Missing required view with ID: tvName".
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

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new LayoutGiftComposeRecordChildListItemBinding((LinearLayout) rootView, ivGift,
          tvName, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
