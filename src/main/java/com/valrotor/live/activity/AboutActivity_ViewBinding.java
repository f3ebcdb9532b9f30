/*
 * ButterKnife binder for AboutActivity. The constructor finds each bound view in a root view and
 * assigns it to the activity's package-private fields, and unbind sets them back to null. The
 * single-argument form uses the window's decor view as the root. Each required lookup throws if
 * its id is missing or has the wrong type, so the layout must contain all five ids.
 */
package com.valrotor.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view makes the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTipsVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'mTipsVersionTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_id, "field 'mVersionTv'", TextView.class);
    target.mVersionView = Utils.findRequiredView(source, R.id.about_version_rl, "field 'mVersionView'");
    target.mGyView = Utils.findRequiredView(source, R.id.user_gy_rl, "field 'mGyView'");
    target.mSfView = Utils.findRequiredView(source, R.id.user_sf_rl, "field 'mSfView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsVersionTv = null;
    target.mVersionTv = null;
    target.mVersionView = null;
    target.mGyView = null;
    target.mSfView = null;
  }
}
