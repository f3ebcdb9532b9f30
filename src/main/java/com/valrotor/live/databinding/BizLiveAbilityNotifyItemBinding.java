/*
 * Holds typed references to the biz_live_ability_notify_item layout: a LinearLayout root with an
 * image and two text views. Both inflate overloads end in bind. bind resolves all three children
 * by id and builds the binding only when every one is found; otherwise it throws
 * NullPointerException with the missing field's name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveAbilityNotifyItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImgDes;

  public final TextView tvInvTime;

  public final TextView tvTitle;

  private BizLiveAbilityNotifyItemBinding(LinearLayout rootView,
      ImageView ivImgDes, TextView tvInvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.ivImgDes = ivImgDes;
    this.tvInvTime = tvInvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveAbilityNotifyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveAbilityNotifyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the row is built detached; it
    // gets layout params only when a parent is given.
    View root = inflater.inflate(R.layout.biz_live_ability_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveAbilityNotifyItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId is set before each lookup, so breaking out names the view that failed. If
    // tvInvTime is absent, the message is "Missing required view with ID: tvInvTime" and tvTitle
    // is never looked up.
    missingId: {
      missingId = "ivImgDes";
      ImageView ivImgDes = (ImageView) rootView.findViewById(R.id.ivImgDes);
      if (ivImgDes == null) {
        break missingId;
      }

      missingId = "tvInvTime";
      TextView tvInvTime = (TextView) rootView.findViewById(R.id.tvInvTime);
      if (tvInvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even when all three children exist.
      return new BizLiveAbilityNotifyItemBinding((LinearLayout) rootView, ivImgDes, tvInvTime,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
