/*
 * Binds the empty rank-list layout, whose root is a LinearLayout holding a single image view.
 * inflate builds the layout and passes its root to bind, which looks the image up once and fails
 * at once if it is absent.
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

import com.valrotor.live.R;

public final class BizLiveEmptyRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private BizLiveEmptyRankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEmptyRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEmptyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_empty_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEmptyRankListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivEmpty;
      missingId = "ivEmpty";
      // findViewById searches the whole subtree including rootView itself, and throws
      // ClassCastException if the match is not an ImageView.
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      return new BizLiveEmptyRankListBinding((LinearLayout) rootView, ivEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
