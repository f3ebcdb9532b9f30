/*
 * Binds the online user head honor item layout: a ConstraintLayout root with a NetworkImageView
 * and a QkTextView. inflate builds the tree and calls bind, which resolves the two children by ID,
 * in field order, before constructing the binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemOnlineUserHeadHonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final QkTextView tvHonorText;

  private BizLiveItemOnlineUserHeadHonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull QkTextView tvHonorText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvHonorText = tvHonorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemOnlineUserHeadHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemOnlineUserHeadHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is returned directly. With attachToParent true it is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.biz_live_item_online_user_head_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemOnlineUserHeadHonorBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvHonorText";
      // This runs only when the image view was found, so a failure here means the image exists but
      // the text view does not.
      QkTextView tvHonorText = rootView.findViewById(R.id.tv_honor_text);
      if (tvHonorText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new BizLiveItemOnlineUserHeadHonorBinding((ConstraintLayout) rootView, ivAvatar,
          tvHonorText);
    }
    // Example: a tree with neither child reports "ivAvatar", since the first check breaks before
    // the second runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
