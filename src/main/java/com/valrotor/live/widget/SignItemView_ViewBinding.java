/*
 * Assigns SignItemView's five bound views and clears them on unbind. ButterKnife.bind(this) in
 * SignItemView builds this binding, passing the view as both the target and the search root.
 */
package com.valrotor.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.app.R;

public class SignItemView_ViewBinding implements Unbinder {
  private SignItemView target;

  public SignItemView_ViewBinding(SignItemView target) {
    // The view is its own search root, so the five ids must be in the layout inflated into it.
    this(target, target);
  }

  public SignItemView_ViewBinding(SignItemView target, View source) {
    this.target = target;

    target.signLightView = Utils.findRequiredViewAsType(source, R.id.sign_light, "field 'signLightView'", ImageView.class);
    target.signDayView = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'signDayView'", TextView.class);
    target.signIconView = Utils.findRequiredViewAsType(source, R.id.sign_icon, "field 'signIconView'", ImageView.class);
    target.signAwardView = Utils.findRequiredViewAsType(source, R.id.sign_award, "field 'signAwardView'", TextView.class);
    target.signedView = Utils.findRequiredViewAsType(source, R.id.sign_signed, "field 'signedView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    this.target = null;

    target.signLightView = null;
    target.signDayView = null;
    target.signIconView = null;
    target.signAwardView = null;
    target.signedView = null;
  }
}
