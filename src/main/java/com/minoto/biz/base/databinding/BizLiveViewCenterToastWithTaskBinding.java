/*
 * Holds typed references to the two text views of a toast layout whose root is a LinearLayout.
 * Both inflate overloads create the view from the layout resource and pass it to bind. bind
 * resolves every child once by id and throws if one is absent, so holders can use the fields
 * directly without further lookups or null checks.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.R;

public final class BizLiveViewCenterToastWithTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReward;

  private BizLiveViewCenterToastWithTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewCenterToastWithTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the call returns the layout root instead of the
    // parent; the parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.biz_live_view_center_toast_with_task, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTaskBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvReward";
      TextView tvReward = rootView.findViewById(R.id.tv_reward);
      if (tvReward == null) {
        break missingId;
      }

      return new BizLiveViewCenterToastWithTaskBinding((LinearLayout) rootView, tvContent, tvReward);
    }
    // Reached only through a break, so missingId names the first absent view; with tv_content
    // present and tv_reward absent, the message ends in tvReward.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
