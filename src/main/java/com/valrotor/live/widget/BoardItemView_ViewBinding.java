/*
 * Fills BoardItemView's bound fields from a view tree and clears them on unbind. The one-argument
 * constructor uses the target itself as the source to search. Each required lookup fails when the
 * id is absent, and the typed lookups also fail on a type mismatch. unbind works once.
 */
package com.valrotor.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;

public class BoardItemView_ViewBinding implements Unbinder {
  private BoardItemView target;

  @UiThread
  public BoardItemView_ViewBinding(BoardItemView target) {
    this(target, target);
  }

  @UiThread
  public BoardItemView_ViewBinding(BoardItemView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivBoard = Utils.findRequiredViewAsType(source, R.id.iv_board, "field 'ivBoard'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_boarder_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_boarder_desc, "field 'tvDesc'", TextView.class);
    // The separator only needs to be a View, so no type is checked.
    target.viewSep = Utils.findRequiredView(source, R.id.separator, "field 'viewSep'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardItemView target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivBoard = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.viewSep = null;
  }
}
