/*
 * Binds another center toast layout: a LinearLayout root with content and reward text views,
 * looked up by the same ids as the send-message toast binding. inflate loads the layout, adds it
 * to the parent only when asked, and passes it to bind. bind throws naming the first view it
 * cannot find.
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

public final class BizLiveViewCenterToastTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReward;

  private BizLiveViewCenterToastTaskBinding(@NonNull LinearLayout rootView,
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
  public static BizLiveViewCenterToastTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewCenterToastTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters from it without adding
    // it. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_view_center_toast_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewCenterToastTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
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

      // Both lookups succeeded by this point, and the root must be a LinearLayout or the cast
      // throws.
      return new BizLiveViewCenterToastTaskBinding((LinearLayout) rootView, tvContent, tvReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
