/*
 * Binds a LinearLayout-rooted layout holding a divider and two text views, exposing them as
 * non-null final fields. Either inflate overload inflates the layout without attaching, adds it to
 * the parent if asked, then passes the new root to bind. bind looks up the three children by id
 * and throws on the first one that is missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveGiftItemGroupNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DinAlternateBoldTextView tvGroupNum;

  @NonNull
  public final TextView tvGroupNumDesc;

  private BizLiveGiftItemGroupNumBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull DinAlternateBoldTextView tvGroupNum, @NonNull TextView tvGroupNumDesc) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupNumDesc = tvGroupNumDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGiftItemGroupNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftItemGroupNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.biz_live_gift_item_group_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; missingId carries the field name, not the resource name, so a
   * missing tv_group_num is reported as "tvGroupNum".
   */
  @NonNull
  public static BizLiveGiftItemGroupNumBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      missingId = "tvGroupNum";
      DinAlternateBoldTextView tvGroupNum = rootView.findViewById(id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_group_num_desc;
      missingId = "tvGroupNumDesc";
      TextView tvGroupNumDesc = rootView.findViewById(id);
      if (tvGroupNumDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even after all three children were found.
      return new BizLiveGiftItemGroupNumBinding((LinearLayout) rootView, divider, tvGroupNum,
          tvGroupNumDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
