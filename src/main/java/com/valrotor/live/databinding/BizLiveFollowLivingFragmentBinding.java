/*
 * Binds a fragment layout whose FrameLayout root holds a recycler list and a second FrameLayout,
 * exposing both as fields. inflate creates and optionally attaches the tree, then bind looks up
 * the two children and throws NullPointerException naming the first one absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.valrotor.live.R;

public final class BizLiveFollowLivingFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AdvancedRecyclerView recyclerview;

  public final FrameLayout smartRefreshLayout;

  private BizLiveFollowLivingFragmentBinding(FrameLayout rootView,
      AdvancedRecyclerView recyclerview, FrameLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveFollowLivingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowLivingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so parent only shapes layout params; addView does
    // the attaching when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_follow_living_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowLivingFragmentBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // If recyclerview is absent the block breaks at once and smart_refresh_layout is never
    // searched, so the message names recyclerview even when both are missing.
    missingId: {
      missingId = "recyclerview";
      AdvancedRecyclerView recyclerview = (AdvancedRecyclerView) rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      FrameLayout smartRefreshLayout = (FrameLayout) rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new BizLiveFollowLivingFragmentBinding((FrameLayout) rootView, recyclerview,
          smartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
