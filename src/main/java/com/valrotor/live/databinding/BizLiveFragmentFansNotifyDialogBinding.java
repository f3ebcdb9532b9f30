/*
 * Binds the fans notify dialog layout's six views to final fields: two network image views, a
 * plain TextView and three BLTextViews. Inflation always goes through bind, which looks up each ID
 * under the FrameLayout root in field order. The binding is built only when all six views are
 * present. A missing view ends the search at once with a NullPointerException naming its field.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFragmentFansNotifyDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetworkImageView ivAnchor;

  public final NetworkImageView ivMe;

  public final TextView tvDesc;

  /**
   * If the view with this ID is not a BLTextView, the assignment in bind throws ClassCastException
   * instead of reaching the missing-view message.
   */
  public final BLTextView tvFansLevel;

  public final BLTextView tvSend;

  public final BLTextView tvSleep;

  private BizLiveFragmentFansNotifyDialogBinding(FrameLayout rootView,
      NetworkImageView ivAnchor, NetworkImageView ivMe, TextView tvDesc,
      BLTextView tvFansLevel, BLTextView tvSend, BLTextView tvSleep) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivMe = ivMe;
    this.tvDesc = tvDesc;
    this.tvFansLevel = tvFansLevel;
    this.tvSend = tvSend;
    this.tvSleep = tvSleep;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes a null parent and false, so nothing is attached.
   */
  public static BizLiveFragmentFansNotifyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentFansNotifyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflate is detached and uses parent only for layout params; attaching, if asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.biz_live_fragment_fans_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentFansNotifyDialogBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order; if both ivAnchor and tvSend were missing, only ivAnchor would
      // be named in the exception.
      id = R.id.ivAnchor;
      missingId = "ivAnchor";
      NetworkImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.ivMe;
      missingId = "ivMe";
      NetworkImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFansLevel;
      missingId = "tvFansLevel";
      BLTextView tvFansLevel = rootView.findViewById(id);
      if (tvFansLevel == null) {
        break missingId;
      }

      id = R.id.tvSend;
      missingId = "tvSend";
      BLTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      missingId = "tvSleep";
      BLTextView tvSleep = rootView.findViewById(id);
      if (tvSleep == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field is ever null.
      return new BizLiveFragmentFansNotifyDialogBinding((FrameLayout) rootView, ivAnchor, ivMe,
          tvDesc, tvFansLevel, tvSend, tvSleep);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
