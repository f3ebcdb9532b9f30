/*
 * Binds the phone-and-captcha login layout to a PhoneLoginViewHolder, on top of the shared
 * bindings that the superclass constructor sets up first. Each required view is looked up in the
 * source view, cast to its field type and stored on the target. Its listener then forwards events
 * to a method on the target. Views that get listeners are also kept in private fields, so unbind
 * can detach those exact listeners, clear the target's fields and then hand over to the base
 * unbind.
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

public class PhoneLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private PhoneLoginViewHolder target;

  private View edtLoginPhoneView;
  /**
   * Kept so unbind can remove this exact watcher instance; a new TextWatcher would not match the
   * one attached.
   */
  private TextWatcher edtLoginPhoneWatcher;
  private View edtLoginCaptchaView;
  private TextWatcher edtLoginCaptchaWatcher;
  private View tvGetCaptchaView;
  private View tvToPwdLoginView;
  private View tvNotGetCaptchaView;
  private View btnConfirmView;
  private View btnOtherLoginView;

  public PhoneLoginViewHolder_ViewBinding(final PhoneLoginViewHolder target, View source) {
    // Runs first so the inherited shared views are bound before the phone-specific ones; a missing
    // required view there stops the whole binding.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and methods in this description, if the id is
    // absent from source; castView then throws if the view is not a ClearEditText.
    view = Utils.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPhone = Utils.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'", ClearEditText.class);
    edtLoginPhoneView = view;
    // Focus changes for this field and the captcha field go to the same focusChange, which can
    // tell them apart only by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards; the other two callbacks stay empty. The captcha watcher
    // below calls the same target method, so the target receives just the Editable, not which
    // field produced it.
    edtLoginPhoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtLoginPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.edt_login_captcha, "field 'edtLoginCaptcha', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginCaptcha = Utils.castView(view, R.id.edt_login_captcha, "field 'edtLoginCaptcha'", ClearEditText.class);
    edtLoginCaptchaView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    edtLoginCaptchaWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtLoginCaptchaWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'getCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    tvGetCaptchaView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next posted frame, so a second tap in the same frame, on this or any other
    // debounced view, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pwd_login, "field 'tvToPwdLogin' and method 'toPwdLogin'");
    target.tvToPwdLogin = Utils.castView(view, R.id.tv_to_pwd_login, "field 'tvToPwdLogin'", TextView.class);
    tvToPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPwdLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_get_captcha, "field 'tvNotGetCaptcha' and method 'showDialog'");
    target.tvNotGetCaptcha = Utils.castView(view, R.id.tv_not_get_captcha, "field 'tvNotGetCaptcha'", TextView.class);
    tvNotGetCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'LoginByPhone'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginByPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_login, "field 'btnOtherLogin' and method 'showOtherLogin'");
    target.btnOtherLogin = Utils.castView(view, R.id.btn_other_login, "field 'btnOtherLogin'", Button.class);
    btnOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOtherLogin();
      }
    });
    // These three views get no listener, so no private view field is kept for them and unbind only
    // nulls the target fields.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    PhoneLoginViewHolder target = this.target;
    // A second unbind fails here instead of dereferencing listener fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvToPwdLogin = null;
    target.tvNotGetCaptcha = null;
    target.btnConfirm = null;
    target.btnOtherLogin = null;
    target.loginTitle = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released holder.
    edtLoginPhoneView.setOnFocusChangeListener(null);
    ((TextView) edtLoginPhoneView).removeTextChangedListener(edtLoginPhoneWatcher);
    edtLoginPhoneWatcher = null;
    edtLoginPhoneView = null;
    edtLoginCaptchaView.setOnFocusChangeListener(null);
    ((TextView) edtLoginCaptchaView).removeTextChangedListener(edtLoginCaptchaWatcher);
    edtLoginCaptchaWatcher = null;
    edtLoginCaptchaView = null;
    tvGetCaptchaView.setOnClickListener(null);
    tvGetCaptchaView = null;
    tvToPwdLoginView.setOnClickListener(null);
    tvToPwdLoginView = null;
    tvNotGetCaptchaView.setOnClickListener(null);
    tvNotGetCaptchaView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnOtherLoginView.setOnClickListener(null);
    btnOtherLoginView = null;

    // Shared bindings are released last, the reverse of the order the constructor bound them in.
    super.unbind();
  }
}
