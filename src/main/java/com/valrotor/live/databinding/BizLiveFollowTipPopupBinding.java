/*
 * Binds a popup layout rooted at a QkLinearLayout, holding a QkTextView, a network-loaded header
 * image and two TextViews. inflate builds the tree and optionally attaches it, then bind finds the
 * four children in field order and throws NullPointerException naming the first one not found.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFollowTipPopupBinding implements ViewBinding {
  /**
   * bind casts the passed view to QkLinearLayout after the lookups, so binding a root of any other
   * type fails with ClassCastException.
   */
  private final QkLinearLayout rootView;

  public final QkTextView followBtn;

  public final NetworkImageView ivHeader;

  public final TextView tvFollowTip;

  public final TextView tvFollowTip2;

  private BizLiveFollowTipPopupBinding(QkLinearLayout rootView,
      QkTextView followBtn, NetworkImageView ivHeader,
      TextView tvFollowTip, TextView tvFollowTip2) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.ivHeader = ivHeader;
    this.tvFollowTip = tvFollowTip;
    this.tvFollowTip2 = tvFollowTip2;
  }

  @Override
  public QkLinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the result is detached and lacks layout params from a container until the caller
   * adds getRoot().
   */
  public static BizLiveFollowTipPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowTipPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only supplies layout params, and addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_follow_tip_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowTipPopupBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Names are set before each lookup; e.g. with tvFollowTip present but tvFollowTip2 absent, the
    // message ends in tvFollowTip2 and no holder is built.
    missingId: {
      missingId = "followBtn";
      QkTextView followBtn = (QkTextView) rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        break missingId;
      }

      missingId = "ivHeader";
      NetworkImageView ivHeader = (NetworkImageView) rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "tvFollowTip";
      TextView tvFollowTip = (TextView) rootView.findViewById(R.id.tvFollowTip);
      if (tvFollowTip == null) {
        break missingId;
      }

      missingId = "tvFollowTip2";
      TextView tvFollowTip2 = (TextView) rootView.findViewById(R.id.tvFollowTip2);
      if (tvFollowTip2 == null) {
        break missingId;
      }

      return new BizLiveFollowTipPopupBinding((QkLinearLayout) rootView, followBtn, ivHeader,
          tvFollowTip, tvFollowTip2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
