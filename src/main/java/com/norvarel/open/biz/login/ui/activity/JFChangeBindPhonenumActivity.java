package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;

/**
 * Moves the account to a new phone number, proven by an SMS code to that number.
 */
public class JFChangeBindPhonenumActivity extends JFBindTelActivity {

    /** Started for a result (requestCode) when context is an Activity. */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, JFChangeBindPhonenumActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Server use of the SMS code: change the bound phone. */
    @Override
    protected int useWay() {
        return 9;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        tvTitle.setText("更换手机号");
        edtPhone.setHint("请输入新手机号");
    }

    @Override
    protected void submit(String token, String phone, String captcha, int captchaId, IRequestCallback<GeneralResponse> callback) {
        LoginKit.get().changePhone(this, token, phone, captcha, captchaId, callback);
    }
}
