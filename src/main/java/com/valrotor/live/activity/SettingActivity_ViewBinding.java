/*
 * Binds the settings screen's views into SettingActivity's package-visible fields and releases
 * them later. The constructor looks up thirteen views by id and assigns each one to its field on
 * the activity. unbind nulls the same thirteen fields so the activity no longer holds them. Build
 * one instance after the content view is set, and call unbind at most once.
 */
package com.valrotor.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.widget.MenuItemLayout;
import com.valrotor.stream.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call checks for this null.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the requested type. A layout change therefore fails here rather than showing
    // up later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    // Ids come from both com.valrotor.stream.R and com.valrotor.live.app.R; each must still name a view
    // inside the same source tree.
    target.mBlackView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.user_black_id, "field 'mBlackView'", RelativeLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.mFeedBackView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.setting_feedback_rl, "field 'mFeedBackView'", RelativeLayout.class);
    target.mCacheView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.setting_cache_rl, "field 'mCacheView'", RelativeLayout.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.user_about_rl, "field 'mAboutView'", RelativeLayout.class);
    target.mExitView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.setting_exit_id, "field 'mExitView'", RelativeLayout.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.setting_cache_tv_id, "field 'mCacheTv'", TextView.class);
    target.mHelpView = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.user_help_id, "field 'mHelpView'", RelativeLayout.class);
    target.switchAccountRl = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.switch_account_rl, "field 'switchAccountRl'", RelativeLayout.class);
    target.settingPrivacyAgreement = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.settingPrivacyAgreement, "field 'settingPrivacyAgreement'", MenuItemLayout.class);
    target.settingUserAgreement = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.settingUserAgreement, "field 'settingUserAgreement'", MenuItemLayout.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.setting_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so a field added there needs a matching null
    // here.
    target.title = null;
    target.mBlackView = null;
    target.rlAccount = null;
    target.mFeedBackView = null;
    target.mCacheView = null;
    target.mAboutView = null;
    target.mExitView = null;
    target.mCacheTv = null;
    target.mHelpView = null;
    target.switchAccountRl = null;
    target.settingPrivacyAgreement = null;
    target.settingUserAgreement = null;
    target.mSwitch = null;
  }
}
