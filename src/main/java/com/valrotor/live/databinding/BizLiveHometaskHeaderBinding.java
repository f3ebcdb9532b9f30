/*
 * Holds the views of the biz_live_hometask_header layout: a FrameLayout root with a RecyclerView
 * bizLiveHomeTaskList, a CardView bizLiveHomeTaskFinishView and an ImageView
 * bizLiveHomeTaskFinishClose beneath it. inflate creates the tree and passes its root to bind.
 * bind either resolves all three views by id or throws, so a returned binding never holds a null
 * field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveHometaskHeaderBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so binding a view of another type throws
   * ClassCastException, but only after all three lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bizLiveHomeTaskFinishClose;

  @NonNull
  public final CardView bizLiveHomeTaskFinishView;

  @NonNull
  public final RecyclerView bizLiveHomeTaskList;

  private BizLiveHometaskHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bizLiveHomeTaskFinishClose,
      @NonNull CardView bizLiveHomeTaskFinishView,
      @NonNull RecyclerView bizLiveHomeTaskList) {
    this.rootView = rootView;
    this.bizLiveHomeTaskFinishClose = bizLiveHomeTaskFinishClose;
    this.bizLiveHomeTaskFinishView = bizLiveHomeTaskFinishView;
    this.bizLiveHomeTaskList = bizLiveHomeTaskList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHometaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHometaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the new root, while attachToRoot false keeps
    // that root as the returned view. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.biz_live_hometask_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHometaskHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each id and name is set before its lookup, so the exception reports the first missing view
    // in the order close image, finish card, list. For example, a layout without the CardView
    // yields "Missing required view with ID: bizLiveHomeTaskFinishView", and the list is never
    // checked.
    missingId: {
      id = R.id.bizLiveHomeTaskFinishClose;
      missingId = "bizLiveHomeTaskFinishClose";
      ImageView bizLiveHomeTaskFinishClose = rootView.findViewById(id);
      if (bizLiveHomeTaskFinishClose == null) {
        break missingId;
      }

      id = R.id.bizLiveHomeTaskFinishView;
      missingId = "bizLiveHomeTaskFinishView";
      CardView bizLiveHomeTaskFinishView = rootView.findViewById(id);
      if (bizLiveHomeTaskFinishView == null) {
        break missingId;
      }

      id = R.id.bizLiveHomeTaskList;
      missingId = "bizLiveHomeTaskList";
      RecyclerView bizLiveHomeTaskList = rootView.findViewById(id);
      if (bizLiveHomeTaskList == null) {
        break missingId;
      }

      return new BizLiveHometaskHeaderBinding((FrameLayout) rootView, bizLiveHomeTaskFinishClose,
          bizLiveHomeTaskFinishView, bizLiveHomeTaskList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
