/*
 * Binds a LinearLayout-rooted tree from R.layout.biz_live_social_reward_money_two to a
 * NetworkImageView under R.id.ivImage and a TextView under R.id.tvDesc. inflate delegates to bind,
 * which verifies both ids in turn and throws a NullPointerException naming the first field it
 * cannot fill.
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

public final class BizLiveSocialRewardMoneyTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  private BizLiveSocialRewardMoneyTwoBinding(@NonNull LinearLayout rootView,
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
  public static BizLiveSocialRewardMoneyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent may be null; with true it must be non-null, since addView
   * is called on it directly.
   */
  @NonNull
  public static BizLiveSocialRewardMoneyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_social_reward_money_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root that holds R.id.ivImage but not R.id.tvDesc passes the first check and fails
   * with "Missing required view with ID: tvDesc".
   */
  @NonNull
  public static BizLiveSocialRewardMoneyTwoBinding bind(@NonNull View rootView) {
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

      // Succeeds only for a LinearLayout root; any other class throws ClassCastException.
      return new BizLiveSocialRewardMoneyTwoBinding((LinearLayout) rootView, ivImage, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
