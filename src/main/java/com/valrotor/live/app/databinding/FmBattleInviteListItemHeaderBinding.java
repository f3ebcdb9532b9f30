/*
 * Binds the fm_battle_invite_list_item_header layout, which has a FrameLayout root, to three final
 * fields: a FrameLayout, an ImageView and a TextView. Both inflate overloads end in bind, which
 * requires all three ids and throws a NullPointerException naming the first one it cannot find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class FmBattleInviteListItemHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout bizBattleRandomItem;
    @NonNull
    public final ImageView ivMeleeBg;
    @NonNull
    public final TextView tvMeleeTime;

    /**
     * Only bind calls this, after checking each of the three child views for null.
     */
    private FmBattleInviteListItemHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bizBattleRandomItem, @NonNull ImageView ivMeleeBg,
            @NonNull TextView tvMeleeTime) {
        this.rootView = rootView;
        this.bizBattleRandomItem = bizBattleRandomItem;
        this.ivMeleeBg = ivMeleeBg;
        this.tvMeleeTime = tvMeleeTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmBattleInviteListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmBattleInviteListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The parent is used only for layout params; attaching happens by hand below so that bind
        // gets the header root, and a true attachToRoot with a null root throws at addView.
        View root0 = inflater.inflate(R.layout.fm_battle_invite_list_item_header, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    @NonNull
    public static FmBattleInviteListItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in field order and stop at the first null, so with both ivMeleeBg and
        // tvMeleeTime absent, the message names only ivMeleeBg.
        missingId: {
            id = R.id.bizBattleRandomItem;
            FrameLayout bizBattleRandomItem = (FrameLayout) rootView.findViewById(id);
            if (bizBattleRandomItem == null) {
                missingId = "bizBattleRandomItem";
                break missingId;
            }

            id = R.id.ivMeleeBg;
            ImageView ivMeleeBg = (ImageView) rootView.findViewById(id);
            if (ivMeleeBg == null) {
                missingId = "ivMeleeBg";
                break missingId;
            }

            id = R.id.tvMeleeTime;
            TextView tvMeleeTime = (TextView) rootView.findViewById(id);
            if (tvMeleeTime == null) {
                missingId = "tvMeleeTime";
                break missingId;
            }

            // A root other than a FrameLayout fails this cast, but only after all three children
            // are found.
            return new FmBattleInviteListItemHeaderBinding((FrameLayout) rootView, bizBattleRandomItem,
                    ivMeleeBg, tvMeleeTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
