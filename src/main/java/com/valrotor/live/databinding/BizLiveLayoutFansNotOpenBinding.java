/*
 * Binds the views of R.layout.biz_live_layout_fans_not_open to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads end in bind, which checks
 * that all nine child views exist before it builds the binding over a ConstraintLayout root. The
 * first missing view stops the lookup and raises a NullPointerException that names it, so a partly
 * filled binding is never returned.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutFansNotOpenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout clFans;

  public final TextView tvAutoFollow;

  public final TextView tvFans1;

  public final TextView tvFans2;

  public final TextView tvFans3;

  public final TextView tvFansEquity;

  public final PressTextView tvGoldJoinGroup;

  public final PressTextView tvJoin;

  public final View viewFansEquity;

  private BizLiveLayoutFansNotOpenBinding(ConstraintLayout rootView,
      LinearLayout clFans, TextView tvAutoFollow, TextView tvFans1,
      TextView tvFans2, TextView tvFans3, TextView tvFansEquity,
      PressTextView tvGoldJoinGroup, PressTextView tvJoin,
      View viewFansEquity) {
    this.rootView = rootView;
    this.clFans = clFans;
    this.tvAutoFollow = tvAutoFollow;
    this.tvFans1 = tvFans1;
    this.tvFans2 = tvFans2;
    this.tvFans3 = tvFans3;
    this.tvFansEquity = tvFansEquity;
    this.tvGoldJoinGroup = tvGoldJoinGroup;
    this.tvJoin = tvJoin;
    this.viewFansEquity = viewFansEquity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params, so the caller must add getRoot() to
   * a view tree itself.
   */
  public static BizLiveLayoutFansNotOpenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutFansNotOpenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attachToRoot
    // stays false. Attachment happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_not_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null exits the labelled block. For example, if
   * tvFans2 is absent, clFans through tvFans1 are found, then the break leaves missingId as
   * "tvFans2" and the exception names it.
   */
  public static BizLiveLayoutFansNotOpenBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "clFans";
      LinearLayout clFans = rootView.findViewById(R.id.clFans);
      if (clFans == null) {
        break missingId;
      }

      missingId = "tvAutoFollow";
      TextView tvAutoFollow = rootView.findViewById(R.id.tvAutoFollow);
      if (tvAutoFollow == null) {
        break missingId;
      }

      missingId = "tvFans1";
      TextView tvFans1 = rootView.findViewById(R.id.tvFans1);
      if (tvFans1 == null) {
        break missingId;
      }

      missingId = "tvFans2";
      TextView tvFans2 = rootView.findViewById(R.id.tvFans2);
      if (tvFans2 == null) {
        break missingId;
      }

      missingId = "tvFans3";
      TextView tvFans3 = rootView.findViewById(R.id.tvFans3);
      if (tvFans3 == null) {
        break missingId;
      }

      missingId = "tvFansEquity";
      TextView tvFansEquity = rootView.findViewById(R.id.tvFansEquity);
      if (tvFansEquity == null) {
        break missingId;
      }

      missingId = "tvGoldJoinGroup";
      PressTextView tvGoldJoinGroup = rootView.findViewById(R.id.tvGoldJoinGroup);
      if (tvGoldJoinGroup == null) {
        break missingId;
      }

      missingId = "tvJoin";
      PressTextView tvJoin = rootView.findViewById(R.id.tvJoin);
      if (tvJoin == null) {
        break missingId;
      }

      missingId = "viewFansEquity";
      View viewFansEquity = rootView.findViewById(R.id.viewFansEquity);
      if (viewFansEquity == null) {
        break missingId;
      }

      return new BizLiveLayoutFansNotOpenBinding((ConstraintLayout) rootView, clFans, tvAutoFollow,
          tvFans1, tvFans2, tvFans3, tvFansEquity, tvGoldJoinGroup, tvJoin, viewFansEquity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
