/*
 * Binds a lottery result layout, a ConstraintLayout root with a gift image, an icon background and
 * three texts, to typed fields. Both inflate methods end in bind, which checks six ids in a fixed
 * order and returns a binding with every field set or throws naming the first view it could not
 * find. Apart from the extra iconBackgroundView lookup, which runs first, it matches the type-1
 * result binding.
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

public final class BizLiveViewLotteryResultLuckyType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View iconBackgroundView;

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
   * Private so that only bind, after all of its null checks, can create an instance.
   */
  private BizLiveViewLotteryResultLuckyType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View iconBackgroundView, @NonNull NetworkImageView ivGiftInRoom,
      @NonNull TextView tvDescInRoom, @NonNull TextView tvNameInRoom,
      @NonNull TextView tvNumInRoom, @NonNull ConstraintLayout viewLotteryResultType1) {
    this.rootView = rootView;
    this.iconBackgroundView = iconBackgroundView;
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
  public static BizLiveViewLotteryResultLuckyType1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewLotteryResultLuckyType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach the view, so the addView below is the only
    // attachment path, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_view_lottery_result_lucky_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewLotteryResultLuckyType1Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A failed lookup stores its field name and breaks straight to the throw after this block, so
    // later lookups are skipped.
    missingId: {
      id = R.id.iconBackgroundView;
      View iconBackgroundView = rootView.findViewById(id);
      if (iconBackgroundView == null) {
        missingName = "iconBackgroundView";
        break missingId;
      }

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

      // findViewById also tests the root itself, so this id may match the root or a descendant;
      // either one passes the check.
      id = R.id.view_lottery_result_type_1;
      ConstraintLayout viewLotteryResultType1 = rootView.findViewById(id);
      if (viewLotteryResultType1 == null) {
        missingName = "viewLotteryResultType1";
        break missingId;
      }

      return new BizLiveViewLotteryResultLuckyType1Binding((ConstraintLayout) rootView,
          iconBackgroundView, ivGiftInRoom, tvDescInRoom, tvNameInRoom, tvNumInRoom,
          viewLotteryResultType1);
    }
    // If only tv_num_in_room were missing, the first four lookups pass and the message ends in
    // tvNumInRoom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
