/*
 * Binds fm_battle_attention_list, a RelativeLayout root holding a LinearLayout, a support-library
 * RecyclerView and a TextView. Both inflate methods end in bind. bind finds each id in field order
 * and returns a populated binding only when all three exist; otherwise it throws a
 * NullPointerException that names the first field it could not find. The fields keep the views
 * from the given hierarchy and are never reassigned.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class FmBattleAttentionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pkLlAttenBottomDes;

  /**
   * bind only locates this view; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView pkRlAttentionList;

  @NonNull
  public final TextView pkTvAttenInviteNum;

  private FmBattleAttentionListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pkLlAttenBottomDes, @NonNull RecyclerView pkRlAttentionList,
      @NonNull TextView pkTvAttenInviteNum) {
    this.rootView = rootView;
    this.pkLlAttenBottomDes = pkLlAttenBottomDes;
    this.pkRlAttentionList = pkRlAttentionList;
    this.pkTvAttenInviteNum = pkTvAttenInviteNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmBattleAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmBattleAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the list's own root and not the parent.
    View root = inflater.inflate(R.layout.fm_battle_attention_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmBattleAttentionListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // If both pk_rl_attention_list and pk_tv_atten_invite_num are absent, only pkRlAttentionList
    // is reported, because the block breaks at the first failure.
    missingId: {
      missingId = "pkLlAttenBottomDes";
      LinearLayout pkLlAttenBottomDes = rootView.findViewById(R.id.pk_ll_atten_bottom_des);
      if (pkLlAttenBottomDes == null) {
        break missingId;
      }

      missingId = "pkRlAttentionList";
      RecyclerView pkRlAttentionList = rootView.findViewById(R.id.pk_rl_attention_list);
      if (pkRlAttentionList == null) {
        break missingId;
      }

      missingId = "pkTvAttenInviteNum";
      TextView pkTvAttenInviteNum = rootView.findViewById(R.id.pk_tv_atten_invite_num);
      if (pkTvAttenInviteNum == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after the
      // lookups.
      return new FmBattleAttentionListBinding((RelativeLayout) rootView, pkLlAttenBottomDes,
          pkRlAttentionList, pkTvAttenInviteNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
