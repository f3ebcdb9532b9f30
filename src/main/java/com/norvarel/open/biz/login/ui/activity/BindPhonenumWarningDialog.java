package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;

/**
 * Shown before unbinding WeChat from an account: the bound phone must be checked first; confirm
 * goes on to the change-phone screen.
 */
public class BindPhonenumWarningDialog extends LoginTipDialog {

    public BindPhonenumWarningDialog(Context context) {
        super(context);
        tvTitle.setText("解绑微信");
        tvContent.setText("解绑微信后将只能使用手机号登录，请先确认绑定的手机号可用");
        btnConfirm.setText("去确认");
    }
}
