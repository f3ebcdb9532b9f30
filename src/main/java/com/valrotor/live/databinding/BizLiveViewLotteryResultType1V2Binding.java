/*
 * Binds a lottery result layout, a ConstraintLayout root with a gift image and three texts, to
 * typed fields. Its fields, ids and lookup order match BizLiveViewLotteryResultType1Binding; only
 * the layout resource differs. Both inflate methods end in bind, which returns a fully populated
 * binding or throws naming the first view missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveViewLotteryResultType1V2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGiftInRoom;

  @NonNull
  public final TextView tvDescInRoom;

  @NonNull
  public final TextView tvNameInRoom;

  @NonNull
  public final TextView tvNumInRoom;

  @NonNull
  public final ConstraintLayout viewLotteryResultType1;

  /**
   * Private so bind, after all five checks, is the only source of instances.
   */
  private BizLiveViewLotteryResultType1V2Binding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGiftInRoom, @NonNull TextView tvDescInRoom,
      @NonNull TextView tvNameInRoom, @NonNull TextView tvNumInRoom,
      @NonNull ConstraintLayout viewLotteryResultType1) {
    this.rootView = rootView;
    this.ivGiftInRoom = ivGiftInRoom;
    this.tvDescInRoom = tvDescInRoom;
    this.tvNameInRoom = tvNameInRoom;
    this.tvNumInRoom = tvNumInRoom;
    this.viewLotteryResultType1 = viewLotteryResultType1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewLotteryResultType1V2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewLotteryResultType1V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView handles that and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.biz_live_view_lottery_result_type_1_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewLotteryResultType1V2Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A failed lookup sets missingName and breaks past the constructor to the throw.
    missingId: {
      id = R.id.iv_gift_in_room;
      NetworkImageView ivGiftInRoom = rootView.findViewById(id);
      if (ivGiftInRoom == null) {
        missingName = "ivGiftInRoom";
        break missingId;
      }

      id = R.id.tv_desc_in_room;
      TextView tvDescInRoom = rootView.findViewById(id);
      if (tvDescInRoom == null) {
        missingName = "tvDescInRoom";
        break missingId;
      }

      id = R.id.tv_name_in_room;
      TextView tvNameInRoom = rootView.findViewById(id);
      if (tvNameInRoom == null) {
        missingName = "tvNameInRoom";
        break missingId;
      }

      id = R.id.tv_num_in_room;
      TextView tvNumInRoom = rootView.findViewById(id);
      if (tvNumInRoom == null) {
        missingName = "tvNumInRoom";
        break missingId;
      }

      // This id can match the root itself, since findViewById tests the root before its children.
      id = R.id.view_lottery_result_type_1;
      ConstraintLayout viewLotteryResultType1 = rootView.findViewById(id);
      if (viewLotteryResultType1 == null) {
        missingName = "viewLotteryResultType1";
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new BizLiveViewLotteryResultType1V2Binding((ConstraintLayout) rootView, ivGiftInRoom,
          tvDescInRoom, tvNameInRoom, tvNumInRoom, viewLotteryResultType1);
    }
    // For example, a layout lacking iv_gift_in_room fails on the first lookup and the message ends
    // in ivGiftInRoom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
