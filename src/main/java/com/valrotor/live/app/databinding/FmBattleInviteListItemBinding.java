/*
 * Binds one fm_battle_invite_list_item view tree, rooted in a ConstraintLayout, to five final
 * fields: a BLTextView, an ImageView and three TextViews. inflate creates the tree, and bind
 * resolves the children in field order, throwing a NullPointerException that names the first
 * absent one. On success, every field holds a non-null view for the life of the instance.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.app.R;

public final class FmBattleInviteListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as BLTextView, so bind casts to that class and fails with a ClassCastException if the
     * layout puts a plain TextView under this id.
     */
    @NonNull
    public final BLTextView bizBattleInviteBtn;
    @NonNull
    public final ImageView bizBattleInviteListItemAvatar;
    @NonNull
    public final TextView bizBattleInviteListItemGift;
    @NonNull
    public final TextView bizBattleInviteListItemName;
    @NonNull
    public final TextView bizBattleInviteListItemType;

    /**
     * Private; bind is the only caller and passes only views it has already checked for null.
     */
    private FmBattleInviteListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLTextView bizBattleInviteBtn, @NonNull ImageView bizBattleInviteListItemAvatar,
            @NonNull TextView bizBattleInviteListItemGift,
            @NonNull TextView bizBattleInviteListItemName,
            @NonNull TextView bizBattleInviteListItemType) {
        this.rootView = rootView;
        this.bizBattleInviteBtn = bizBattleInviteBtn;
        this.bizBattleInviteListItemAvatar = bizBattleInviteListItemAvatar;
        this.bizBattleInviteListItemGift = bizBattleInviteListItemGift;
        this.bizBattleInviteListItemName = bizBattleInviteListItemName;
        this.bizBattleInviteListItemType = bizBattleInviteListItemType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmBattleInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmBattleInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Attaching is left out of the inflate call and done by hand below, so root0 stays the
        // item's own root; with attachToRoot true, root must be non-null or addView throws.
        View root0 = inflater.inflate(R.layout.fm_battle_invite_list_item, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    /**
     * Only reads ids from rootView and creates no views, so it can wrap a tree that other code has
     * already inflated.
     */
    @NonNull
    public static FmBattleInviteListItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Every lookup either continues or breaks out with missingId set, so the throw after the
        // block always has a name to report.
        missingId: {
            id = R.id.bizBattleInviteBtn;
            BLTextView bizBattleInviteBtn = (BLTextView) rootView.findViewById(id);
            if (bizBattleInviteBtn == null) {
                missingId = "bizBattleInviteBtn";
                break missingId;
            }

            id = R.id.bizBattleInviteListItemAvatar;
            ImageView bizBattleInviteListItemAvatar = (ImageView) rootView.findViewById(id);
            if (bizBattleInviteListItemAvatar == null) {
                missingId = "bizBattleInviteListItemAvatar";
                break missingId;
            }

            id = R.id.bizBattleInviteListItemGift;
            TextView bizBattleInviteListItemGift = (TextView) rootView.findViewById(id);
            if (bizBattleInviteListItemGift == null) {
                missingId = "bizBattleInviteListItemGift";
                break missingId;
            }

            id = R.id.bizBattleInviteListItemName;
            TextView bizBattleInviteListItemName = (TextView) rootView.findViewById(id);
            if (bizBattleInviteListItemName == null) {
                missingId = "bizBattleInviteListItemName";
                break missingId;
            }

            // Checked last: if only this view were missing, four lookups would pass and the
            // message would end with bizBattleInviteListItemType.
            id = R.id.bizBattleInviteListItemType;
            TextView bizBattleInviteListItemType = (TextView) rootView.findViewById(id);
            if (bizBattleInviteListItemType == null) {
                missingId = "bizBattleInviteListItemType";
                break missingId;
            }

            return new FmBattleInviteListItemBinding((ConstraintLayout) rootView, bizBattleInviteBtn,
                    bizBattleInviteListItemAvatar, bizBattleInviteListItemGift,
                    bizBattleInviteListItemName, bizBattleInviteListItemType);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
