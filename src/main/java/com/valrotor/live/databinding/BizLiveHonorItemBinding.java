/*
 * Holds the views of the biz_live_honor_item layout under a ConstraintLayout root. These are two
 * avatar views (an ImageView and a NetworkImageView frame), name and income texts, and one more
 * ImageView and TextView. inflate creates the tree and bind resolves all six by id, throwing
 * NullPointerException for the first one absent. A returned binding therefore never holds a null
 * view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveHonorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bizLiveImageview4;

  @NonNull
  public final TextView bizLiveTextview9;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivAvatarFrame;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvName;

  private BizLiveHonorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bizLiveImageview4, @NonNull TextView bizLiveTextview9,
      @NonNull ImageView ivAvatar, @NonNull NetworkImageView ivAvatarFrame,
      @NonNull TextView tvIncome, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bizLiveImageview4 = bizLiveImageview4;
    this.bizLiveTextview9 = bizLiveTextview9;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.tvIncome = tvIncome;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated ConstraintLayout, and parent only lends layout
    // params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.biz_live_honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHonorItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Six lookups run in field order, and the first miss stops the rest. With ivAvatar and tvName
    // both absent, only ivAvatar is reported.
    missingId: {
      // The message uses the field name, not the resource name. If biz_liveImageview4 is missing,
      // the text reads "Missing required view with ID: bizLiveImageview4".
      id = R.id.biz_liveImageview4;
      missingId = "bizLiveImageview4";
      ImageView bizLiveImageview4 = rootView.findViewById(id);
      if (bizLiveImageview4 == null) {
        break missingId;
      }

      id = R.id.biz_liveTextview9;
      missingId = "bizLiveTextview9";
      TextView bizLiveTextview9 = rootView.findViewById(id);
      if (bizLiveTextview9 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      missingId = "ivAvatarFrame";
      NetworkImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      missingId = "tvIncome";
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a wrong root type
      // fails here with ClassCastException.
      return new BizLiveHonorItemBinding((ConstraintLayout) rootView, bizLiveImageview4,
          bizLiveTextview9, ivAvatar, ivAvatarFrame, tvIncome, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
