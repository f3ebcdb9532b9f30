/*
 * Holds the seven child views of the biz_live_boss_gift_reward_dialog layout plus its
 * ConstraintLayout root. Callers use either inflate overload, and both go on to bind. bind checks
 * each child in a fixed order and either builds the binding or throws, so a returned instance
 * never holds a null field.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.R;

public final class BizLiveBossGiftRewardDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView bizGiftBossRewardBtn;

  public final TextView bizGiftBossRewardInvTime;

  public final ImageView bizGiftBossRewardIvClose;

  public final BLTextView bizGiftBossRewardName;

  public final TextView bizGiftBossRewardTitle;

  public final ImageView bizLiveImageview2;

  public final TextView bizLiveTextview;

  private BizLiveBossGiftRewardDialogBinding(ConstraintLayout rootView,
      TextView bizGiftBossRewardBtn, TextView bizGiftBossRewardInvTime,
      ImageView bizGiftBossRewardIvClose, BLTextView bizGiftBossRewardName,
      TextView bizGiftBossRewardTitle, ImageView bizLiveImageview2,
      TextView bizLiveTextview) {
    this.rootView = rootView;
    this.bizGiftBossRewardBtn = bizGiftBossRewardBtn;
    this.bizGiftBossRewardInvTime = bizGiftBossRewardInvTime;
    this.bizGiftBossRewardIvClose = bizGiftBossRewardIvClose;
    this.bizGiftBossRewardName = bizGiftBossRewardName;
    this.bizGiftBossRewardTitle = bizGiftBossRewardTitle;
    this.bizLiveImageview2 = bizLiveImageview2;
    this.bizLiveTextview = bizLiveTextview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no container: parent is null and nothing is attached, so the
   * caller places getRoot() itself.
   */
  public static BizLiveBossGiftRewardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveBossGiftRewardDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only afterwards, so the view passed to bind is
    // always the dialog's own root, never parent.
    View root = inflater.inflate(R.layout.biz_live_boss_gift_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveBossGiftRewardDialogBinding bind(View rootView) {
    int id;
    String missingId;
    // The lookups run in the order of the fields, and when more than one child is missing only the
    // first in this order is named. For example, if bizGiftBossRewardName is absent, the three
    // lookups before it pass and the message is Missing required view with ID:
    // bizGiftBossRewardName.
    missingId: {
      id = R.id.bizGiftBossRewardBtn;
      missingId = "bizGiftBossRewardBtn";
      TextView bizGiftBossRewardBtn = rootView.findViewById(id);
      if (bizGiftBossRewardBtn == null) {
        break missingId;
      }

      id = R.id.bizGiftBossRewardInvTime;
      missingId = "bizGiftBossRewardInvTime";
      TextView bizGiftBossRewardInvTime = rootView.findViewById(id);
      if (bizGiftBossRewardInvTime == null) {
        break missingId;
      }

      id = R.id.bizGiftBossRewardIvClose;
      missingId = "bizGiftBossRewardIvClose";
      ImageView bizGiftBossRewardIvClose = rootView.findViewById(id);
      if (bizGiftBossRewardIvClose == null) {
        break missingId;
      }

      id = R.id.bizGiftBossRewardName;
      missingId = "bizGiftBossRewardName";
      BLTextView bizGiftBossRewardName = rootView.findViewById(id);
      if (bizGiftBossRewardName == null) {
        break missingId;
      }

      id = R.id.bizGiftBossRewardTitle;
      missingId = "bizGiftBossRewardTitle";
      TextView bizGiftBossRewardTitle = rootView.findViewById(id);
      if (bizGiftBossRewardTitle == null) {
        break missingId;
      }

      // missingId holds the field-style name, not the resource name. A failure here reports
      // bizLiveImageview2 although the ID looked up is biz_liveImageview2.
      id = R.id.biz_liveImageview2;
      missingId = "bizLiveImageview2";
      ImageView bizLiveImageview2 = rootView.findViewById(id);
      if (bizLiveImageview2 == null) {
        break missingId;
      }

      id = R.id.biz_liveTextview;
      missingId = "bizLiveTextview";
      TextView bizLiveTextview = rootView.findViewById(id);
      if (bizLiveTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new BizLiveBossGiftRewardDialogBinding((ConstraintLayout) rootView, bizGiftBossRewardBtn,
          bizGiftBossRewardInvTime, bizGiftBossRewardIvClose, bizGiftBossRewardName,
          bizGiftBossRewardTitle, bizLiveImageview2, bizLiveTextview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
