/*
 * Binds a center toast layout made of a LinearLayout root with content and reward text views.
 * inflate loads the layout, optionally adds it to a parent, and passes it to bind. bind looks up
 * both views and builds the binding only when both exist, otherwise it throws naming the missing
 * one.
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

public final class BizLiveViewCenterToastSendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReward;

  private BizLiveViewCenterToastSendMsgBinding(@NonNull LinearLayout rootView,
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
  public static BizLiveViewCenterToastSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewCenterToastSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent supplies layout parameters only. The optional add needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.biz_live_view_center_toast_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewCenterToastSendMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // tvContent is checked before tvReward, so when both are missing the exception names
    // tvContent.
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

      // The view ids match the other center toast binding, but the layout resource is different.
      // The cast needs a LinearLayout root.
      return new BizLiveViewCenterToastSendMsgBinding((LinearLayout) rootView, tvContent, tvReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
