/*
 * Holds typed references to the activity_account view tree: a LinearLayout root, three
 * RelativeLayout rows, a Title and six TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also be called directly on a root inflated elsewhere. bind
 * resolves the nine children one at a time by resource ID, and the private constructor stores them
 * only after all are found, so every public field on a returned instance is non-null. The fields
 * are final and the object holds no other state.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlTelphone;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTelphone;

  @NonNull
  public final TextView tvTelphoneTip;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatTip;

  /**
   * Only bind calls this constructor, and only after each argument has been checked against null.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlTelphone,
      @NonNull RelativeLayout rlWechat, @NonNull Title title, @NonNull TextView tvPassword,
      @NonNull TextView tvTelphone, @NonNull TextView tvTelphoneTip, @NonNull TextView tvWechat,
      @NonNull TextView tvWechatTip) {
    this.rootView = rootView;
    this.rlPassword = rlPassword;
    this.rlTelphone = rlTelphone;
    this.rlWechat = rlWechat;
    this.title = title;
    this.tvPassword = tvPassword;
    this.tvTelphone = tvTelphone;
    this.tvTelphoneTip = tvTelphoneTip;
    this.tvWechat = tvWechat;
    this.tvWechatTip = tvWechatTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stands alone and
    // the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root, though a non-null parent still
    // supplies its layout parameters; the attach is done explicitly next.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When this is true, the parent argument must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The first required view that is missing names the exception.
    String missingId;
    // The order of the checks below decides which name is reported when more than one view is
    // absent. If both tv_telphone and tv_wechat were missing, missingId would read "tvTelphone",
    // because the break happens at the first failure.
    missingId: {
      missingId = "rlPassword";
      RelativeLayout rlPassword = rootView.findViewById(R.id.rl_password);
      if (rlPassword == null) {
        break missingId;
      }

      missingId = "rlTelphone";
      RelativeLayout rlTelphone = rootView.findViewById(R.id.rl_telphone);
      if (rlTelphone == null) {
        break missingId;
      }

      missingId = "rlWechat";
      RelativeLayout rlWechat = rootView.findViewById(R.id.rl_wechat);
      if (rlWechat == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvPassword";
      TextView tvPassword = rootView.findViewById(R.id.tv_password);
      if (tvPassword == null) {
        break missingId;
      }

      missingId = "tvTelphone";
      TextView tvTelphone = rootView.findViewById(R.id.tv_telphone);
      if (tvTelphone == null) {
        break missingId;
      }

      missingId = "tvTelphoneTip";
      TextView tvTelphoneTip = rootView.findViewById(R.id.tv_telphone_tip);
      if (tvTelphoneTip == null) {
        break missingId;
      }

      missingId = "tvWechat";
      TextView tvWechat = rootView.findViewById(R.id.tv_wechat);
      if (tvWechat == null) {
        break missingId;
      }

      missingId = "tvWechatTip";
      TextView tvWechatTip = rootView.findViewById(R.id.tv_wechat_tip);
      if (tvWechatTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after all the children were found.
      return new ActivityAccountBinding((LinearLayout) rootView, rlPassword, rlTelphone, rlWechat,
          title, tvPassword, tvTelphone, tvTelphoneTip, tvWechat, tvWechatTip);
    }
    // Reached only through a break, with missingId still holding the field name set just before
    // the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
