/*
 * Inflates R.layout.biz_live_join_fans_chat_view and binds its single TextView,
 * tvJoinFansChatTips, together with the LinearLayout root. bind throws NullPointerException if the
 * view is absent and ClassCastException if the root is not a LinearLayout.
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

public final class BizLiveJoinFansChatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJoinFansChatTips;

  private BizLiveJoinFansChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvJoinFansChatTips) {
    this.rootView = rootView;
    this.tvJoinFansChatTips = tvJoinFansChatTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveJoinFansChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveJoinFansChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_join_fans_chat_view, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveJoinFansChatViewBinding bind(@NonNull View rootView) {
    // With only one view to check, the failure is thrown inline instead of through a labelled
    // block. The message uses the field name.
    TextView tvJoinFansChatTips = (TextView) rootView.findViewById(R.id.tvJoinFansChatTips);
    if (tvJoinFansChatTips == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvJoinFansChatTips"));
    }

    return new BizLiveJoinFansChatViewBinding((LinearLayout) rootView, tvJoinFansChatTips);
  }
}
