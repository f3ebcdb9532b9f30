/*
 * Fills the dialog's five view fields by looking up their ids in a root view, then clears them
 * again on unbind. Each field must exist with the declared type, or the lookup fails while
 * binding.
 */
package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.common_ui.widget.WaveView;
import com.valrotor.live.R;

public class AudioConnectionWaitingDialog_ViewBinding implements Unbinder {
  private AudioConnectionWaitingDialog target;

  @UiThread
  public AudioConnectionWaitingDialog_ViewBinding(AudioConnectionWaitingDialog target) {
    // Uses the dialog window's decor view as the root, so the content layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioConnectionWaitingDialog_ViewBinding(AudioConnectionWaitingDialog target, View source) {
    this.target = target;

    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.civGuestAvatar = Utils.findRequiredViewAsType(source, R.id.civ_guest_avatar, "field 'civGuestAvatar'", ImageView.class);
    target.civHostAvatar = Utils.findRequiredViewAsType(source, R.id.civ_host_avatar, "field 'civHostAvatar'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_connect, "field 'tvCancel'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.connecting_wave, "field 'waveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioConnectionWaitingDialog target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind fail fast.
    this.target = null;

    target.tvCountDown = null;
    target.civGuestAvatar = null;
    target.civHostAvatar = null;
    target.tvCancel = null;
    target.waveView = null;
  }
}
