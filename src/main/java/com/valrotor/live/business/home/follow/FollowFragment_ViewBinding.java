/*
 * Looks up the refresh layout and the RecyclerView in the inflated view and assigns them to
 * FollowFragment's @BindView fields, failing with ButterKnife's required-view error if either id
 * is absent. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.valrotor.live.business.home.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFollowRecy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mFollowRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFollowRecy = null;
  }
}
