/*
 * Holds typed references to the nineteen child views of the gift treasure layout under a
 * ConstraintLayout root: frames, images, text views and plain views. The inflate overloads build
 * the layout detached, or add it to a parent when asked, and then call bind. bind resolves every
 * child by id in a fixed order. It returns a binding only when all are found; otherwise it throws,
 * naming the first missing field. Because construction happens only in bind, every public field of
 * an instance is non-null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.app.R;

/**
 * 礼物宝箱
 */

public final class BizLiveGiftTreasureBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; filled by casting the view given to bind to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBottomBackpack;

    @NonNull
    public final FrameLayout flBottomDiamond;

    @NonNull
    public final ImageView ivAllGifts;

    @NonNull
    public final ImageView ivBoxStatus;

    @NonNull
    public final ImageView ivGroupSend;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final TextView tvBackpackNum;

    @NonNull
    public final TextView tvDiamondNum;

    @NonNull
    public final DinAlternateBoldTextView tvGroupNum;

    @NonNull
    public final TextView tvMoreGiftTips;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProgress;

    /**
     * This field and the four View fields below it are typed as plain View, so any widget class at
     * their ids is accepted and only a missing id can make their lookups fail.
     */
    @NonNull
    public final View vAllGiftsEnd;

    @NonNull
    public final View vLoadingBg;

    @NonNull
    public final View vProgressLeft;

    @NonNull
    public final View vProgressRight;

    @NonNull
    public final View vSendGiftBg;

    /**
     * Private and called only from bind. Many parameters share a type, such as the five ImageViews
     * and six TextViews, so swapped arguments would compile but point fields at the wrong views;
     * keep this order identical to the call in bind.
     */
    private BizLiveGiftTreasureBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBottomBackpack, @NonNull FrameLayout flBottomDiamond,
            @NonNull ImageView ivAllGifts, @NonNull ImageView ivBoxStatus,
            @NonNull ImageView ivGroupSend, @NonNull ImageView ivPrice, @NonNull ImageView ivTips,
            @NonNull LinearLayout llProgress, @NonNull TextView tvBackpackNum,
            @NonNull TextView tvDiamondNum, @NonNull DinAlternateBoldTextView tvGroupNum,
            @NonNull TextView tvMoreGiftTips, @NonNull TextView tvPrice, @NonNull TextView tvProgress,
            @NonNull View vAllGiftsEnd, @NonNull View vLoadingBg, @NonNull View vProgressLeft,
            @NonNull View vProgressRight, @NonNull View vSendGiftBg) {
        this.rootView = rootView;
        this.flBottomBackpack = flBottomBackpack;
        this.flBottomDiamond = flBottomDiamond;
        this.ivAllGifts = ivAllGifts;
        this.ivBoxStatus = ivBoxStatus;
        this.ivGroupSend = ivGroupSend;
        this.ivPrice = ivPrice;
        this.ivTips = ivTips;
        this.llProgress = llProgress;
        this.tvBackpackNum = tvBackpackNum;
        this.tvDiamondNum = tvDiamondNum;
        this.tvGroupNum = tvGroupNum;
        this.tvMoreGiftTips = tvMoreGiftTips;
        this.tvPrice = tvPrice;
        this.tvProgress = tvProgress;
        this.vAllGiftsEnd = vAllGiftsEnd;
        this.vLoadingBg = vLoadingBg;
        this.vProgressLeft = vProgressLeft;
        this.vProgressRight = vProgressRight;
        this.vSendGiftBg = vSendGiftBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveGiftTreasureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveGiftTreasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the inflated root, not the parent, is what bind
        // receives; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.biz_live_gift_treasure, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, because the root is added to
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveGiftTreasureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // Each failed lookup breaks out of this block to the shared throw with the missing field's
        // name, rather than nesting nineteen ifs.
        missingId:
        {
            // Checks run in declaration order and stop at the first failure; if iv_tips and
            // v_loading_bg are both absent, the message names ivTips and the later views are never
            // looked up.
            id = R.id.fl_bottom_backpack;
            FrameLayout flBottomBackpack = rootView.findViewById(id);
            if (flBottomBackpack == null) {
                missingId = "flBottomBackpack";
                break missingId;
            }

            id = R.id.fl_bottom_diamond;
            FrameLayout flBottomDiamond = rootView.findViewById(id);
            if (flBottomDiamond == null) {
                missingId = "flBottomDiamond";
                break missingId;
            }

            id = R.id.iv_all_gifts;
            ImageView ivAllGifts = rootView.findViewById(id);
            if (ivAllGifts == null) {
                missingId = "ivAllGifts";
                break missingId;
            }

            id = R.id.iv_box_status;
            ImageView ivBoxStatus = rootView.findViewById(id);
            if (ivBoxStatus == null) {
                missingId = "ivBoxStatus";
                break missingId;
            }

            id = R.id.iv_group_send;
            ImageView ivGroupSend = rootView.findViewById(id);
            if (ivGroupSend == null) {
                missingId = "ivGroupSend";
                break missingId;
            }

            id = R.id.iv_price;
            ImageView ivPrice = rootView.findViewById(id);
            if (ivPrice == null) {
                missingId = "ivPrice";
                break missingId;
            }

            id = R.id.iv_tips;
            ImageView ivTips = rootView.findViewById(id);
            if (ivTips == null) {
                missingId = "ivTips";
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                missingId = "llProgress";
                break missingId;
            }

            id = R.id.tv_backpack_num;
            TextView tvBackpackNum = rootView.findViewById(id);
            if (tvBackpackNum == null) {
                missingId = "tvBackpackNum";
                break missingId;
            }

            id = R.id.tv_diamond_num;
            TextView tvDiamondNum = rootView.findViewById(id);
            if (tvDiamondNum == null) {
                missingId = "tvDiamondNum";
                break missingId;
            }

            id = R.id.tv_group_num;
            // findViewById's result is cast to DinAlternateBoldTextView on assignment; a plain
            // TextView at this id throws ClassCastException instead of the missing-view error.
            DinAlternateBoldTextView tvGroupNum = rootView.findViewById(id);
            if (tvGroupNum == null) {
                missingId = "tvGroupNum";
                break missingId;
            }

            id = R.id.tv_more_gift_tips;
            TextView tvMoreGiftTips = rootView.findViewById(id);
            if (tvMoreGiftTips == null) {
                missingId = "tvMoreGiftTips";
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                missingId = "tvPrice";
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                missingId = "tvProgress";
                break missingId;
            }

            id = R.id.v_all_gifts_end;
            View vAllGiftsEnd = rootView.findViewById(id);
            if (vAllGiftsEnd == null) {
                missingId = "vAllGiftsEnd";
                break missingId;
            }

            id = R.id.v_loading_bg;
            View vLoadingBg = rootView.findViewById(id);
            if (vLoadingBg == null) {
                missingId = "vLoadingBg";
                break missingId;
            }

            id = R.id.v_progress_left;
            View vProgressLeft = rootView.findViewById(id);
            if (vProgressLeft == null) {
                missingId = "vProgressLeft";
                break missingId;
            }

            id = R.id.v_progress_right;
            View vProgressRight = rootView.findViewById(id);
            if (vProgressRight == null) {
                missingId = "vProgressRight";
                break missingId;
            }

            id = R.id.v_send_gift_bg;
            View vSendGiftBg = rootView.findViewById(id);
            if (vSendGiftBg == null) {
                missingId = "vSendGiftBg";
                break missingId;
            }

            // Reached only when all nineteen lookups succeed; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new BizLiveGiftTreasureBinding((ConstraintLayout) rootView, flBottomBackpack,
                    flBottomDiamond, ivAllGifts, ivBoxStatus, ivGroupSend, ivPrice, ivTips,
                    llProgress, tvBackpackNum, tvDiamondNum, tvGroupNum, tvMoreGiftTips, tvPrice,
                    tvProgress, vAllGiftsEnd, vLoadingBg, vProgressLeft, vProgressRight, vSendGiftBg);
        }
        // The message uses the field name, for example "Missing required view with ID:
        // vSendGiftBg", not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
