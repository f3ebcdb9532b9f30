/*
 * Connects the dialog's six bound fields to the views with matching ids and clears them again on
 * unbind.
 */
package com.valrotor.live.business.real_time_connection.host.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;

public class RequestConnectionListDialog_ViewBinding implements Unbinder {
  private RequestConnectionListDialog target;

  @UiThread
  public RequestConnectionListDialog_ViewBinding(RequestConnectionListDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestConnectionListDialog_ViewBinding(RequestConnectionListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later as a null field.
    target.cbEnableConnection = Utils.findRequiredViewAsType(source, R.id.cb_enable_connection, "field 'cbEnableConnection'", CheckBox.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecommendRecy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecommendRecy'", RecyclerView.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.tv_enable_link_mic, "field 'tvEnable'", TextView.class);
    target.tvRequest1 = Utils.findRequiredViewAsType(source, R.id.tv_link_mic_request1, "field 'tvRequest1'", TextView.class);
    target.tvRequest2 = Utils.findRequiredViewAsType(source, R.id.tv_link_mic_request2, "field 'tvRequest2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestConnectionListDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected; dialog code that null-checks these fields
    // then treats them as absent.
    target.cbEnableConnection = null;
    target.mRefreshLayout = null;
    target.mRecommendRecy = null;
    target.tvEnable = null;
    target.tvRequest1 = null;
    target.tvRequest2 = null;
  }
}
