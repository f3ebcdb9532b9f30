/*
 * Gives typed access to a popup layout rooted in a FrameLayout with two required text views.
 * inflate builds the tree, optionally attaches it to a parent, and passes it to bind. bind finds
 * both views by ID and throws a NullPointerException naming the first one missing.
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

import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxMorePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  private BizLiveLayoutTreasureBoxMorePopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRecord, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The explicit addView below
    // attaches only when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.biz_live_layout_treasure_box_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxMorePopupBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // tvRecord is looked up first, so when both views are absent the message names only tvRecord.
    missingId: {
      id = R.id.tvRecord;
      missingName = "tvRecord";
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvRule;
      missingName = "tvRule";
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new BizLiveLayoutTreasureBoxMorePopupBinding((FrameLayout) rootView, tvRecord, tvRule);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
