/*
 * Binds FastLoginViewHolder's views from the given root with Butterknife's Utils, failing if a
 * required id is missing. It also attaches debounced click listeners that call loginByCmcc and
 * toOtherLogin. unbind reverses this: it nulls the holder fields, detaches both listeners, then
 * lets the base binding clear the shared views, and it can succeed only once per binding.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class FastLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  private FastLoginViewHolder target;

  /**
   * Keeps the fast-login button so unbind can remove its click listener.
   */
  private View view2131558708;

  /**
   * Keeps the other-login button so unbind can remove its click listener.
   */
  private View view2131558709;

  public FastLoginViewHolder_ViewBinding(final FastLoginViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // The description string is what Butterknife reports in its error when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_cmcc_login, "field 'tvCmccLogin' and method 'loginByCmcc'");
    target.tvCmccLogin = Utils.castView(view, R.id.tv_cmcc_login, "field 'tvCmccLogin'", Button.class);
    view2131558708 = view;
    // The debouncing listener ignores a click that follows another too closely, on top of the
    // holder's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByCmcc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'toOtherLogin'");
    target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", Button.class);
    view2131558709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOtherLogin();
      }
    });
    target.fastLoginTitle = Utils.findRequiredViewAsType(source, R.id.fast_login_title, "field 'fastLoginTitle'", TextView.class);
    target.fastLoginImg = Utils.findRequiredViewAsType(source, R.id.fast_login_img, "field 'fastLoginImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastLoginViewHolder target = this.target;
    // A second unbind finds target null and throws, because the field is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppIcon = null;
    target.tvPhone = null;
    target.tvCmccLogin = null;
    target.tvOtherLogin = null;
    target.fastLoginTitle = null;
    target.fastLoginImg = null;

    view2131558708.setOnClickListener(null);
    view2131558708 = null;
    view2131558709.setOnClickListener(null);
    view2131558709 = null;

    // The subclass clears its own fields first, then the base class clears the shared ones.
    super.unbind();
  }
}
