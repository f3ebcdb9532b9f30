/*
 * Binds the not-logged-in follow tab layout's four views to final fields under a RelativeLayout
 * root: an image, a nested RelativeLayout, a PressTextView and a TextView. inflate reads the
 * layout, and bind checks each ID in order. It builds the binding only if all four views exist;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveFragmentFollowTabNoLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTips;

  /**
   * Same type as the root; because findViewById also matches the view it is called on, this is the
   * root itself if the root carries the rlNoLogin ID.
   */
  public final RelativeLayout rlNoLogin;

  public final PressTextView tvLogin;

  public final TextView tvTips;

  private BizLiveFragmentFollowTabNoLoginBinding(RelativeLayout rootView,
      ImageView ivTips, RelativeLayout rlNoLogin, PressTextView tvLogin,
      TextView tvTips) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.rlNoLogin = rlNoLogin;
    this.tvLogin = tvLogin;
    this.tvTips = tvTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BizLiveFragmentFollowTabNoLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentFollowTabNoLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_fragment_follow_tab_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentFollowTabNoLoginBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivTips;
      missingId = "ivTips";
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rlNoLogin;
      missingId = "rlNoLogin";
      RelativeLayout rlNoLogin = rootView.findViewById(id);
      if (rlNoLogin == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      missingId = "tvLogin";
      // The assignment throws ClassCastException, not the missing-view exception, if the view
      // under this ID is not a PressTextView.
      PressTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTips;
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new BizLiveFragmentFollowTabNoLoginBinding((RelativeLayout) rootView, ivTips, rlNoLogin,
          tvLogin, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
