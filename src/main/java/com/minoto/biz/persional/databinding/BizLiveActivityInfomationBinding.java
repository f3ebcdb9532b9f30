/*
 * Gives typed access to the biz_live_activity_infomation layout, whose LinearLayout root holds
 * eight checked child views, among them a network image view, two plain View lines and the Title
 * bar. inflate loads the layout and hands its root to bind, which resolves each view in
 * declaration order. The first view not found stops binding with a NullPointerException, so a
 * returned binding never holds a null field. XML ids are snake_case and fields are camelCase.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveActivityInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the Id suffix this is a LinearLayout view, not a numeric id; likewise userNameId is a
   * TextView.
   */
  @NonNull
  public final LinearLayout infoParentId;

  @NonNull
  public final NetworkImageView ivUserImg;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final RelativeLayout rlUserTouxiang;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView userNameId;

  @NonNull
  public final RelativeLayout userNameRl;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private BizLiveActivityInfomationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoParentId, @NonNull NetworkImageView ivUserImg,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull RelativeLayout rlUserTouxiang,
      @NonNull Title title, @NonNull TextView userNameId, @NonNull RelativeLayout userNameRl) {
    this.rootView = rootView;
    this.infoParentId = infoParentId;
    this.ivUserImg = ivUserImg;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.rlUserTouxiang = rlUserTouxiang;
    this.title = title;
    this.userNameId = userNameId;
    this.userNameRl = userNameRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always gets the inflated root; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_activity_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityInfomationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      // The lookup uses the snake_case id info_parent_id, while missingId records the field name,
      // so a missing view is reported as "infoParentId".
      LinearLayout infoParentId = rootView.findViewById(R.id.info_parent_id);
      if (infoParentId == null) {
        missingId = "infoParentId";
        break missingId;
      }
      // The lookup is generic, so a view of another class under iv_user_img fails with
      // ClassCastException at this assignment, not with the missing-view error.
      NetworkImageView ivUserImg = rootView.findViewById(R.id.iv_user_img);
      if (ivUserImg == null) {
        missingId = "ivUserImg";
        break missingId;
      }
      View lineOne = rootView.findViewById(R.id.line_one);
      if (lineOne == null) {
        missingId = "lineOne";
        break missingId;
      }
      View lineTwo = rootView.findViewById(R.id.line_two);
      if (lineTwo == null) {
        missingId = "lineTwo";
        break missingId;
      }
      RelativeLayout rlUserTouxiang = rootView.findViewById(R.id.rl_user_touxiang);
      if (rlUserTouxiang == null) {
        missingId = "rlUserTouxiang";
        break missingId;
      }
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      TextView userNameId = rootView.findViewById(R.id.user_name_id);
      if (userNameId == null) {
        missingId = "userNameId";
        break missingId;
      }
      RelativeLayout userNameRl = rootView.findViewById(R.id.user_name_rl);
      if (userNameRl == null) {
        missingId = "userNameRl";
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BizLiveActivityInfomationBinding((LinearLayout) rootView, infoParentId, ivUserImg,
          lineOne, lineTwo, rlUserTouxiang, title, userNameId, userNameRl);
    }
    // Only reached via a break; the message carries the camelCase name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
