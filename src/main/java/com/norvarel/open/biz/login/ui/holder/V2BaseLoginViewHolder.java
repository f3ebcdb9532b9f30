/*
 * Holds the views and settings shared by the login pages. CreateViewHolder binds the views through
 * ButterKnife and reads the look and the list of alternative login ways from the LoginUiUtils
 * provider. init shows the alternative-way rows named in that list, selected reports a page view
 * and marks the last used way, and release unbinds. CreateViewHolder must run before the other
 * methods, since they use the bound views and the list it fills.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.click.ViewClickEffectListener;

import java.util.ArrayList;
import java.util.List;

public class V2BaseLoginViewHolder implements BaseLoginViewHolder {

  /**
   * Returned by ButterKnife.bind, which picks the binding class for the runtime subclass, so
   * unbinding it also releases the subclass's views.
   */
  private Unbinder mUnbinder;

  protected Context context;
  protected OnLoginClickListener onLoginClickListener;

  protected String page = "";
  protected boolean isShow = false;

  protected int highLightColor;
  private List<String> otherWays;
  protected int editCursor;
  protected int btnBackground;
  protected int accountLoginText;
  protected boolean hasBackGround;

  TextView tvOtherWayWechat;
  TextView tvOtherWayAlipay;
  TextView tvProtocol;
  RelativeLayout rlAlipay;
  RelativeLayout rlWechat;
  TextView tvLastLoginWechat;
  TextView tvLastLoginAlipay;
  LinearLayout llOtherWay;

  public void CreateViewHolder(Context context, View rootView,
      OnLoginClickListener onLoginClickListener) {
    this.context = context;
    this.onLoginClickListener = onLoginClickListener;
    this.mUnbinder = ButterKnife.bind(this, rootView);
    // A zero from the provider means unset and is replaced by the module's default colour
    // resource.
    if ((highLightColor = LoginUiUtils.getProvider().getHighLightTextColor()) == 0) {
      highLightColor = R.color.login_light_color;
    }
    // A null list becomes empty, so the contains checks in init never see null.
    if ((otherWays = LoginUiUtils.getProvider().getOtherWays()) == null) {
      otherWays = new ArrayList<>();
    }
    btnBackground = LoginUiUtils.getProvider().getLoginButtonBackground();
    editCursor = LoginUiUtils.getProvider().getEditCursor();
    accountLoginText = LoginUiUtils.getProvider().getAccountLoginText();
    hasBackGround = (LoginUiUtils.getProvider().getLoginBackground() == 0) ? false : true;
  }

  @Override public void init() {
    tvOtherWayWechat.setOnTouchListener(new ViewClickEffectListener());
    // Rows are only ever made visible here, never hidden, so their starting visibility comes from
    // the layout.
    if (otherWays.contains("wechat_login")) {
      rlWechat.setVisibility(View.VISIBLE);
    }
    if (otherWays.contains("alipay_login")) {
      rlAlipay.setVisibility(View.VISIBLE);
    }
  }

  public void LoginByWechat(View view) {
    // Guard keyed on the clicked view's id, on top of the binding's debounce; the report is sent
    // only when the click gets past it.
    if (ClickUtil.isFastDoubleClick(view.getId())) {
      return;
    }
    if (onLoginClickListener != null) {
      onLoginClickListener.onWechatLogin();
    }
    ReportUtil.report(page, "wechat_login_click");
  }

  protected void hideOtherWay() {
    llOtherWay.setVisibility(View.GONE);
  }

  protected void showOtherWay() {
    llOtherWay.setVisibility(View.VISIBLE);
  }

  @Override public void selected() {
    ReportUtil.report(page, "view_page");
    // The empty default means no stored type, which matches neither branch, so no last-login label
    // is shown.
    String loginType = PreferenceUtil.getString(context, "key_login_type", "");
    if (loginType.equals("wechat_login")) {
      tvLastLoginWechat.setVisibility(View.VISIBLE);
    }
    if (loginType.equals("alipay_login")) {
      tvLastLoginAlipay.setVisibility(View.VISIBLE);
    }
    isShow = true;
  }

  @Override public void release() {
    isShow = false;
    // Throws IllegalStateException if the holder was already released, so release must be called
    // only once.
    mUnbinder.unbind();
    isShow = false;
  }
}
