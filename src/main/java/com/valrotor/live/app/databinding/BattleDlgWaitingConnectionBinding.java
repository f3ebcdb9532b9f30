/*
 * Binds the battle_dlg_waiting_connection layout, a LinearLayout root, to six checked child views,
 * among them two NetworkImageViews, a WaveView and three kinds of text view. inflate creates the
 * tree and passes the root to bind. bind finds each child by ID in field order, and the first one
 * missing breaks out of the labeled block to a NullPointerException carrying its field name. A
 * successful bind therefore yields an instance whose fields are all non-null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.biz.base.widget.WaveView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

public final class BattleDlgWaitingConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView civGuestAvatar;

  @NonNull
  public final NetworkImageView civHostAvatar;

  @NonNull
  public final WaveView connectingWave;

  @NonNull
  public final TextView pkTvWaitingDes;

  @NonNull
  public final PressTextView tvCancelConnect;

  @NonNull
  public final DinAlternateBoldTextView tvCountDown;

  /**
   * Private, so the only way to obtain an instance is bind, after every lookup has succeeded.
   */
  private BattleDlgWaitingConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView civGuestAvatar, @NonNull NetworkImageView civHostAvatar,
      @NonNull WaveView connectingWave, @NonNull TextView pkTvWaitingDes,
      @NonNull PressTextView tvCancelConnect, @NonNull DinAlternateBoldTextView tvCountDown) {
    this.rootView = rootView;
    this.civGuestAvatar = civGuestAvatar;
    this.civHostAvatar = civHostAvatar;
    this.connectingWave = connectingWave;
    this.pkTvWaitingDes = pkTvWaitingDes;
    this.tvCancelConnect = tvCancelConnect;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleDlgWaitingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleDlgWaitingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; with attachToRoot true,
    // LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.battle_dlg_waiting_connection, parent, false);
    // When attaching, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleDlgWaitingConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // The order of these lookups decides which name is reported when more than one child is
    // absent.
    missingId: {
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

      missingId = "pkTvWaitingDes";
      TextView pkTvWaitingDes = rootView.findViewById(R.id.pk_tv_waiting_des);
      if (pkTvWaitingDes == null) {
        break missingId;
      }

      missingId = "tvCancelConnect";
      PressTextView tvCancelConnect = rootView.findViewById(R.id.tv_cancel_connect);
      if (tvCancelConnect == null) {
        break missingId;
      }

      missingId = "tvCountDown";
      DinAlternateBoldTextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new BattleDlgWaitingConnectionBinding((LinearLayout) rootView, civGuestAvatar,
          civHostAvatar, connectingWave, pkTvWaitingDes, tvCancelConnect, tvCountDown);
    }
    // For example, if civ_guest_avatar and civ_host_avatar are found but connecting_wave is not,
    // the message ends in connectingWave.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
