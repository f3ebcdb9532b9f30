/*
 * Wraps LoginKit.getSmsCaptcha for the code screens here. On success it shows a toast and passes
 * the server's code id to the listener. On error 40171 it opens GraphVerifyDialog with the same
 * phone, use and listener, so the listener is called once the picture check sends the code. Other
 * server errors and other failures become toasts.
 */
package com.norvarel.open.biz.login.ui.activity;

import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.qukan.pop.DialogManager;

/**
 * Asks for an SMS code; when the server wants a picture check first (40171) the picture dialog
 * is shown and sends the code itself.
 */
final class SmsCodeSender {

    static final int CODE_NEED_IMAGE_CAPTCHA = 40171;

    interface Listener {
        void onSent(int captchaId);
    }

    static void send(final LoginBaseActivity activity, final String phone, final int useWay, final Listener listener) {
        LoginKit.get().getSmsCaptcha(activity, phone, useWay, "", 0, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<SmsCaptchaModel> response) {
                LoginUiUtils.showToast(activity, "验证码已发送");
                // An answer without data gives id 0.
                listener.onSent(response.data != null ? response.data.id : 0);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof LoginApiException && ((LoginApiException) e).code == CODE_NEED_IMAGE_CAPTCHA) {
                    // When the activity is not showing, the dialog is skipped; then nothing is
                    // shown and the listener is not called.
                    if (activity.getActivityShow()) {
                        // listener::onSent lets the dialog report the id of the code it sends back
                        // to the original caller.
                        DialogManager.showDialog(activity, new GraphVerifyDialog(activity, phone, useWay, listener::onSent));
                    }
                } else if (e instanceof LoginApiException) {
                    // Server errors other than 40171 show the server's error.
                    LoginUiUtils.showToast(activity, e);
                } else {
                    // Any failure that is not a LoginApiException gets a generic retry message.
                    LoginUiUtils.showToast(activity, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Static helpers only; the class is never instantiated.
     */
    private SmsCodeSender() {
    }
}
