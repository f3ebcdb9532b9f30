/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required QkTextView.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * it to bind. bind looks up the text view by ID and either builds the binding or throws an
 * exception naming the view it could not find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QkTextView giftGuideSendTipsTextView;

  private BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding(@NonNull LinearLayout rootView,
      @NonNull QkTextView giftGuideSendTipsTextView) {
    this.rootView = rootView;
    this.giftGuideSendTipsTextView = giftGuideSendTipsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_lucky_lottery_gift_guide_send_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block lets a failed lookup jump straight to the single throw below. missingName
    // is set before each lookup, so the message names the view that was not found.
    missingId: {
      id = R.id.giftGuideSendTipsTextView;
      missingName = "giftGuideSendTipsTextView";
      QkTextView giftGuideSendTipsTextView = rootView.findViewById(id);
      if (giftGuideSendTipsTextView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BizLiveLayoutLuckyLotteryGiftGuideSendTipsBinding((LinearLayout) rootView,
          giftGuideSendTipsTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
