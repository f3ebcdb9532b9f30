/*
 * Binds EmptyView's child views into its fields and clears them on unbind. The ids come from three
 * R classes, but every lookup searches the same root, so each view must be inside the EmptyView's
 * own inflated tree. Fields are assigned one after another, and a failed lookup throws before the
 * later fields are set.
 */
package com.valrotor.live.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target) {
    // Uses the EmptyView itself as the search root, so its layout must be inflated into it before
    // binding.
    this(target, target);
  }

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.normalEmpty = Utils.findRequiredViewAsType(source, R.id.normal_empty, "field 'normalEmpty'", LinearLayout.class);
    target.noFollowEmpty = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.no_follow_empty, "field 'noFollowEmpty'", LinearLayout.class);
    target.noFollowTip = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.tv_no_follow_tip, "field 'noFollowTip'", TextView.class);
    target.noFollowAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'noFollowAvatar'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.valrotor.stream.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", Button.class);
    target.btnGoHot = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.btn_go_hot, "field 'btnGoHot'", Button.class);
    // mRootView is bound as a plain View with no type check, so any view with this id is accepted.
    target.mRootView = Utils.findRequiredView(source, com.valrotor.stream.R.id.empty_root_id, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the nine assignments in the constructor.
    target.normalEmpty = null;
    target.noFollowEmpty = null;
    target.noFollowTip = null;
    target.noFollowAvatar = null;
    target.ivIcon = null;
    target.tvTip = null;
    target.btnOpen = null;
    target.btnGoHot = null;
    target.mRootView = null;
  }
}
