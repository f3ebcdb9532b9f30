/*
 * Holds the views of one biz_live_hometask_header_item layout: a FrameLayout root with a button
 * text, a BLTextView reward, and title and subtitle texts. inflate builds the tree and passes its
 * root to bind. bind resolves the four children by id in field order. It either returns a binding
 * whose fields are all non-null or throws NullPointerException naming the first one missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.R;

public final class BizLiveHometaskHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bizLiveHomeTaskButton;

  /**
   * Typed as BLTextView rather than plain TextView, so the view found under bizLiveHomeTaskReward
   * must be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final BLTextView bizLiveHomeTaskReward;

  @NonNull
  public final TextView bizLiveHomeTaskSubtitle;

  @NonNull
  public final TextView bizLiveHomeTaskTitle;

  private BizLiveHometaskHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bizLiveHomeTaskButton, @NonNull BLTextView bizLiveHomeTaskReward,
      @NonNull TextView bizLiveHomeTaskSubtitle, @NonNull TextView bizLiveHomeTaskTitle) {
    this.rootView = rootView;
    this.bizLiveHomeTaskButton = bizLiveHomeTaskButton;
    this.bizLiveHomeTaskReward = bizLiveHomeTaskReward;
    this.bizLiveHomeTaskSubtitle = bizLiveHomeTaskSubtitle;
    this.bizLiveHomeTaskTitle = bizLiveHomeTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static BizLiveHometaskHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHometaskHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated FrameLayout rather than parent, so bind
    // receives the right view. Attachment follows only when asked.
    View root = inflater.inflate(R.layout.biz_live_hometask_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHometaskHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The label lets any failed lookup jump past the constructor to the throw, with missingId
    // already holding that view's field name.
    missingId: {
      id = R.id.bizLiveHomeTaskButton;
      missingId = "bizLiveHomeTaskButton";
      TextView bizLiveHomeTaskButton = rootView.findViewById(id);
      if (bizLiveHomeTaskButton == null) {
        break missingId;
      }

      id = R.id.bizLiveHomeTaskReward;
      missingId = "bizLiveHomeTaskReward";
      BLTextView bizLiveHomeTaskReward = rootView.findViewById(id);
      if (bizLiveHomeTaskReward == null) {
        break missingId;
      }

      id = R.id.bizLiveHomeTaskSubtitle;
      missingId = "bizLiveHomeTaskSubtitle";
      TextView bizLiveHomeTaskSubtitle = rootView.findViewById(id);
      if (bizLiveHomeTaskSubtitle == null) {
        break missingId;
      }

      id = R.id.bizLiveHomeTaskTitle;
      missingId = "bizLiveHomeTaskTitle";
      TextView bizLiveHomeTaskTitle = rootView.findViewById(id);
      if (bizLiveHomeTaskTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all four lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new BizLiveHometaskHeaderItemBinding((FrameLayout) rootView, bizLiveHomeTaskButton,
          bizLiveHomeTaskReward, bizLiveHomeTaskSubtitle, bizLiveHomeTaskTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
