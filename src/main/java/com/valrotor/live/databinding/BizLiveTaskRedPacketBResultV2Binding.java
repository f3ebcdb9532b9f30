/*
 * Wraps a FrameLayout-rooted tree from R.layout.biz_live_task_red_packet_b_result_v2 and exposes
 * its seven children as final fields. Those children are two close controls, a gift image, a price
 * text, a result text, a pressable send button and a tips text. inflate builds the tree and passes
 * its root to bind. bind resolves the children in a fixed order and builds the binding only when
 * all seven exist; otherwise it throws a NullPointerException naming the first absent field.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketBResultV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivGift;

  /**
   * Spelled exactly like its id R.id.llCLose, including the capital L, so the field and the id
   * must be renamed together.
   */
  @NonNull
  public final LinearLayout llCLose;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvResult;

  /**
   * Typed as PressTextView, so the view under R.id.tv_send_gift must be that class or a subclass
   * for the assignment to succeed.
   */
  @NonNull
  public final PressTextView tvSendGift;

  @NonNull
  public final TextView tvTips;

  private BizLiveTaskRedPacketBResultV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull NetworkImageView ivGift, @NonNull LinearLayout llCLose,
      @NonNull TextView tvGiftPrice, @NonNull TextView tvResult, @NonNull PressTextView tvSendGift,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.llCLose = llCLose;
    this.tvGiftPrice = tvGiftPrice;
    this.tvResult = tvResult;
    this.tvSendGift = tvSendGift;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTaskRedPacketBResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only to resolve layout params while inflating; the view is attached later
   * through addView when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static BizLiveTaskRedPacketBResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_task_red_packet_b_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids come in two styles: ivClose and llCLose match their field names exactly, while the other
   * five are snake_case ids mapped to camelCase fields, so the error text always uses the field
   * spelling.
   */
  @NonNull
  public static BizLiveTaskRedPacketBResultV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "ivClose";
      // Checked first; if R.id.ivClose is absent the method throws "Missing required view with ID:
      // ivClose" before any other lookup runs.
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivGift";
      NetworkImageView ivGift = rootView.findViewById(R.id.iv_gift);
      if (ivGift == null) {
        break missingId;
      }

      missingId = "llCLose";
      LinearLayout llCLose = rootView.findViewById(R.id.llCLose);
      if (llCLose == null) {
        break missingId;
      }

      missingId = "tvGiftPrice";
      TextView tvGiftPrice = rootView.findViewById(R.id.tv_gift_price);
      if (tvGiftPrice == null) {
        break missingId;
      }

      missingId = "tvResult";
      TextView tvResult = rootView.findViewById(R.id.tv_result);
      if (tvResult == null) {
        break missingId;
      }

      missingId = "tvSendGift";
      PressTextView tvSendGift = rootView.findViewById(R.id.tv_send_gift);
      if (tvSendGift == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a FrameLayout then throws
      // ClassCastException.
      return new BizLiveTaskRedPacketBResultV2Binding((FrameLayout) rootView, ivClose, ivGift,
          llCLose, tvGiftPrice, tvResult, tvSendGift, tvTips);
    }
    // Example: if only R.id.tv_tips is absent, the first six lookups succeed and the message ends
    // with "tvTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
