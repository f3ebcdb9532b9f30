/*
 * Binds a toast layout rooted at a LinearLayout that holds a coin image, a coin amount text and a
 * title text. inflate creates the views unattached, adds them to the parent only when
 * attachToParent is set, and binds the root. bind looks up ivCoinToast, tv_sign_coin and tv_title
 * in that order and throws a NullPointerException naming the first field it cannot find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveSignSuccessToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoinToast;

  @NonNull
  public final TextView tvSignCoin;

  @NonNull
  public final TextView tvTitle;

  private BizLiveSignSuccessToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoinToast, @NonNull TextView tvSignCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCoinToast = ivCoinToast;
    this.tvSignCoin = tvSignCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSignSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container for the root's layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveSignSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; a true attachToParent with a null parent
    // makes addView below throw.
    View root = inflater.inflate(R.layout.biz_live_sign_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveSignSuccessToastBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    missingId: {
      missingId = "ivCoinToast";
      ImageView ivCoinToast = rootView.findViewById(R.id.ivCoinToast);
      if (ivCoinToast == null) {
        break missingId;
      }

      missingId = "tvSignCoin";
      TextView tvSignCoin = rootView.findViewById(R.id.tv_sign_coin);
      if (tvSignCoin == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a missing child is reported before a wrong root type.
      return new BizLiveSignSuccessToastBinding((LinearLayout) rootView, ivCoinToast, tvSignCoin,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
