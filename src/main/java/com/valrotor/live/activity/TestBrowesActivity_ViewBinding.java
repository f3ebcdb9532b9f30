/*
 * Connects TestBrowesActivity to its URL input and go button. The constructor stores the two views
 * in the activity's fields, and unbind clears them; after that the binding cannot be reused.
 */
package com.valrotor.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.app.R;

public class TestBrowesActivity_ViewBinding implements Unbinder {
  private TestBrowesActivity target;

  public TestBrowesActivity_ViewBinding(TestBrowesActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TestBrowesActivity_ViewBinding(TestBrowesActivity target, View source) {
    this.target = target;

    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.url_tv_id, "field 'mEditTextView'", EditText.class);
    target.mGoView = Utils.findRequiredViewAsType(source, R.id.go_id, "field 'mGoView'", TextView.class);
  }

  @Override
  public void unbind() {
    TestBrowesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextView = null;
    target.mGoView = null;
  }
}
