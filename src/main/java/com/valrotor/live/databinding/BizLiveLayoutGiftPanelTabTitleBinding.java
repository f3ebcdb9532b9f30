/*
 * Wraps R.layout.biz_live_layout_gift_panel_tab_title, whose root is a single TextView, in a
 * binding that uses the same inflate-then-bind path as the other layouts.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveLayoutGiftPanelTabTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvTitle;

  private BizLiveLayoutGiftPanelTabTitleBinding(TextView rootView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BizLiveLayoutGiftPanelTabTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutGiftPanelTabTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_gift_panel_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLayoutGiftPanelTabTitleBinding bind(View rootView) {
    // A TextView holds no children, so this lookup can only match the root itself. That makes
    // tvTitle and getRoot() the same view, and the root must carry the tvTitle id or bind throws.
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    return new BizLiveLayoutGiftPanelTabTitleBinding((TextView) rootView, tvTitle);
  }
}
