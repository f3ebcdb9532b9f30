/*
 * Binds the WeChat page's login button and other-login button to a WechatLoginViewHolder after the
 * shared bindings, routing their debounced clicks to loginByWechat and toOtherLogin.
 * ButterKnife.bind in the base holder reaches this class because it looks up bindings by the
 * holder's runtime class.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class WechatLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  private WechatLoginViewHolder target;

  private View tvWechatLoginView;
  private View tvOtherLoginView;

  public WechatLoginViewHolder_ViewBinding(final WechatLoginViewHolder target, View source) {
    // Binds the shared views first; this unbind and the base unbind both throw once the bindings
    // are cleared.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'loginByWechat'");
    target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", Button.class);
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'toOtherLogin'");
    target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", Button.class);
    tvOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOtherLogin();
      }
    });
  }

  @Override
  public void unbind() {
    WechatLoginViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatLogin = null;
    target.tvOtherLogin = null;

    // Click listeners are removed before super.unbind releases the shared views and the listener
    // on the WeChat alternative-way text.
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvOtherLoginView.setOnClickListener(null);
    tvOtherLoginView = null;

    super.unbind();
  }
}
