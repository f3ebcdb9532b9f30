/*
 * Finds ChildListFragment's recycler view by id when the layout is bound and nulls it on unbind;
 * target is cleared on the first unbind, so a second one throws IllegalStateException.
 */
package com.valrotor.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.valrotor.live.R;

public class ChildListFragment_ViewBinding implements Unbinder {
  private ChildListFragment target;

  @UiThread
  public ChildListFragment_ViewBinding(ChildListFragment target, View source) {
    this.target = target;

    // A missing view or wrong type makes this throw, naming mRecycleView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recycler_id, "field 'mRecycleView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
