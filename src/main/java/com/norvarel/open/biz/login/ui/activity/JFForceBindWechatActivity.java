/*
 * Shows a prompt for the signed-in user to bind WeChat. closePage and back both finish without
 * setting a result, so a caller sees RESULT_CANCELED. bindWechat sends the user's token to
 * LoginKit.bindWeChat. On success it marks the stored user as bound, shows a toast and finishes
 * with RESULT_OK; on failure it stays open and shows the error.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

/**
 * Asks the signed-in user to bind WeChat and binds it through the WeChat app.
 */
public class JFForceBindWechatActivity extends LoginBaseActivity {

    ImageView ivClose;
    TextView laststep;
    Button bindWechat;

    @Override
    public int getLayoutView() {
        return R.layout.login_activity_force_bind_wechat;
    }

    public void closePage(View view) {
        finish();
    }

    public void back(View view) {
        finish();
    }

    public void bindWechat(View view) {
        // The user is read once before the request, and that same object is changed and saved when
        // the answer comes.
        final UserModel user = LoginUiUtils.getService().getUserInfo();
        LoginKit.get().bindWeChat(this, user.getToken(), new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse response) {
                user.setIsBindWX(1);
                LoginUiUtils.getService().updateUserInfo(JFForceBindWechatActivity.this, user);
                LoginUiUtils.showToast(JFForceBindWechatActivity.this, "微信绑定成功");
                // RESULT_OK tells a caller that started this screen for a result that the bind
                // worked.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(Throwable error) {
                // The screen stays open after a failure.
                LoginUiUtils.showToast(JFForceBindWechatActivity.this, error);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
