/*
 * Binds a LinearLayout-rooted tree from R.layout.biz_live_social_reward_money_one to an image
 * under R.id.ivImage and a text view under R.id.tvDesc. Both inflate overloads end in bind, which
 * checks the two ids in that order and throws a NullPointerException with the first absent field's
 * name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveSocialRewardMoneyOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  private BizLiveSocialRewardMoneyOneBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivImage, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveSocialRewardMoneyOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view; attachment happens only through addView when attachToParent
   * is true, which then needs a non-null parent.
   */
  @NonNull
  public static BizLiveSocialRewardMoneyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_social_reward_money_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only the root's class and the two ids, so any LinearLayout root holding views under
   * R.id.ivImage and R.id.tvDesc passes, including one inflated from the other reward layouts in
   * this package that use the same ids.
   */
  @NonNull
  public static BizLiveSocialRewardMoneyOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "ivImage";
      NetworkImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root class throws ClassCastException.
      return new BizLiveSocialRewardMoneyOneBinding((LinearLayout) rootView, ivImage, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
