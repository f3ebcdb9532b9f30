/*
 * Binds the voice tips layout: a RelativeLayout root holding two image views, an inner
 * LinearLayout, and count-down and title text views. inflate builds the root, adds it to the
 * parent only when asked, and passes it to bind. bind looks up all five children by id in field
 * order and throws on the first one missing before casting the root.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveVoiceTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final LinearLayout llImgContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTitle;

  private BizLiveVoiceTipsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull LinearLayout llImgContainer,
      @NonNull TextView tvCountDown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.llImgContainer = llImgContainer;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveVoiceTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveVoiceTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_voice_tips_view, parent, false);
    // Because the inflater was told not to attach, the view joins parent only here, which needs
    // parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveVoiceTipsViewBinding bind(@NonNull View rootView) {
    String id;
    // The five lookups run as ivIcon1, ivIcon2, llImgContainer, tvCountDown, tvTitle. For example,
    // if the first three are found and tv_count_down is not, the message names tvCountDown and
    // tv_title is never checked.
    missingId: {
      ImageView ivIcon1 = rootView.findViewById(R.id.iv_icon1);
      if (ivIcon1 == null) {
        id = "ivIcon1";
        break missingId;
      }
      ImageView ivIcon2 = rootView.findViewById(R.id.iv_icon2);
      if (ivIcon2 == null) {
        id = "ivIcon2";
        break missingId;
      }
      // The container is looked up from rootView, not from inside another child, since
      // findViewById searches the whole subtree.
      LinearLayout llImgContainer = rootView.findViewById(R.id.ll_img_container);
      if (llImgContainer == null) {
        id = "llImgContainer";
        break missingId;
      }
      TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
      if (tvCountDown == null) {
        id = "tvCountDown";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }
      // The cast comes after all lookups succeed, so a wrong root type throws ClassCastException
      // rather than a missing-id error.
      return new BizLiveVoiceTipsViewBinding((RelativeLayout) rootView, ivIcon1, ivIcon2,
          llImgContainer, tvCountDown, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
