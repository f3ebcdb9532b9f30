/*
 * Binds the fans task card layout, whose root is a CardView, to six TextViews held in public final
 * fields. A layout is inflated, or an existing view is handed in, and bind resolves the children
 * in declaration order before construction. A binding therefore exists only when every view is
 * present, and getRoot then returns the card itself.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemFansTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fansTaskBegin;

  @NonNull
  public final TextView fansTaskDesc;

  @NonNull
  public final TextView fansTaskName;

  @NonNull
  public final TextView fansTaskOverReward;

  @NonNull
  public final TextView fansTaskOverRewardName;

  @NonNull
  public final TextView fansTaskReward;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private BizLiveItemFansTaskBinding(@NonNull CardView rootView, @NonNull TextView fansTaskBegin,
      @NonNull TextView fansTaskDesc, @NonNull TextView fansTaskName,
      @NonNull TextView fansTaskOverReward, @NonNull TextView fansTaskOverRewardName,
      @NonNull TextView fansTaskReward) {
    this.rootView = rootView;
    this.fansTaskBegin = fansTaskBegin;
    this.fansTaskDesc = fansTaskDesc;
    this.fansTaskName = fansTaskName;
    this.fansTaskOverReward = fansTaskOverReward;
    this.fansTaskOverRewardName = fansTaskOverRewardName;
    this.fansTaskReward = fansTaskReward;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemFansTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without a parent, so the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemFansTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only shapes the root's layout
    // params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_item_fans_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemFansTaskBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId first, so breaking out of the block carries the name of the
    // lookup that failed.
    missingId: {
      missingId = "fansTaskBegin";
      TextView fansTaskBegin = rootView.findViewById(R.id.fans_task_begin);
      if (fansTaskBegin == null) {
        break missingId;
      }

      missingId = "fansTaskDesc";
      TextView fansTaskDesc = rootView.findViewById(R.id.fans_task_desc);
      if (fansTaskDesc == null) {
        break missingId;
      }

      missingId = "fansTaskName";
      TextView fansTaskName = rootView.findViewById(R.id.fans_task_name);
      if (fansTaskName == null) {
        break missingId;
      }

      missingId = "fansTaskOverReward";
      TextView fansTaskOverReward = rootView.findViewById(R.id.fans_task_over_reward);
      if (fansTaskOverReward == null) {
        break missingId;
      }

      // The over-reward name view has its own id, separate from fans_task_over_reward, and both
      // must exist for binding to succeed.
      missingId = "fansTaskOverRewardName";
      TextView fansTaskOverRewardName = rootView.findViewById(R.id.fans_task_over_reward_name);
      if (fansTaskOverRewardName == null) {
        break missingId;
      }

      missingId = "fansTaskReward";
      TextView fansTaskReward = rootView.findViewById(R.id.fans_task_reward);
      if (fansTaskReward == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView from the support library; a different
      // root throws ClassCastException.
      return new BizLiveItemFansTaskBinding((CardView) rootView, fansTaskBegin, fansTaskDesc,
          fansTaskName, fansTaskOverReward, fansTaskOverRewardName, fansTaskReward);
    }
    // For example, a card missing fans_task_desc produces "Missing required view with ID:
    // fansTaskDesc"; later lookups are not attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
