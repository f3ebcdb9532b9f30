/*
 * Binds the root and five child views of one inflated layout tree to final fields, including two
 * NetworkImageView children, a WaveView and a PressTextView. Either inflate overload creates the
 * tree and passes it to bind. bind resolves each child by resource id and constructs the instance
 * only when all five exist. The instance keeps no state beyond these references, which are set
 * once in the private constructor.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.WaveView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_dialog_audio_connection_waiting}.
 */
public final class BizLiveDialogAudioConnectionWaitingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * the id: {@code civ_guest_avatar}
   */
  public final NetworkImageView civGuestAvatar;

  /**
   * the id: {@code civ_host_avatar}
   */
  public final NetworkImageView civHostAvatar;

  /**
   * the id: {@code connecting_wave}
   */
  public final WaveView connectingWave;

  /**
   * the id: {@code tv_cancel_connect}
   */
  public final PressTextView tvCancelConnect;

  /**
   * the id: {@code tv_count_down}
   */
  public final TextView tvCountDown;

  /**
   * Argument order matches the field order and the lookup order in bind, so adding a view means
   * changing all three places together.
   */
  private BizLiveDialogAudioConnectionWaitingBinding(LinearLayout rootView,
      NetworkImageView civGuestAvatar, NetworkImageView civHostAvatar, WaveView connectingWave,
      PressTextView tvCancelConnect, TextView tvCountDown) {
    this.rootView = rootView;
    this.civGuestAvatar = civGuestAvatar;
    this.civHostAvatar = civHostAvatar;
    this.connectingWave = connectingWave;
    this.tvCancelConnect = tvCancelConnect;
    this.tvCountDown = tvCountDown;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_dialog_audio_connection_waiting}.
   */
  public static BizLiveDialogAudioConnectionWaitingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_dialog_audio_connection_waiting}.
   */
  public static BizLiveDialogAudioConnectionWaitingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.biz_live_dialog_audio_connection_waiting, parent, false);
    // When true, the view is added to parent with the layout params the inflater built for it. A
    // true attachToRoot with a null parent throws NullPointerException at addView.
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDialogAudioConnectionWaitingBinding bind(View rootView) {
    String missingId;
    missingId: {
      // Labeled block: each check assigns the field name first, so the single throw after the
      // block can report which view was absent without a flag per view.
      missingId = "civGuestAvatar";
      NetworkImageView civGuestAvatar = rootView.findViewById(R.id.civ_guest_avatar);
      if (civGuestAvatar == null) {
        break missingId;
      }

      missingId = "civHostAvatar";
      NetworkImageView civHostAvatar = rootView.findViewById(R.id.civ_host_avatar);
      if (civHostAvatar == null) {
        break missingId;
      }

      missingId = "connectingWave";
      WaveView connectingWave = rootView.findViewById(R.id.connecting_wave);
      if (connectingWave == null) {
        break missingId;
      }

      missingId = "tvCancelConnect";
      PressTextView tvCancelConnect = rootView.findViewById(R.id.tv_cancel_connect);
      if (tvCancelConnect == null) {
        break missingId;
      }

      missingId = "tvCountDown";
      TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast fails if the root is not a
      // LinearLayout.
      return new BizLiveDialogAudioConnectionWaitingBinding((LinearLayout) rootView, civGuestAvatar,
          civHostAvatar, connectingWave, tvCancelConnect, tvCountDown);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
