/*
 * Runs the WeChat login page on top of the shared login holder. It sets the page path used in
 * every report, applies the provider's button background, hides the alternative-way block and sets
 * the protocol text. It then forwards button clicks to the login listener.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.click.ViewClickEffectListener;

public class WechatLoginViewHolder extends V2BaseLoginViewHolder {

  Button tvWechatLogin;
  Button tvOtherLogin;

  public WechatLoginViewHolder(Context context, View rootView,
      OnLoginClickListener onLoginClickListener) {
    // Replaces the field's empty default before binding, so the path is in place for every later
    // report.
    page = "/login/wechat";
    super.CreateViewHolder(context, rootView, onLoginClickListener);
  }

  @Override public void init() {
    super.init();
    tvOtherLogin.setOnTouchListener(new ViewClickEffectListener());
    customUI();
    hideOtherWay();
    HolderUtil.setProtocol(tvProtocol, "wechat_login");
  }

  private void customUI() {
    if (btnBackground != 0) {
      tvWechatLogin.setBackgroundResource(btnBackground);
    }
  }

  @Override public void selected() {
    super.selected();
    // Null once release has cleared the bound views, and in that case the keyboard is left alone.
    if (tvWechatLogin != null) {
      KeyboardUtil.closeSoftKeyboard(tvWechatLogin);
    }
  }

  public void loginByWechat(View view) {
    if (ClickUtil.isFastDoubleClick(view.getId())) {
      return;
    }
    // Unlike the base LoginByWechat, this reports before calling the listener and uses its own
    // event name.
    ReportUtil.report(page, "login_click");
    if (onLoginClickListener != null) {
      onLoginClickListener.onWechatLogin();
    }
  }

  public void toOtherLogin() {
    ReportUtil.report(page, "to_other_click");
    if (onLoginClickListener != null) {
      onLoginClickListener.onChangeLoginWay(0);
    }
  }
}
