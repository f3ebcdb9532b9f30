/*
 * Holds typed references to the biz_live_activity_my_follow layout. That layout is a LinearLayout
 * root with a red-point marker, a network avatar image, a content frame, a back button and a
 * status-bar spacer view. inflate builds the layout and delegates to bind. bind resolves the five
 * children in field order and returns a binding only when all are present; otherwise it throws
 * NullPointerException with the first missing field's name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveActivityMyFollowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View bizLiveAvatarRedPoint;

  public final NetworkImageView civAvatarHome;

  public final FrameLayout contentList;

  public final ImageView ivBack;

  public final View viewStatusbar;

  private BizLiveActivityMyFollowBinding(LinearLayout rootView,
      View bizLiveAvatarRedPoint, NetworkImageView civAvatarHome,
      FrameLayout contentList, ImageView ivBack, View viewStatusbar) {
    this.rootView = rootView;
    this.bizLiveAvatarRedPoint = bizLiveAvatarRedPoint;
    this.civAvatarHome = civAvatarHome;
    this.contentList = contentList;
    this.ivBack = ivBack;
    this.viewStatusbar = viewStatusbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveActivityMyFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveActivityMyFollowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveActivityMyFollowBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // The block exits at the first failed check, so if both ivBack and viewStatusbar are missing,
    // only ivBack is reported.
    missingId: {
      missingId = "bizLiveAvatarRedPoint";
      // bizLiveAvatarRedPoint and viewStatusbar are kept as plain View with no cast, so any view
      // type carrying those ids is accepted.
      View bizLiveAvatarRedPoint = rootView.findViewById(R.id.biz_liveAvatarRedPoint);
      if (bizLiveAvatarRedPoint == null) {
        break missingId;
      }

      missingId = "civAvatarHome";
      NetworkImageView civAvatarHome =
          (NetworkImageView) rootView.findViewById(R.id.civ_avatar_home);
      if (civAvatarHome == null) {
        break missingId;
      }

      missingId = "contentList";
      FrameLayout contentList = (FrameLayout) rootView.findViewById(R.id.content_list);
      if (contentList == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "viewStatusbar";
      View viewStatusbar = rootView.findViewById(R.id.view_statusbar);
      if (viewStatusbar == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after every child lookup has succeeded.
      return new BizLiveActivityMyFollowBinding((LinearLayout) rootView, bizLiveAvatarRedPoint,
          civAvatarHome, contentList, ivBack, viewStatusbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
