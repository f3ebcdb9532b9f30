/*
 * Binds a FrameLayout-rooted list screen holding an AdvancedRecyclerView and a FrameLayout child.
 * The root can be inflated detached, inflated and added to a parent, or an existing view can be
 * bound; each path ends in bind, which requires both children and casts the root.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.valrotor.live.R;

public final class BizLiveFollowClosedFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AdvancedRecyclerView recyclerview;

  public final FrameLayout smartRefreshLayout;

  private BizLiveFollowClosedFragmentBinding(FrameLayout rootView,
      AdvancedRecyclerView recyclerview, FrameLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveFollowClosedFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowClosedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it through addView and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_follow_closed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowClosedFragmentBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "recyclerview";
      AdvancedRecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      // findViewById also matches the view it is called on, so if the root carries
      // smart_refresh_layout this field and getRoot return the same view.
      FrameLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new BizLiveFollowClosedFragmentBinding((FrameLayout) rootView, recyclerview,
          smartRefreshLayout);
    }
    // A missing list gives, for example, Missing required view with ID: recyclerview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
