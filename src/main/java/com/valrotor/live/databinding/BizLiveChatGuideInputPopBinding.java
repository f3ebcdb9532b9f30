/*
 * Binds biz_live_chat_guide_input_pop, exposing only its LinearLayout root and no child fields.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveChatGuideInputPopBinding implements ViewBinding {
  private final LinearLayout rootView;

  private BizLiveChatGuideInputPopBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new view unattached and without a parent for its layout params, so the caller must
   * place getRoot() itself.
   */
  public static BizLiveChatGuideInputPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveChatGuideInputPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_chat_guide_input_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveChatGuideInputPopBinding bind(View rootView) {
    // The null check gives a named NullPointerException. Without it, casting null would succeed
    // and null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLiveChatGuideInputPopBinding((LinearLayout) rootView);
  }
}
