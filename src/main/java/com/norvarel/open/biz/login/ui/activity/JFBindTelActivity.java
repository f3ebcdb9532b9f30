/*
 * Binds a phone number to the signed-in account in two steps on one screen. getCaptcha checks the
 * typed number, refuses while a countdown is stored as running, and sends an SMS code through
 * SmsCodeSender, keeping the returned captchaId. confirm checks the number and code and hands
 * them, with the user's token, to submit. On success, onPhoneBound writes the number into the
 * stored user model, tells LoginUiKit when a callback code was given, and finishes with RESULT_OK.
 * Subclasses change the purpose by overriding useWay, which also selects the countdown key, and
 * submit, which selects the server call.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

/**
 * Binds a phone number to the signed-in account with an SMS code. On success the user model is
 * updated, the LoginUiKit callback (if a code was given) is told and the screen closes with
 * RESULT_OK.
 */
public class JFBindTelActivity extends LoginBaseActivity implements CaptchaCountdownTimer.Listener {

    private static final String KEY_COUNTDOWN = "key_bind_tel_countdown";

    protected ClearEditText edtPhone;
    protected ClearEditText edtCaptcha;
    protected TextView tvTitle;
    protected Button btnConfirm;
    private TextView tvGetCaptcha;
    private CaptchaCountdownTimer timer;
    private int captchaId;
    /**
     * -1 means no LoginUiKit callback is wanted.
     */
    private int callbackCode = -1;

    public static void start(Context context) {
        // Starts with callback code -1, so a success calls no LoginUiKit callback.
        start(context, -1);
    }

    public static void start(Context context, int callbackCode) {
        Intent intent = new Intent(context, JFBindTelActivity.class);
        // A non-Activity context has no task to start into, so Android needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("callback_code", callbackCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutView() {
        return R.layout.login_activity_bind_tel;
    }

    /** Server use of the SMS code: bind phone. */
    protected int useWay() {
        return 6;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        callbackCode = getIntent().getIntExtra("callback_code", -1);
        edtPhone = findViewById(R.id.edt_bind_phone);
        edtCaptcha = findViewById(R.id.edt_bind_captcha);
        tvTitle = findViewById(R.id.tv_bind_tel_title);
        tvGetCaptcha = findViewById(R.id.tv_get_captcha);
        btnConfirm = findViewById(R.id.btn_confirm);
        // The key joins the prefix with useWay(): "key_bind_tel_countdown6" here and
        // "key_bind_tel_countdown9" in the change-phone subclass, so the two screens keep separate
        // countdowns.
        timer = new CaptchaCountdownTimer(this, tvGetCaptcha, KEY_COUNTDOWN + useWay(), this);
        long[] remaining = new long[1];
        // Reopening the screen during a countdown resumes it with the remaining time instead of
        // sending again.
        if (CaptchaUtil.isCountingDownWhenPageCreate(this, KEY_COUNTDOWN + useWay(), remaining)) {
            timer.start(remaining[0], false);
        }
        tvGetCaptcha.setOnClickListener(v -> getCaptcha());
        btnConfirm.setOnClickListener(v -> confirm());
    }

    private void getCaptcha() {
        String phone = phone();
        // phone() strips spaces before the check, so a number typed with spaces is checked as its
        // digits.
        if (!RegexUtil.isMobileNO(phone)) {
            LoginUiUtils.showToast(this, "您输入的手机号不正确");
            return;
        }
        // Blocks a second send while the stored countdown runs.
        if (CaptchaUtil.isCountingDownWhenPageCreate(this, KEY_COUNTDOWN + useWay(), new long[1])) {
            LoginUiUtils.showToast(this, "请稍后再试");
            return;
        }
        SmsCodeSender.send(this, phone, useWay(), id -> {
            captchaId = id;
            // The countdown starts, and focus moves to the code box, only after the server reports
            // the code sent.
            timer.start(60000L, true);
            edtCaptcha.requestFocus();
        });
    }

    private void confirm() {
        final String phone = phone();
        String captcha = edtCaptcha.getText().toString().trim();
        if (!RegexUtil.isMobileNO(phone)) {
            LoginUiUtils.showToast(this, "您输入的手机号不正确");
            return;
        }
        // Only emptiness is checked here; the code itself is checked by the server.
        if (TextUtils.isEmpty(captcha)) {
            LoginUiUtils.showToast(this, "请输入验证码");
            return;
        }
        // captchaId is the id from the last send on this screen, or 0 if no code was sent during
        // its life.
        submit(LoginUiUtils.getService().getUserInfo().getToken(), phone, captcha, captchaId,
                new IRequestCallback<GeneralResponse>() {
                    @Override
                    public void onSuccess(GeneralResponse response) {
                        onPhoneBound(phone);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LoginUiUtils.showToast(JFBindTelActivity.this, error);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Overridable server call; this version binds, and the change-phone subclass calls changePhone
     * with the same arguments.
     */
    protected void submit(String token, String phone, String captcha, int captchaId, IRequestCallback<GeneralResponse> callback) {
        LoginKit.get().bindPhone(this, token, phone, captcha, captchaId, callback);
    }

    private void onPhoneBound(String phone) {
        UserModel user = LoginUiUtils.getService().getUserInfo();
        // The stored user is updated only after the server confirms, so it reads as bound to the
        // new number.
        user.setIsbindTel(1);
        user.setTelephone(phone);
        LoginUiUtils.getService().updateUserInfo(this, user);
        LoginUiUtils.showToast(this, "手机号绑定成功");
        // Only callers that passed a code through start get the phone back through LoginUiKit.
        if (callbackCode != -1) {
            LoginUiKit.get().callback(callbackCode, phone);
        }
        setResult(RESULT_OK);
        finish();
    }

    private String phone() {
        // For example, "138 1234 5678" becomes "13812345678".
        return edtPhone.getText().toString().replace(" ", "");
    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
    }

    @Override
    protected void onDestroy() {
        // The timer holds tvGetCaptcha; cancelling it ends its ticks together with the activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
