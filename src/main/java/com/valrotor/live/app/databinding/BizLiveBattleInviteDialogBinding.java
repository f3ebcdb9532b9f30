/*
 * Binds the battle invite dialog layout: a FrameLayout root with an avatar NetworkImageView, a
 * FrameLayout container, a nickname TextView, and confirm and reject PressTextViews. inflate
 * creates the view tree and passes it to bind, which finds all five children by resource id in a
 * fixed order. A child that is absent stops binding with an exception naming it, so a returned
 * binding has every field set.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

public final class BizLiveBattleInviteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView civAvatar;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final PressTextView tvConfirm;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final PressTextView tvReject;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private BizLiveBattleInviteDialogBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView civAvatar, @NonNull FrameLayout llContainer,
      @NonNull PressTextView tvConfirm, @NonNull TextView tvNickname,
      @NonNull PressTextView tvReject) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.llContainer = llContainer;
    this.tvConfirm = tvConfirm;
    this.tvNickname = tvNickname;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. addView attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_battle_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleInviteDialogBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up. A failed lookup breaks
    // out of the labeled block, skips the return and reaches the throw. The message therefore
    // names the first missing view in checking order.
    String missingId;
    missingId: {
      missingId = "civAvatar";
      // Messages use the camelCase field name rather than the resource id, so a missing civ_avatar
      // is reported as "civAvatar".
      NetworkImageView civAvatar = rootView.findViewById(R.id.civ_avatar);
      if (civAvatar == null) {
        break missingId;
      }

      missingId = "llContainer";
      FrameLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      PressTextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvReject";
      PressTextView tvReject = rootView.findViewById(R.id.tv_reject);
      if (tvReject == null) {
        break missingId;
      }

      return new BizLiveBattleInviteDialogBinding((FrameLayout) rootView, civAvatar, llContainer,
          tvConfirm, tvNickname, tvReject);
    }
    // Reached only through a break. For example, if civ_avatar is present but ll_container is not,
    // missingId is "llContainer" and the message reads "Missing required view with ID:
    // llContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
