/*
 * Binds a lottery result layout, a LinearLayout root holding a RecyclerView and a LinearLayout
 * container, to typed fields. Both inflate methods end in bind, which finds both views or throws
 * naming the one missing.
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

import com.valrotor.live.R;

public final class BizLiveViewLotteryResultType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewInRoom;

  @NonNull
  public final LinearLayout viewLotteryResultType2;

  private BizLiveViewLotteryResultType2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewInRoom, @NonNull LinearLayout viewLotteryResultType2) {
    this.rootView = rootView;
    this.recyclerviewInRoom = recyclerviewInRoom;
    this.viewLotteryResultType2 = viewLotteryResultType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewLotteryResultType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewLotteryResultType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater; the addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_view_lottery_result_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewLotteryResultType2Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The list is looked up first, so if both views are missing, the message names
    // recyclerviewInRoom.
    missingId: {
      id = R.id.recyclerview_in_room;
      RecyclerView recyclerviewInRoom = rootView.findViewById(id);
      if (recyclerviewInRoom == null) {
        missingName = "recyclerviewInRoom";
        break missingId;
      }

      id = R.id.view_lottery_result_type_2;
      LinearLayout viewLotteryResultType2 = rootView.findViewById(id);
      if (viewLotteryResultType2 == null) {
        missingName = "viewLotteryResultType2";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BizLiveViewLotteryResultType2Binding((LinearLayout) rootView, recyclerviewInRoom,
          viewLotteryResultType2);
    }
    // Reached only after a failed lookup's break, with missingName set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
