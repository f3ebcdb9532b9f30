/*
 * Binds the dialog's single request button by looking it up in a root view, and clears the binding
 * on unbind.
 */
package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;

public class RequestAudioConnectionDialog_ViewBinding implements Unbinder {
  private RequestAudioConnectionDialog target;

  @UiThread
  public RequestAudioConnectionDialog_ViewBinding(RequestAudioConnectionDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestAudioConnectionDialog_ViewBinding(RequestAudioConnectionDialog target,
      View source) {
    this.target = target;

    target.tvAudioConnection = Utils.findRequiredViewAsType(source, R.id.tv_audio_connect, "field 'tvAudioConnection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestAudioConnectionDialog target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioConnection = null;
  }
}
