/*
 * Looks up three menu rows by id in the given view and assigns each to the matching AboutActivity
 * field, then nulls them all again on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. A missing id or a wrong view type
 * fails during lookup.
 */
package com.valrotor.biz.business.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.widget.BaseMenuLayout;
import com.valrotor.live.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mMenuVersion = Utils.findRequiredViewAsType(source, R.id.item_cur_version, "field 'mMenuVersion'", BaseMenuLayout.class);
    target.mMenuCheckUpdate = Utils.findRequiredViewAsType(source, R.id.item_check_update, "field 'mMenuCheckUpdate'", BaseMenuLayout.class);
    target.mMenuWx = Utils.findRequiredViewAsType(source, R.id.item_wx, "field 'mMenuWx'", BaseMenuLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuVersion = null;
    target.mMenuCheckUpdate = null;
    target.mMenuWx = null;
  }
}
