/*
 * Connects the password-recovery screen's layout views to fields and handlers on
 * JFFindPwdActivity, and later disconnects them. The constructor looks up each view by id in the
 * source view, assigns it to the target's field, and attaches focus, text and click listeners that
 * forward events to target methods. Views that carry listeners are also kept in this object's
 * fields so that unbind can detach exactly those listeners. Unbind must run at most once after
 * construction, and afterwards the target's view fields are null.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

/**
 * Find the password
 */

public class JFFindPwdActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which treats null here as a sign that it has
     * already been called.
     */
    private JFFindPwdActivity target;

    private View phoneView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added; the
     * captcha and new-password watchers are kept for the same reason.
     */
    private TextWatcher phoneTextWatcher;
    private View getCaptchaView;
    private View captchaView;
    private TextWatcher captchaTextWatcher;
    private View newPwdView;
    private TextWatcher newPwdTextWatcher;
    private View showPwdView;
    private View confirmView;

    public JFFindPwdActivity_ViewBinding(JFFindPwdActivity target) {
        // Searches the activity's whole decor view, so the content layout must already be set, or
        // the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public JFFindPwdActivity_ViewBinding(final JFFindPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source, and the description string only names the field
        // and methods in that error message. castView then throws if the view is not a
        // ClearEditText.
        view = Utils.findRequiredView(source, R.id.edt_find_phone, "field 'edtFindPhone', method 'onFocusChange', method 'onPhoneTextChanged', and method 'afterTextChanged'");
        target.edtFindPhone = Utils.castView(view, R.id.edt_find_phone, "field 'edtFindPhone'", ClearEditText.class);
        phoneView = view;
        // The phone, captcha and new-password fields all share target.onFocusChange, which gets
        // the focused view so it can tell them apart.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        // Only the current text reaches onPhoneTextChanged; the start, before and count offsets
        // are dropped, and beforeTextChanged does nothing.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPhoneTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three edit fields send afterTextChanged to this same target method with only
                // the Editable and no view.
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);

        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'getCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        getCaptchaView = view;
        // The debouncing listener suppresses rapid repeated taps, so a fast double tap normally
        // reaches getCaptcha once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCaptcha(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.edt_find_captcha, "field 'edtFindCaptcha', method 'onFocusChange', method 'onCaptchaTextChanged', and method 'afterTextChanged'");
        target.edtFindCaptcha = Utils.castView(view, R.id.edt_find_captcha, "field 'edtFindCaptcha'", ClearEditText.class);
        captchaView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        captchaTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCaptchaTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(captchaTextWatcher);


        view = Utils.findRequiredView(source, R.id.edt_find_new_pwd, "field 'edtFindNewPwd', method 'onFocusChange', method 'onPwdTextChanged', and method 'afterTextChanged'");
        target.edtFindNewPwd = Utils.castView(view, R.id.edt_find_new_pwd, "field 'edtFindNewPwd'", ClearEditText.class);
        newPwdView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        newPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPwdTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(newPwdTextWatcher);

        view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'togglePwdVisibility'");
        target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
        showPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePwdVisibility(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });

        // The divider lines get no listeners, so unlike the views above they are not stored here,
        // and unbind only nulls their target fields.
        view = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
        target.viewLine0 = view;
        view = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
        target.viewLine1 = view;
        view = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
        target.viewLine2 = view;
    }

    @Override
    public void unbind() {
        // The target is cleared before any other step, so a second call throws here even though
        // the listener cleanup below has no guard of its own.
        JFFindPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtFindPhone = null;
        target.tvGetCaptcha = null;
        target.edtFindCaptcha = null;
        target.edtFindNewPwd = null;
        target.tvShowPwd = null;
        target.btnConfirm = null;
        target.viewLine0 = null;
        target.viewLine1 = null;
        target.viewLine2 = null;

        // Detaching the listeners stops the views from holding callbacks that capture the target
        // activity.
        phoneView.setOnFocusChangeListener(null);
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        getCaptchaView.setOnClickListener(null);
        getCaptchaView = null;
        captchaView.setOnFocusChangeListener(null);
        ((TextView) captchaView).removeTextChangedListener(captchaTextWatcher);
        captchaTextWatcher = null;
        captchaView = null;
        newPwdView.setOnFocusChangeListener(null);
        ((TextView) newPwdView).removeTextChangedListener(newPwdTextWatcher);

        newPwdTextWatcher = null;
        newPwdView = null;
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
