/*
 * Binds MainActivity's root containers, bottom navigation buttons, their labels and their Lottie
 * icons to views found by id, and clears those fields on unbind. When only the activity is given,
 * lookups run against its decor view, so setContentView must already have run. Every lookup is
 * required: an absent id throws, and the message names the field.
 */
package com.valrotor.biz.business.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'mLlContainer'", LinearLayout.class);
    // mBtnHome, mBtnMine and mBtnMineLayout are taken as plain View with no type check. The other
    // fields are cast to their declared class and fail if the layout holds a different type.
    target.mBtnHome = Utils.findRequiredView(source, R.id.bottom_nav_btn_home, "field 'mBtnHome'");
    target.mBtnLive = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_live, "field 'mBtnLive'", ImageView.class);
    target.mBtnMine = Utils.findRequiredView(source, R.id.bottom_nav_btn_mine, "field 'mBtnMine'");
    target.mBtnMineLayout = Utils.findRequiredView(source, R.id.bottom_nav_btn_mine_layout, "field 'mBtnMineLayout'");
    target.ivOpenLiveGuide = Utils.findRequiredViewAsType(source, R.id.iv_open_guide, "field 'ivOpenLiveGuide'", ImageView.class);
    target.mBtnHomeText = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_home_text, "field 'mBtnHomeText'", TextView.class);
    target.mBtnMineText = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_mine_text, "field 'mBtnMineText'", TextView.class);
    target.mBtnNavBottom = Utils.findRequiredViewAsType(source, R.id.btn_nav_bottom, "field 'mBtnNavBottom'", LinearLayout.class);
    target.mBtnHomeImg = Utils.findRequiredViewAsType(source, R.id.tab_home_img, "field 'mBtnHomeImg'", QuLottieAnimationView.class);
    target.mBtnMineImg = Utils.findRequiredViewAsType(source, R.id.tab_mine_img, "field 'mBtnMineImg'", QuLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, any later unbind call hits the check
    // above and throws.
    this.target = null;

    // Each field bound in the constructor is reset here, so this list must change together with
    // the constructor's.
    target.rlContainer = null;
    target.mLlContainer = null;
    target.mBtnHome = null;
    target.mBtnLive = null;
    target.mBtnMine = null;
    target.mBtnMineLayout = null;
    target.ivOpenLiveGuide = null;
    target.mBtnHomeText = null;
    target.mBtnMineText = null;
    target.mBtnNavBottom = null;
    target.mBtnHomeImg = null;
    target.mBtnMineImg = null;
  }
}
