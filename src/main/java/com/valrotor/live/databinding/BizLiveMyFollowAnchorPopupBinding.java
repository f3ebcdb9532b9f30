/*
 * Inflates or wraps the biz_live_my_follow_anchor_popup layout and holds its LinearLayout root
 * plus four children: a BLTextView, a QkTextView, a MultipleStatusView and a RecyclerView. Both
 * inflate overloads call bind. bind finds the children in that order and builds the instance only
 * if all four exist, otherwise throwing a NullPointerException that names the first missing field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.noober.background.view.BLTextView;
import com.valrotor.biz.business.follow.MultipleStatusView;
import com.valrotor.live.R;

public final class BizLiveMyFollowAnchorPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView exitRoomButton;

  @NonNull
  public final QkTextView followCount;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  private BizLiveMyFollowAnchorPopupBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView exitRoomButton, @NonNull QkTextView followCount,
      @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.exitRoomButton = exitRoomButton;
    this.followCount = followCount;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMyFollowAnchorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMyFollowAnchorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the popup root instead of the parent, while the
    // parent still supplies layout params. attachToParent is applied afterward with addView.
    View root = inflater.inflate(R.layout.biz_live_my_follow_anchor_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMyFollowAnchorPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.exitRoomButton;
      missingId = "exitRoomButton";
      // A view with this ID that is not a BLTextView throws ClassCastException here instead of
      // taking the missing-view path.
      BLTextView exitRoomButton = rootView.findViewById(id);
      if (exitRoomButton == null) {
        break missingId;
      }

      // The resource ID is snake case but the reported name is the field name. A missing
      // follow_count gives "Missing required view with ID: followCount".
      id = R.id.follow_count;
      missingId = "followCount";
      QkTextView followCount = rootView.findViewById(id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      missingId = "multipleStatusView";
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      // Checked last. If recycler_view and multipleStatusView are both missing, only
      // multipleStatusView is reported.
      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four lookups succeeded, so every public field is non-null. The root must be a
      // LinearLayout or the cast throws.
      return new BizLiveMyFollowAnchorPopupBinding((LinearLayout) rootView, exitRoomButton,
          followCount, multipleStatusView, recyclerView);
    }
    // missingId holds the field name set just before the failed lookup, e.g. "recyclerView" for a
    // missing recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
