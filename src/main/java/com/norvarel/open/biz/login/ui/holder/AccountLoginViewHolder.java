/*
 * View holder for the account-and-password login page, wired to its layout by
 * AccountLoginViewHolder_ViewBinding and driven through that binding's callbacks. init styles the
 * fields and button from appearance settings held in the parent holder. Each text change re-checks
 * both inputs, and the confirm button is enabled only for an 11-digit phone number with a password
 * of at least 6 characters. The confirm, switch-to-phone-login and find-password actions first
 * report an event through ReportUtil, then hand the phone number to the click listener or to the
 * password-recovery screen. The last phone number submitted is saved in preferences under
 * key_telephone.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFFindPwdActivity;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

import java.lang.reflect.Field;
import java.net.URLEncoder;

public class AccountLoginViewHolder extends V2BaseLoginViewHolder {

    ClearEditText edtLoginPhone;
    ClearEditText edtLoginPwd;
    TextView tvToPhoneLogin;
    Button btnConfirm;
    TextView tvShowPwd;
    TextView loginTitle;
    View viewLine1;
    View viewLine2;
    private boolean isEnabled = false;

    public AccountLoginViewHolder(Context context, View parentView,
                                  OnLoginClickListener listener) {
        // Set before CreateViewHolder runs so page already holds its value during creation and in
        // every later report call.
        this.page = "/login/account";
        super.CreateViewHolder(context, parentView, listener);
    }

    @Override
    public void init() {
        super.init();
        customUI();
        HolderUtil.setProtocol(this.tvProtocol, "account_login");
        HolderUtil.changeTextSize(edtLoginPhone, 16, 20);
        HolderUtil.changeTextSize(edtLoginPwd, 16, 20);
        HolderUtil.usePhoneType(edtLoginPhone);
        edtLoginPhone.setTypeface(
                Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
        // The button starts disabled; afterTextChanged turns it on once both inputs qualify.
        btnConfirm.setEnabled(isEnabled);
    }

    /**
     * Called for edits in either field; the Editable is ignored because setEnabled rereads both
     * fields.
     */
    public void afterTextChanged(Editable s) {
        setEnabled();
    }

    private void customUI() {
        if (btnBackground != 0) {
            btnConfirm.setBackgroundResource(btnBackground);
        }

        //光标换色
        if (editCursor != 0) {
            // Sets TextView's private cursor drawable field by reflection; if the field is missing
            // or inaccessible the exception is swallowed and the default cursor stays.
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(edtLoginPhone, editCursor);
                field.set(edtLoginPwd, editCursor);
            } catch (Exception ignored) {
            }
        }

        // 标题隐藏
        if (hasBackGround) {
            loginTitle.setVisibility(View.GONE);
        }

        // 登录按钮文字
        if (accountLoginText != 0) {
            btnConfirm.setText(accountLoginText);
        }
    }

    private void setEnabled() {
        // While isShow is false, edits leave the button in its last state.
        if (!isShow) {
            return;
        }
        // Spaces are removed, so a formatted entry such as "138 0000 0000" (13 characters) counts
        // as 11 digits.
        String strPhone = this.edtLoginPhone.getText()
                .toString()
                .replace(" ", "");
        String strPass = this.edtLoginPwd.getText()
                .toString();
        boolean isEnable;
        // Only lengths are checked here; the mobile-number pattern is tested later, in
        // loginByAccount.
        if (strPhone.length() != 11 || strPass.length() < 6) {
            isEnable = false;
        } else {
            isEnable = true;
        }
        btnConfirm.setEnabled(isEnable);
    }

    @Override
    public void selected() {
        super.selected();
        int selectNum = PreferenceUtil.getInt(context, "key_select_num");
        HolderUtil.autoEditPhoneNumber(context, this.edtLoginPhone, selectNum > 1);
        // When key_select_num is 1 or less, the phone field also loses focus after the autofill
        // call.
        if (selectNum <= 1) {
            edtLoginPhone.clearFocus();
        }
    }

    public void loginByAccount(View view) {
        // The click is reported before the double-click and number checks, so rejected taps are
        // counted too.
        ReportUtil.report(page, "login_click");
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        String strPhone = this.edtLoginPhone.getText()
                .toString()
                .replace(" ", "");
        // A number that fails the mobile pattern returns without a message and without calling the
        // listener.
        if (!RegexUtil.isMobileNO(strPhone)) {
            return;
        }
        String strPass = this.edtLoginPwd.getText()
                .toString();
        // The accepted number is saved under key_telephone before the listener starts the login.
        PreferenceUtil.setParam(context, "key_telephone", strPhone);
        if (this.onLoginClickListener != null) {
            this.onLoginClickListener.onLoginInAccount(strPhone, strPass);
        }
        edtLoginPwd.requestFocus();
        KeyboardUtil.openSoftKeyboard(edtLoginPwd);
    }

    public void focusChange(View v, boolean hasFocus) {
        // One handler serves both fields, told apart by view id. Focus is forwarded to the field
        // so its own focus handling still runs, and the underline of the focused field switches to
        // highLightColor. The phone field reports when it gains focus, the password field when it
        // loses focus.
        if (v.getId() == R.id.edt_login_pwd) {
            edtLoginPwd.onFocusChange(v, hasFocus);
            if (hasFocus) {
                viewLine2.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                ReportUtil.inputReport(page, "pwd");
                viewLine2.setBackgroundColor(
                        context.getResources().getColor(R.color.login_line_color));
            }
        } else if (v.getId() == R.id.edt_login_phone) {
            edtLoginPhone.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport(page, "phone");
                viewLine1.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                viewLine1.setBackgroundColor(
                        context.getResources().getColor(R.color.login_line_color));
            }
        }
    }

    public void toPhoneLogin() {
        ReportUtil.report(page, "to_phone_login");
        if (this.onLoginClickListener != null) {
            this.onLoginClickListener.onChangeLoginWay(0);
        }
    }

    public void toFindPwd() {
        ReportUtil.report(page, "find_pwd_click");
        String strPhone = this.edtLoginPhone.getText()
                .toString()
                .replace(" ", "");
        // A number that fails the mobile pattern is replaced by an empty string, so the recovery
        // screen opens with no prefill; the value is URL-encoded before it is passed on.
        boolean b = RegexUtil.isMobileNO(strPhone);
        if (!b) {
            strPhone = "";
        }
        JFFindPwdActivity.start(context, URLEncoder.encode(strPhone));
    }

    public void trigger() {
        ReportUtil.report(page, "show_pwd_click");
        // Selection is captured before the transformation method changes and restored afterwards
        // when the field has text, so the cursor stays where it was.
        int selectionStart = edtLoginPwd.getSelectionStart();
        int selectionEnd = edtLoginPwd.getSelectionEnd();
        // The label's own text holds the toggle state: showing the "show" label means the password
        // is currently hidden.
        if (tvShowPwd.getText()
                .toString()
                .equals("显示密码")) {
            // 密码设为可见
            edtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches use 14sp for an empty field and 18sp once it has text.
            if (TextUtils.isEmpty(edtLoginPwd.getText()
                    .toString())) {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            tvShowPwd.setText("隐藏密码");
        } else {
            // 密码隐藏
            edtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (TextUtils.isEmpty(edtLoginPwd.getText()
                    .toString())) {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            tvShowPwd.setText("显示密码");

        }
        CharSequence text = edtLoginPwd.getText();
        if (text != null && text.length() > 0 && selectionStart >= 0 && selectionEnd >= 0) {
            edtLoginPwd.setSelection(selectionStart, selectionEnd);
        }
        if (!edtLoginPwd.hasFocusable()) {
            edtLoginPwd.requestFocus();
        }
    }
}
