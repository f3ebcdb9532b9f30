/*
 * Holds typed references to the views of the biz_live_ability_notify_dialog layout: a FrameLayout
 * root, the flContent frame and the rlAbilityList RecyclerView. inflate builds the layout and
 * delegates to bind. bind looks up each required view by id under the given root, then either
 * returns a binding holding them all or throws NullPointerException naming the first one not
 * found.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveAbilityNotifyDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flContent;

  public final RecyclerView rlAbilityList;

  private BizLiveAbilityNotifyDialogBinding(FrameLayout rootView,
      FrameLayout flContent, RecyclerView rlAbilityList) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rlAbilityList = rlAbilityList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BizLiveAbilityNotifyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveAbilityNotifyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
    // layout params; the view is then added by hand. Passing a null parent with attachToParent
    // true throws from addView.
    View root = inflater.inflate(R.layout.biz_live_ability_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveAbilityNotifyDialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "flContent";
      FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.flContent);
      if (flContent == null) {
        break missingId;
      }

      missingId = "rlAbilityList";
      RecyclerView rlAbilityList = (RecyclerView) rootView.findViewById(R.id.rlAbilityList);
      if (rlAbilityList == null) {
        break missingId;
      }

      return new BizLiveAbilityNotifyDialogBinding((FrameLayout) rootView, flContent,
          rlAbilityList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
