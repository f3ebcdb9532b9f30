/*
 * Binds MainActivity's four view fields. The constructor looks each one up by id in the given
 * source view, or in the window's decor view, and assigns it, throwing via
 * Utils.findRequiredViewAsType if a view is missing or of the wrong type. unbind sets the same
 * fields back to null.
 */
package com.valrotor.live.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'mLlContainer'", LinearLayout.class);
    target.mBtnHome = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_home, "field 'mBtnHome'", TextView.class);
    target.mBtnLive = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_live, "field 'mBtnLive'", ImageView.class);
    target.mBtnMine = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_mine, "field 'mBtnMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Target is cleared after the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mBtnHome = null;
    target.mBtnLive = null;
    target.mBtnMine = null;
  }
}
