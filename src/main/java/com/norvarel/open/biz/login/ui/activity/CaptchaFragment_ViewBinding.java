/*
 * Binds a CaptchaFragment's views from a source view hierarchy. The constructor looks up each
 * required view by resource ID and stores it in the fragment's fields. It wires six clickable
 * views to the fragment's single onViewClicked(View) handler, passing the clicked view through, so
 * the fragment must tell the buttons apart by the view it receives. unbind() undoes this once: it
 * clears the fragment's fields and detaches every listener, and a second call throws.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ListenEditText;

public class CaptchaFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null marks bindings that were already cleared.
   */
  private CaptchaFragment target;

  /**
   * Each clickable view is kept here, including those with no fragment field, so unbind() can
   * remove its listener later.
   */
  private View tvCountDownView;
  private View tvOtherWay1View;
  private View tvOtherWay2View;
  private View tvLastStepView;
  private View tvCustomServiceView;
  private View rlCaptchaView;

  public CaptchaFragment_ViewBinding(final CaptchaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the ID or the view is of another type; the
    // quoted text names the field in that error message.
    target.tvHasSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_has_send_captcha, "field 'tvHasSendCaptcha'", TextView.class);
    View view;
    // One lookup serves as the field value, the listener host and the reference kept for unbind();
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInput1 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_1, "field 'edtInput1'", ListenEditText.class);
    target.edtInput2 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_2, "field 'edtInput2'", ListenEditText.class);
    target.edtInput3 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_3, "field 'edtInput3'", ListenEditText.class);
    target.edtInput4 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_4, "field 'edtInput4'", ListenEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_other_way_1, "field 'tvOtherWay1' and method 'onViewClicked'");
    target.tvOtherWay1 = Utils.castView(view, R.id.tv_other_way_1, "field 'tvOtherWay1'", TextView.class);
    tvOtherWay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_way_2, "field 'tvOtherWay2' and method 'onViewClicked'");
    target.tvOtherWay2 = Utils.castView(view, R.id.tv_other_way_2, "field 'tvOtherWay2'", TextView.class);
    tvOtherWay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOtherLoginWay = Utils.findRequiredViewAsType(source, R.id.ll_other_login_way, "field 'llOtherLoginWay'", LinearLayout.class);
    // This view and the next two are bound only for clicks: the fragment has no field for them, so
    // the only reference is the one kept here.
    view = Utils.findRequiredView(source, R.id.tv_last_step, "method 'onViewClicked'");
    tvLastStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "method 'onViewClicked'");
    tvCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_captcha, "method 'onViewClicked'");
    rlCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaFragment target = this.target;
    // A repeated unbind() fails with this message rather than with a null pointer on the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasSendCaptcha = null;
    target.tvCountDown = null;
    target.edtInput1 = null;
    target.edtInput2 = null;
    target.edtInput3 = null;
    target.edtInput4 = null;
    target.tvOtherWay1 = null;
    target.tvOtherWay2 = null;
    target.llOtherLoginWay = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable after unbind().
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    tvOtherWay1View.setOnClickListener(null);
    tvOtherWay1View = null;
    tvOtherWay2View.setOnClickListener(null);
    tvOtherWay2View = null;
    tvLastStepView.setOnClickListener(null);
    tvLastStepView = null;
    tvCustomServiceView.setOnClickListener(null);
    tvCustomServiceView = null;
    rlCaptchaView.setOnClickListener(null);
    rlCaptchaView = null;
  }
}
