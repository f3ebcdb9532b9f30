/*
 * Binds the biz_live_fragment_top_nav_tab layout to typed fields: an AdvancedRecyclerView and a
 * FrameLayout, found by ID under a FrameLayout root. bind checks both in order and throws on the
 * first missing one. As a result, a built binding always holds non-null views.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.valrotor.live.R;

public final class BizLiveFragmentTopNavTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdvancedRecyclerView recyclerview;

  @NonNull
  public final FrameLayout smartRefreshLayout;

  private BizLiveFragmentTopNavTabBinding(@NonNull FrameLayout rootView,
      @NonNull AdvancedRecyclerView recyclerview, @NonNull FrameLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentTopNavTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentTopNavTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_top_nav_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentTopNavTabBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order decides the message: if both views are missing, the search stops at
    // recyclerview and never reaches smartRefreshLayout, so only recyclerview is named.
    missingId: {
      missingId = "recyclerview";
      AdvancedRecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      // If resource ID smart_refresh_layout is absent, it is reported as smartRefreshLayout.
      FrameLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // A root other than FrameLayout fails here with ClassCastException.
      return new BizLiveFragmentTopNavTabBinding((FrameLayout) rootView, recyclerview,
          smartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
