/*
 * Binds the fm_battle_invite_list_ex layout, whose root is a ConstraintLayout, to five final
 * fields: a FrameLayout, a RecyclerView, a TextView and two ImageViews. inflate builds the tree
 * without letting the inflater attach it, then calls bind; bind can also wrap a tree inflated
 * elsewhere. bind checks the children in the order of its fields and returns a binding only when
 * every one is found.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

/**
 * Holds references only; it sets no adapter on the RecyclerView and no listeners, so callers
 * configure these views after binding.
 */
public final class FmBattleInviteListExBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout bizBattleInviteBottomTips;
    @NonNull
    public final RecyclerView bizBattleInviteList;
    @NonNull
    public final TextView bizBattleInviteListTitle;
    @NonNull
    public final ImageView bizBattleInviteMore;
    @NonNull
    public final ImageView bizBattleInviteTipsClose;

    private FmBattleInviteListExBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bizBattleInviteBottomTips,
            @NonNull RecyclerView bizBattleInviteList,
            @NonNull TextView bizBattleInviteListTitle, @NonNull ImageView bizBattleInviteMore,
            @NonNull ImageView bizBattleInviteTipsClose) {
        this.rootView = rootView;
        this.bizBattleInviteBottomTips = bizBattleInviteBottomTips;
        this.bizBattleInviteList = bizBattleInviteList;
        this.bizBattleInviteListTitle = bizBattleInviteListTitle;
        this.bizBattleInviteMore = bizBattleInviteMore;
        this.bizBattleInviteTipsClose = bizBattleInviteTipsClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmBattleInviteListExBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmBattleInviteListExBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // attachToRoot is applied by hand after inflation, so bind receives root0 and not the
        // parent; a true flag with a null root fails at addView.
        View root0 = inflater.inflate(R.layout.fm_battle_invite_list_ex, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    @NonNull
    public static FmBattleInviteListExBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labelled block exits by break at the first null lookup, leaving missingId set for
        // the throw; the return inside it runs only when all five views are present.
        missingId: {
            id = R.id.biz_battle_invite_bottom_tips;
            FrameLayout bizBattleInviteBottomTips = (FrameLayout) rootView.findViewById(id);
            if (bizBattleInviteBottomTips == null) {
                missingId = "bizBattleInviteBottomTips";
                break missingId;
            }

            id = R.id.biz_battle_invite_list;
            RecyclerView bizBattleInviteList = (RecyclerView) rootView.findViewById(id);
            if (bizBattleInviteList == null) {
                missingId = "bizBattleInviteList";
                break missingId;
            }

            // Unlike the ids around it, this one is camel case; the reported name matches it here,
            // whereas a missing biz_battle_invite_list is reported as bizBattleInviteList.
            id = R.id.bizBattleInviteListTitle;
            TextView bizBattleInviteListTitle = (TextView) rootView.findViewById(id);
            if (bizBattleInviteListTitle == null) {
                missingId = "bizBattleInviteListTitle";
                break missingId;
            }

            id = R.id.biz_battle_invite_more;
            ImageView bizBattleInviteMore = (ImageView) rootView.findViewById(id);
            if (bizBattleInviteMore == null) {
                missingId = "bizBattleInviteMore";
                break missingId;
            }

            id = R.id.biz_battle_invite_tips_close;
            ImageView bizBattleInviteTipsClose = (ImageView) rootView.findViewById(id);
            if (bizBattleInviteTipsClose == null) {
                missingId = "bizBattleInviteTipsClose";
                break missingId;
            }

            // The root cast comes after all child lookups, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException even when every child exists.
            return new FmBattleInviteListExBinding((ConstraintLayout) rootView,
                    bizBattleInviteBottomTips, bizBattleInviteList, bizBattleInviteListTitle,
                    bizBattleInviteMore, bizBattleInviteTipsClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
