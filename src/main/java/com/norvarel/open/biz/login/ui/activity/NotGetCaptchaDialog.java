package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;

import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

/**
 * Why an SMS code may not arrive (the provider's tip), with one button.
 */
public class NotGetCaptchaDialog extends LoginTipDialog {

    public NotGetCaptchaDialog(Context context) {
        super(context);
        tvTitle.setText("收不到验证码？");
        tvContent.setText(LoginUiUtils.getProvider().getNoCaptchaTip());
        btnConfirm.setText("知道了");
        hideCancel();
    }
}
