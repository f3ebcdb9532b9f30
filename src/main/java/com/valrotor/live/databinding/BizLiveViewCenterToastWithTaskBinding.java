/*
 * Binds the center toast layout, a LinearLayout root holding a content text and a reward text, to
 * typed fields. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * resolves tv_content, then tv_reward, and throws naming whichever is absent first.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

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
    // Inflates detached and without a parent; the caller places the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_view_center_toast_with_task, parent, false);
    // A true attachToParent with a null parent fails at addView, so the flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTaskBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvReward";
      // Reached only after tvContent was found, so a message naming "tvReward" means the content
      // view is present.
      TextView tvReward = rootView.findViewById(R.id.tv_reward);
      if (tvReward == null) {
        break missingId;
      }

      // The cast matches this layout's LinearLayout root, and the binding keeps it so that getRoot
      // returns it already typed.
      return new BizLiveViewCenterToastWithTaskBinding((LinearLayout) rootView, tvContent, tvReward);
    }
    // missingId is either "tvContent" or "tvReward" here, whichever lookup broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
