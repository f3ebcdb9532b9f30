/*
 * Binds and unbinds DailySignDialog's annotated view fields. The one-argument constructor looks
 * views up in the dialog window's decor view; the two-argument one takes any root view, finds each
 * id and casts it to the field's type, failing if a view is missing or of the wrong type. unbind
 * nulls the same fields so the dialog no longer holds the views.
 */
package com.valrotor.live.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;
import com.valrotor.live.widget.SignItemView;

public class DailySignDialog_ViewBinding implements Unbinder {
  private DailySignDialog target;

  @UiThread
  public DailySignDialog_ViewBinding(DailySignDialog target) {
    // The content view must already be set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailySignDialog_ViewBinding(DailySignDialog target, View source) {
    this.target = target;

    target.mSignClose = Utils.findRequiredViewAsType(source, R.id.sign_close, "field 'mSignClose'", ImageView.class);
    target.mSignItemView1 = Utils.findRequiredViewAsType(source, R.id.sign_item_1, "field 'mSignItemView1'", SignItemView.class);
    target.mSignItemView2 = Utils.findRequiredViewAsType(source, R.id.sign_item_2, "field 'mSignItemView2'", SignItemView.class);
    target.mSignItemView3 = Utils.findRequiredViewAsType(source, R.id.sign_item_3, "field 'mSignItemView3'", SignItemView.class);
    target.mSignItemView4 = Utils.findRequiredViewAsType(source, R.id.sign_item_4, "field 'mSignItemView4'", SignItemView.class);
    target.mSignItemView5 = Utils.findRequiredViewAsType(source, R.id.sign_item_5, "field 'mSignItemView5'", SignItemView.class);
    target.mSignItemView6 = Utils.findRequiredViewAsType(source, R.id.sign_item_6, "field 'mSignItemView6'", SignItemView.class);
    target.mSignItemView7 = Utils.findRequiredViewAsType(source, R.id.sign_item_7, "field 'mSignItemView7'", SignItemView.class);
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtnSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySignDialog target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // references the dialog.
    this.target = null;

    target.mSignClose = null;
    target.mSignItemView1 = null;
    target.mSignItemView2 = null;
    target.mSignItemView3 = null;
    target.mSignItemView4 = null;
    target.mSignItemView5 = null;
    target.mSignItemView6 = null;
    target.mSignItemView7 = null;
    target.mBtnSign = null;
  }
}
