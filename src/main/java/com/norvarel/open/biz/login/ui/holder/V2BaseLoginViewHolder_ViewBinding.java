/*
 * Binds the views shared by every login page to a V2BaseLoginViewHolder and serves as the
 * superclass of the page bindings, which call its constructor first and its unbind last. Only the
 * WeChat alternative-way text gets a click listener, forwarding to LoginByWechat with the clicked
 * view. The other views are looked up, type-checked and stored on the target.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class V2BaseLoginViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means already released.
   */
  private V2BaseLoginViewHolder target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View tvOtherWayWechatView;

  public V2BaseLoginViewHolder_ViewBinding(final V2BaseLoginViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_other_way_wechat, "field 'tvOtherWayWechat' and method 'LoginByWechat'");
    target.tvOtherWayWechat = Utils.castView(view, R.id.tv_other_way_wechat, "field 'tvOtherWayWechat'", TextView.class);
    tvOtherWayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because LoginByWechat keys its double-click guard on that
        // view's id.
        target.LoginByWechat(p0);
      }
    });
    target.tvOtherWayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_other_way_alipay, "field 'tvOtherWayAlipay'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_other_way_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_other_way_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.tvLastLoginWechat = Utils.findRequiredViewAsType(source, R.id.tv_lastlogin_wechat, "field 'tvLastLoginWechat'", TextView.class);
    target.tvLastLoginAlipay = Utils.findRequiredViewAsType(source, R.id.tv_lastlogin_alipay, "field 'tvLastLoginAlipay'", TextView.class);
    target.llOtherWay = Utils.findRequiredViewAsType(source, R.id.ll_other_way, "field 'llOtherWay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    V2BaseLoginViewHolder target = this.target;
    // A second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherWayWechat = null;
    target.tvOtherWayAlipay = null;
    target.tvProtocol = null;
    target.rlAlipay = null;
    target.rlWechat = null;
    target.tvLastLoginWechat = null;
    target.tvLastLoginAlipay = null;
    target.llOtherWay = null;

    tvOtherWayWechatView.setOnClickListener(null);
    tvOtherWayWechatView = null;
  }
}
