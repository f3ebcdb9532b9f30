/*
 * Runs the phone-number plus SMS-code login page. Typing drives setEnabled, which gates the
 * get-code link and the confirm button. getCaptcha registers an SMS receiver and requests a code
 * through LoginKit; on success a countdown starts under the key "key_find_pwd_countdown_tel",
 * which selected checks to resume the timer, while error 40171 opens a picture verification
 * dialog. Confirming validates the phone and posts a CaptchaInputEvent on EventBus, and release
 * cancels the timer and drops the receiver.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.GraphVerifyDialog;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.activity.NotGetCaptchaDialog;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.report.Report;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.qukan.pop.DialogManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginViewHolder extends V2BaseLoginViewHolder implements CaptchaCountdownTimer.Listener {

    private static final String TAG = "V2PhoneLoginViewHolder";

    /**
     * Non-null only while registered; listenOnSms and unregisterSmsReceiver treat it as the
     * registered flag.
     */
    private LoginSmsReceiver mSmsReceiver;
    ClearEditText edtLoginPhone;
    ClearEditText edtLoginCaptcha;
    TextView tvGetCaptcha;
    Button btnOtherLogin;
    Button btnConfirm;
    TextView tvToPwdLogin;
    TextView loginTitle;
    TextView tvNotGetCaptcha;
    View viewLine1;
    View viewLine2;

    /**
     * True when the stripped phone has 11 characters; set only by setEnabled and read by
     * getCaptcha to refuse a request.
     */
    private boolean isEnabled = false;
    /**
     * Created lazily by selected or startCountDown and shared by both, always with the same
     * countdown key.
     */
    private CaptchaCountdownTimer captchaTimer;
    /**
     * Built on the first showDialog and reused afterwards.
     */
    private NotGetCaptchaDialog dialog;
    private GraphVerifyDialog graphVerification;

    public PhoneLoginViewHolder(Context context, View view, OnLoginClickListener listener) {
        page = "/login/phone";
        super.CreateViewHolder(context, view, listener);
    }

    @Override
    public void init() {
        super.init();
        customUI();
        if (LoginUiUtils.getProvider().getLoginWays().contains("account_login")) {
            tvToPwdLogin.setVisibility(View.VISIBLE);
        }
        // When this preference is set, the button that brings other ways back is shown and they
        // are hidden; showOtherLogin undoes both.
        if (PreferenceUtil.getBoolean(context, "is_hide_other", false)) {
            btnOtherLogin.setVisibility(View.VISIBLE);
            hideOtherWay();
        }
        HolderUtil.setProtocol(tvProtocol, "tel_login");
        HolderUtil.changeTextSize(edtLoginPhone, 16, 20);
        HolderUtil.changeTextSize(edtLoginCaptcha, 16, 20);
        HolderUtil.usePhoneType(edtLoginPhone);
        edtLoginPhone.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
        edtLoginCaptcha.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
    }

    private void customUI() {
        if (btnBackground != 0) {
            btnConfirm.setBackgroundResource(btnBackground);
        }
        if (editCursor != 0) {
            try {
                // Writes TextView's private cursor drawable field by reflection; any failure is
                // swallowed, and both fields keep the default cursor.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(edtLoginPhone, editCursor);
                f.set(edtLoginCaptcha, editCursor);
            } catch (Exception ignored) {
            }
        }
        if (hasBackGround) {
            loginTitle.setVisibility(View.GONE);
        }
        if (accountLoginText != 0) {
            btnConfirm.setText(accountLoginText);
        }
    }

    /**
     * Each text change re-runs setEnabled, so both buttons follow the inputs.
     */
    public void afterTextChanged(Editable editable) {
        setEnabled();
    }

    public void showOtherLogin() {
        btnOtherLogin.setVisibility(View.GONE);
        showOtherWay();
    }

    @Override
    public void selected() {
        super.selected();
        int loginCount = PreferenceUtil.getInt(context, "key_select_num");
        // The last argument is true only after more than one recorded selection; on the first one
        // the phone field also loses focus.
        HolderUtil.autoEditPhoneNumber(context, edtLoginPhone, loginCount > 1);
        if (loginCount <= 1) {
            edtLoginPhone.clearFocus();
        }
        // One-element array used as an out-parameter: the check writes the time left into
        // remaining[0].
        long[] remaining = new long[1];
        if (CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", remaining)) {
            if (captchaTimer == null) {
                JFLoginActivity context = (JFLoginActivity) this.context;
                captchaTimer = new CaptchaCountdownTimer(context, tvGetCaptcha, "key_find_pwd_countdown_tel", this);
            }
            // Resumes a countdown that is still running, with the time left rather than the full
            // length.
            captchaTimer.start(remaining[0], false);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Does nothing while the page isn't showing, so no timer is created for a hidden page.
        if (!isShow) return;
        if (captchaTimer == null) {
            JFLoginActivity context = (JFLoginActivity) this.context;
            captchaTimer = new CaptchaCountdownTimer(context, tvGetCaptcha, "key_find_pwd_countdown_tel", this);
        }
        // A fresh request always restarts from 60000, unlike the resume in selected.
        captchaTimer.start(60000L, true);
    }

    @Override
    public void release() {
        // Cancelling the timer and unregistering the receiver here leaves neither running after
        // release.
        super.release();
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        unregisterSmsReceiver();
    }

    public void showDialog() {
        ReportUtil.report(page, "no_captcha_click");
        if (dialog == null) {
            dialog = new NotGetCaptchaDialog(context);
        }
        DialogManager.showDialog((JFLoginActivity) context, dialog);
    }

    public void toPwdLogin() {
        ReportUtil.report(page, "to_account_login");
        if (onLoginClickListener != null) {
            onLoginClickListener.onChangeLoginWay(1);
        }
    }

    /**
     * Only the phone format is checked here; the captcha goes out exactly as typed.
     */
    public void LoginByPhone() {
        ReportUtil.report(page, "login_click");
        String phone = edtLoginPhone.getText().toString().replace(" ", "");
        if (!RegexUtil.isMobileNO(phone)) {
            LoginUiUtils.showToast(context, "您输入的手机号不正确");
            return;
        }
        // Saved only after the number passes validation.
        PreferenceUtil.setParam(context, "key_telephone", phone);
        String captcha = edtLoginCaptcha.getText().toString();
        CaptchaInputEvent event = new CaptchaInputEvent();
        event.captcha = captcha;
        event.phoneNumber = phone;
        // Login itself is left to whatever subscribes to CaptchaInputEvent; this method makes no
        // network call.
        EventBus.getDefault().post(event);
    }

    public void getCaptcha() {
        // The click is reported before the double-click and state checks, so dropped clicks are
        // counted too.
        ReportUtil.report(page, "get_captcha_click");
        String phone = edtLoginPhone.getText().toString().replace(" ", "");
        if (ClickUtil.isFastDoubleClick()) return;
        // isEnabled comes from the last setEnabled run, so no request goes out until the phone has
        // 11 characters.
        if (!isEnabled) return;
        long[] remaining = new long[1];
        // A running countdown blocks a new request and shows a toast instead.
        if (CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", remaining)) {
            LoginUiUtils.showToast(context, "请稍后再试");
            return;
        }
        edtLoginCaptcha.requestFocus();
        KeyboardUtil.openSoftKeyboard(edtLoginCaptcha);
        // The receiver is registered before the request, so a code SMS that arrives quickly is not
        // missed.
        listenOnSms();
        getVerifyCode(phone);
    }

    private void getVerifyCode(final String phone) {
        // Passes 7 and the phone; the same 7 goes to GraphVerifyDialog on the 40171 path.
        LoginKit.get().getSmsCaptcha(context, phone, 7, "", 0,
                new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess(GeneralResponse<SmsCaptchaModel> response) {
                        SmsCaptchaModel data = response.data;
                        LoginUiUtils.showToast(context, "验证码已发送");
                        startCountDown();
                        // Runs after startCountDown, so the get-code link takes the hint color
                        // while the countdown is active.
                        setEnabled();
                    }

                    @Override
                    public void onFailed(final Throwable e) {
                        // The receiver is dropped on every failure, before the error type is
                        // checked.
                        unregisterSmsReceiver();
                        JFLoginActivity loginActivity = (JFLoginActivity) context;
                        if (e instanceof LoginApiException) {
                            LoginApiException e1 = (LoginApiException) e;
                            // 40171 switches to the picture check; every other API error is shown
                            // as a toast, and non-API errors get a generic message.
                            if (e1.code == 40171) {
                                // When the activity isn't showing, the dialog is skipped and no
                                // toast is shown either.
                                if (loginActivity.getActivityShow()) {
                                    Report.onShow("/page/change_code", "picture.show");
                                    graphVerification = new GraphVerifyDialog(loginActivity, phone,
                                            7, new GraphVerifyDialog.Listener() {
                                        @Override
                                        public void onQueriedSmsCode(int code) {
                                            // Once the dialog gets a code sent, the same countdown
                                            // starts as on direct success.
                                            startCountDown();
                                        }
                                    });
                                    DialogManager.showDialog(loginActivity, graphVerification);
                                }
                            } else {
                                LoginUiUtils.showToast(context, e1);
                            }
                        } else {
                            LoginUiUtils.showToast(context, "连接失败，请稍后重试");
                        }
                    }
                });
    }

    public void focusChange(View v, boolean hasFocus) {
        // Forwards the event to the ClearEditText's own handler, then colors that field's
        // underline: the highlight color on focus, the line color otherwise.
        if (v.getId() == R.id.edt_login_captcha) {
            edtLoginCaptcha.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport(page, "captcha");
                viewLine2.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                viewLine2.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        } else if (v.getId() == R.id.edt_login_phone) {
            edtLoginPhone.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport(page, "phone");
                viewLine1.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                viewLine1.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        }
    }

    /**
     * 监听短信
     */
    private void listenOnSms() {
        // Already registered, so a repeated getCaptcha keeps the existing receiver.
        if (null != mSmsReceiver) {
            return;
        }
        JFLoginActivity context = (JFLoginActivity) this.context;
        // Skips registration if the activity is gone or the captcha field isn't bound.
        if (!ActivityUtil.checkActivityExist(context) || null == edtLoginCaptcha) {
            return;
        }
        // 广播接收器
        mSmsReceiver = new LoginSmsReceiver(smsCode -> {
            // An empty code is ignored; the first non-empty one fills the field and stops
            // listening.
            if (!TextUtils.isEmpty(smsCode)) {
                edtLoginCaptcha.setText(smsCode);
                LoginUiUtils.showToast(context, "已为您自动填写验证码");
                unregisterSmsReceiver();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        context.registerReceiver(mSmsReceiver, filter);
    }

    /**
     * 取消注册短信
     */
    private void unregisterSmsReceiver() {
        JFLoginActivity context = (JFLoginActivity) this.context;
        if (null != mSmsReceiver) {
            // unregisterReceiver can throw if the receiver isn't registered; that is ignored, and
            // the field is cleared either way so listenOnSms can register again.
            try {
                context.unregisterReceiver(mSmsReceiver);
            } catch (Exception ignored) {
            }
            mSmsReceiver = null;
        }
    }

    /**
     * 设置可点击状态
     */
    private void setEnabled() {
        if (!isShow) return;
        String phoneNumber = edtLoginPhone.getText().toString().replace(" ", "");
        String vCode = edtLoginCaptcha.getText().toString();
        // Example: a number typed as "xxx xxxx xxxx" strips to 11 characters and enables the
        // get-code link; the confirm button also needs a captcha of 4 or more characters.
        isEnabled = phoneNumber.length() == 11;
        if (isEnabled && vCode.length() >= 4) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        tvGetCaptcha.setEnabled(isEnabled);
        long[] remaining = new long[1];
        // The link is highlighted only when the phone is valid and no countdown is running;
        // otherwise it takes the hint color.
        if (isEnabled && !CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", remaining)) {
            tvGetCaptcha.setTextColor(context.getResources().getColor(highLightColor));
        } else {
            tvGetCaptcha.setTextColor(context.getResources().getColor(R.color.login_input_hint_color));
        }
    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
        // The receiver is dropped once the countdown ends, and setEnabled restores the link's
        // color.
        unregisterSmsReceiver();
        setEnabled();
    }
}
