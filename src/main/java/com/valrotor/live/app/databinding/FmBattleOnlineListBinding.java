/*
 * Inflates or wraps the fm_battle_online_list layout and holds typed references to three of its
 * child views, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order. It stops at the first absent
 * one and throws a NullPointerException with that field's name; otherwise it builds the holder
 * through the private constructor.
 */
package com.valrotor.live.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class FmBattleOnlineListBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout pkLlOnlineBottomDes;
    public final RecyclerView pkRlOnlineList;
    public final TextView pkTvOnlineInviteNum;

    private FmBattleOnlineListBinding(RelativeLayout rootView, LinearLayout pkLlOnlineBottomDes, RecyclerView pkRlOnlineList, TextView pkTvOnlineInviteNum) {
        this.rootView = rootView;
        this.pkLlOnlineBottomDes = pkLlOnlineBottomDes;
        this.pkRlOnlineList = pkRlOnlineList;
        this.pkTvOnlineInviteNum = pkTvOnlineInviteNum;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FmBattleOnlineListBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FmBattleOnlineListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root instead of the
        // parent, which is the root bind needs; a non-null parent still supplies the layout
        // parameters.
        View root = inflater.inflate(R.layout.fm_battle_online_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws; the
            // one-argument inflate passes false, so its null parent is never touched.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmBattleOnlineListBinding bind(View rootView) {
        String missingId;
        LinearLayout pkLlOnlineBottomDes = (LinearLayout) rootView.findViewById(R.id.pk_ll_online_bottom_des);
        if (pkLlOnlineBottomDes == null) {
            missingId = "pkLlOnlineBottomDes";
        } else {
            RecyclerView pkRlOnlineList = (RecyclerView) rootView.findViewById(R.id.pk_rl_online_list);
            if (pkRlOnlineList == null) {
                missingId = "pkRlOnlineList";
            } else {
                TextView pkTvOnlineInviteNum = (TextView) rootView.findViewById(R.id.pk_tv_online_invite_num);
                if (pkTvOnlineInviteNum != null) {
                    return new FmBattleOnlineListBinding((RelativeLayout) rootView, pkLlOnlineBottomDes, pkRlOnlineList, pkTvOnlineInviteNum);
                }
                missingId = "pkTvOnlineInviteNum";
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
