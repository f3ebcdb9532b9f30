/*
 * Binds the fragment's two view fields. The constructor finds the refresh layout and RecyclerView
 * by id in the given root view and assigns them; unbind sets both fields and the stored target to
 * null. Because the target is cleared, a second unbind throws IllegalStateException.
 */
package com.valrotor.live.business.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if either id is missing or the view has the wrong
    // type, so both views must exist in the fragment layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecommendRecy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecommendRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecommendRecy = null;
  }
}
