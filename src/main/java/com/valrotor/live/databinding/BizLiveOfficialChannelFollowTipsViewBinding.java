/*
 * Binds the official-channel follow tips layout's timer and title views after inflating the layout
 * into a caller-supplied parent. inflate rejects a null parent, attaches the layout to it and
 * binds parent itself, so getRoot returns that parent. bind throws a NullPointerException naming
 * tvTimer or tvTitle, whichever is found missing first.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.biz.officialchannel.widget.timer.QKTimerDinTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialChannelFollowTipsViewBinding implements ViewBinding {
  /**
   * Refers to the parent container given to inflate, typed as View because it is not created from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QKTimerDinTextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private BizLiveOfficialChannelFollowTipsViewBinding(@NonNull View rootView,
      @NonNull QKTimerDinTextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveOfficialChannelFollowTipsViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attached inflation leaves the children inside parent, which is why bind searches parent
    // rather than a returned view.
    inflater.inflate(R.layout.biz_live_official_channel_follow_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveOfficialChannelFollowTipsViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "tvTimer";
      // If the view under this id is not the imported timer class, the cast throws
      // ClassCastException.
      QKTimerDinTextView tvTimer = (QKTimerDinTextView) rootView.findViewById(R.id.tvTimer);
      if (tvTimer == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizLiveOfficialChannelFollowTipsViewBinding(rootView, tvTimer, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
