/*
 * Binds a layout made of a single TextView, exposing it both as the root and as tvFollowTabText.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFollowTabTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvFollowTabText;

  private BizLiveFollowTabTextBinding(TextView rootView,
      TextView tvFollowTabText) {
    this.rootView = rootView;
    this.tvFollowTabText = tvFollowTabText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BizLiveFollowTabTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowTabTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only shapes layout params; addView attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_follow_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowTabTextBinding bind(View rootView) {
    // A TextView is not a ViewGroup, so findViewById can only match the view itself; binding
    // succeeds only when the root carries tv_follow_tab_text, and then both fields point to the
    // same view.
    TextView tvFollowTabText = (TextView) rootView.findViewById(R.id.tv_follow_tab_text);
    if (tvFollowTabText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvFollowTabText"));
    }

    return new BizLiveFollowTabTextBinding((TextView) rootView, tvFollowTabText);
  }
}
