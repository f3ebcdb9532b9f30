/*
 * Wraps the chat guide layout, whose RelativeLayout root is the only view exposed; no children are
 * looked up. inflate creates the tree and optionally attaches it, and bind checks and casts the
 * root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

public final class BizLiveViewChatGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BizLiveViewChatGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.biz_live_view_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewChatGuideBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RelativeLayout root; any other type throws ClassCastException.
    return new BizLiveViewChatGuideBinding((RelativeLayout) rootView);
  }
}
