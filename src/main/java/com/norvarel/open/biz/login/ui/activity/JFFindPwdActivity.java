/*
 * Resets the password for a phone number. The user enters the phone, which is prefilled from the
 * "phone" extra when present, requests an SMS code, and types the code and a new password.
 * getCaptcha validates the number and sends the code through SmsCodeSender, storing captchaId;
 * confirm validates all three fields before calling modifyPassword with that id. updateConfirm
 * enables the confirm button only while the fields look complete, and runs again after each text
 * change, on start and when the countdown ends. The countdown key is a constant, so this screen
 * and its change-password subclass share one countdown.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

/**
 * Sets a new password for a phone number, proven by an SMS code.
 */
public class JFFindPwdActivity extends LoginBaseActivity implements CaptchaCountdownTimer.Listener {

    /** Server use of the SMS code: change password. */
    private static final int USE_WAY_PASSWORD = 3;
    private static final String KEY_COUNTDOWN = "key_find_pwd_countdown_find";

    ClearEditText edtFindPhone;
    TextView tvGetCaptcha;
    ClearEditText edtFindCaptcha;
    ClearEditText edtFindNewPwd;
    TextView tvShowPwd;
    Button btnConfirm;
    View viewLine0;
    View viewLine1;
    View viewLine2;

    private CaptchaCountdownTimer timer;
    /**
     * Id from the last successful send; 0 until a code is sent during this screen's life.
     */
    private int captchaId;

    public static void start(Context context, String phone) {
        context.startActivity(intent(context, JFFindPwdActivity.class, phone));
    }

    /**
     * Shared with JFModifyPwdActivity so both screens start with the same extras and flags.
     */
    static Intent intent(Context context, Class<? extends Activity> cls, String phone) {
        Intent intent = new Intent(context, cls);
        // A non-Activity context needs the new-task flag for startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    public int getLayoutView() {
        return R.layout.login_activity_find_pwd;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        String phone = getIntent().getStringExtra("phone");
        // A null or empty extra leaves the phone box as the layout has it.
        if (!TextUtils.isEmpty(phone)) {
            edtFindPhone.setText(phone);
        }
        timer = new CaptchaCountdownTimer(this, tvGetCaptcha, KEY_COUNTDOWN, this);
        long[] remaining = new long[1];
        // Resumes a countdown stored as running, so reopening the screen does not allow an early
        // resend.
        if (CaptchaUtil.isCountingDownWhenPageCreate(this, KEY_COUNTDOWN, remaining)) {
            timer.start(remaining[0], false);
        }
        // Sets the button state for the prefilled phone; it stays disabled while the code and
        // password boxes are empty.
        updateConfirm();
    }

    @Override
    public void doAfterInit() {
        super.doAfterInit();
        ReportUtil.report(ReportUtil.PAGE_FIND_PWD, ReportUtil.VIEW_PAGE);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        ((ClearEditText) v).onFocusChange(v, hasFocus);
        // The phone box maps to viewLine0, the code box to viewLine1, and any other view to
        // viewLine2, the password line.
        View line = v == edtFindPhone ? viewLine0 : v == edtFindCaptcha ? viewLine1 : viewLine2;
        // Focused fields get the light color and the others get the line color.
        line.setBackgroundColor(getResources().getColor(hasFocus ? R.color.login_light_color : R.color.login_line_color));
    }

    public void onPhoneTextChanged(CharSequence s) {
    }

    public void onCaptchaTextChanged(CharSequence s) {
    }

    public void onPwdTextChanged(CharSequence s) {
    }

    public void afterTextChanged(Editable s) {
        updateConfirm();
    }

    public void getCaptcha(View view) {
        ReportUtil.report(ReportUtil.PAGE_FIND_PWD, ReportUtil.GET_CAPTCHA_CLICK);
        String phone = phone();
        if (!RegexUtil.isMobileNO(phone)) {
            LoginUiUtils.showToast(this, "您输入的手机号不正确");
            return;
        }
        // Refuses a second send while the stored countdown runs.
        if (CaptchaUtil.isCountingDownWhenPageCreate(this, KEY_COUNTDOWN, new long[1])) {
            LoginUiUtils.showToast(this, "请稍后再试");
            return;
        }
        SmsCodeSender.send(this, phone, USE_WAY_PASSWORD, id -> {
            captchaId = id;
            // A 60000 ms countdown starts only after the server reports the code sent.
            timer.start(60000L, true);
            edtFindCaptcha.requestFocus();
        });
    }

    public void togglePwdVisibility(View view) {
        // The label holds the state: while it reads "显示密码", the password is hidden, so a tap shows
        // it and flips the label to "隐藏密码", and the other way round.
        boolean show = "显示密码".contentEquals(tvShowPwd.getText());
        edtFindNewPwd.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        tvShowPwd.setText(show ? "隐藏密码" : "显示密码");
        // Puts the cursor back at the end of the password after the transformation changes.
        edtFindNewPwd.setSelection(edtFindNewPwd.length());
    }

    public void confirm(View view) {
        final String phone = phone();
        String captcha = edtFindCaptcha.getText().toString().trim();
        String pwd = edtFindNewPwd.getText().toString();
        if (!RegexUtil.isMobileNO(phone)) {
            LoginUiUtils.showToast(this, "您输入的手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            LoginUiUtils.showToast(this, "请输入验证码");
            return;
        }
        // LoginUiUtils.checkPwdValid decides the password rules; on false, no request is sent.
        if (!LoginUiUtils.checkPwdValid(this, pwd, true)) {
            return;
        }
        LoginKit.get().modifyPassword(this, phone, captcha, captchaId, pwd, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse response) {
                // On success the screen closes and the user signs in again with the new password.
                LoginUiUtils.showToast(JFFindPwdActivity.this, "密码设置成功，请使用新密码登录");
                finish();
            }

            @Override
            public void onFailed(Throwable error) {
                LoginUiUtils.showToast(JFFindPwdActivity.this, error);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
        updateConfirm();
    }

    private String phone() {
        return edtFindPhone.getText().toString().replace(" ", "");
    }

    private void updateConfirm() {
        // Enabled only with an 11-character phone after spaces are stripped, at least 4 code
        // characters and at least 6 password characters: "138 1234 5678", "1234" and "abc123"
        // pass, but a 5-character password does not.
        btnConfirm.setEnabled(phone().length() == 11 && edtFindCaptcha.length() >= 4 && edtFindNewPwd.length() >= 6);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, which holds tvGetCaptcha, together with the activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
