/*
 * Wires AccountLoginViewHolder to its layout. The constructor looks up each required view by id,
 * casts it into the holder's fields and attaches listeners that forward to the holder's methods.
 * Both input fields send focus changes to focusChange and text edits to afterTextChanged, while
 * the switch, confirm, show-password and find-password views use debounced click listeners. Each
 * view that received a listener is kept in a bound field, so unbind can detach exactly those
 * listeners, clear the holder's fields and then run the parent's unbind. A second unbind throws.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class AccountLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  private AccountLoginViewHolder target;

  private View boundPhoneView;
  private TextWatcher boundPhoneWatcher;
  private View boundPwdView;
  private TextWatcher boundPwdWatcher;
  private View boundPhoneLoginView;
  private View boundConfirmView;
  private View boundShowPwdView;
  private View boundFindPwdView;

  public AccountLoginViewHolder_ViewBinding(final AccountLoginViewHolder target, View source) {
    // The parent binds its shared views first, so they are in place before this class adds its own
    // bindings.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout; the string
    // names the field and methods that need the view.
    view = Utils.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPhone = Utils.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'", ClearEditText.class);
    boundPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards anything; the other two callbacks stay empty.
    boundPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both watchers call the same holder method, so an edit in either field re-evaluates the
        // confirm button.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.edt_login_pwd, "field 'edtLoginPwd', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPwd = Utils.castView(view, R.id.edt_login_pwd, "field 'edtLoginPwd'", ClearEditText.class);
    boundPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    boundPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundPwdWatcher);
    view = Utils.findRequiredView(source, R.id.tv_to_phone_login, "field 'tvToPhoneLogin' and method 'toPhoneLogin'");
    target.tvToPhoneLogin = Utils.castView(view, R.id.tv_to_phone_login, "field 'tvToPhoneLogin'", TextView.class);
    boundPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'loginByAccount'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    boundConfirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, on top of the
    // holder's own double-click check in loginByAccount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'trigger'");
    target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    boundShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trigger();
      }
    });
    // These three views only get fields and no listeners, so nothing is kept for them to detach in
    // unbind.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    // find_pwd gets a click listener but no holder field.
    view = Utils.findRequiredView(source, R.id.find_pwd, "method 'toFindPwd'");
    boundFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPwd();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginPwd = null;
    target.tvToPhoneLogin = null;
    target.btnConfirm = null;
    target.tvShowPwd = null;
    target.loginTitle = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    // Listeners and watchers are removed from the same view objects they were attached to, so the
    // views no longer call into the holder.
    boundPhoneView.setOnFocusChangeListener(null);
    ((TextView) boundPhoneView).removeTextChangedListener(boundPhoneWatcher);
    boundPhoneWatcher = null;
    boundPhoneView = null;
    boundPwdView.setOnFocusChangeListener(null);
    ((TextView) boundPwdView).removeTextChangedListener(boundPwdWatcher);
    boundPwdWatcher = null;
    boundPwdView = null;
    boundPhoneLoginView.setOnClickListener(null);
    boundPhoneLoginView = null;
    boundConfirmView.setOnClickListener(null);
    boundConfirmView = null;
    boundShowPwdView.setOnClickListener(null);
    boundShowPwdView = null;
    boundFindPwdView.setOnClickListener(null);
    boundFindPwdView = null;

    // The parent's bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
