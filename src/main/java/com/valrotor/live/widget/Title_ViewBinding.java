/*
 * Fills Title's annotated view fields by looking up each id in a source view, and clears them
 * again in unbind. Title's constructor triggers it through ButterKnife.bind. Every lookup is
 * required, so a missing id or a mismatched type throws during construction.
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

public class Title_ViewBinding implements Unbinder {
  private Title target;

  @UiThread
  public Title_ViewBinding(Title target) {
    // Uses the Title itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public Title_ViewBinding(Title target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBackBtn'", ImageView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenterTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_text_right, "field 'titleRightTv'", TextView.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_img_right, "field 'titleRightBtn'", ImageView.class);
    // The separator is taken as a plain View, so any view type is accepted for it.
    target.titleSeparation = Utils.findRequiredView(source, R.id.title_separation, "field 'titleSeparation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Title target = this.target;
    // Unbind may run only once; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.etSearch = null;
    target.titleBackBtn = null;
    target.titleCenterTv = null;
    target.titleRightTv = null;
    target.titleRightBtn = null;
    target.titleSeparation = null;
  }
}
