/*
 * Binds a FrameLayout-rooted result layout to seven views: cover and gift network images, price,
 * nickname, result and tips texts, and a press-style send-gift text. Either inflate overload
 * yields a root that bind searches by ID, in field order. The binding exists only when every
 * lookup succeeds; otherwise bind throws with the first missing field's name. All references are
 * public final and fixed once constructed.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketResultBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final NetworkImageView ivCover;

    public final NetworkImageView ivGift;

    public final TextView tvGiftPrice;

    public final TextView tvNickname;

    public final TextView tvResult;

    public final PressTextView tvSendGift;

    public final TextView tvTips;

    private BizLiveTaskRedPacketResultBinding(FrameLayout rootView,
            NetworkImageView ivCover, NetworkImageView ivGift,
            TextView tvGiftPrice, TextView tvNickname, TextView tvResult,
            PressTextView tvSendGift, TextView tvTips) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivGift = ivGift;
        this.tvGiftPrice = tvGiftPrice;
        this.tvNickname = tvNickname;
        this.tvResult = tvResult;
        this.tvSendGift = tvSendGift;
        this.tvTips = tvTips;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here, and parent, when given, only supplies layout params.
     * attachToParent adds the root with addView afterwards, which needs a non-null parent.
     */
    public static BizLiveTaskRedPacketResultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns the first view with the ID among rootView and its descendants. If that
     * view is not of the declared type, the assignment throws ClassCastException.
     */
    public static BizLiveTaskRedPacketResultBinding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        missing: {
            missingId = "ivCover";
            NetworkImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missing;
            }

            missingId = "ivGift";
            NetworkImageView ivGift = rootView.findViewById(R.id.iv_gift);
            if (ivGift == null) {
                break missing;
            }

            missingId = "tvGiftPrice";
            TextView tvGiftPrice = rootView.findViewById(R.id.tv_gift_price);
            if (tvGiftPrice == null) {
                break missing;
            }

            missingId = "tvNickname";
            TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
            if (tvNickname == null) {
                break missing;
            }

            missingId = "tvResult";
            TextView tvResult = rootView.findViewById(R.id.tv_result);
            if (tvResult == null) {
                break missing;
            }

            missingId = "tvSendGift";
            // Declared as PressTextView, so the view under tv_send_gift must be that class or a
            // subclass.
            PressTextView tvSendGift = rootView.findViewById(R.id.tv_send_gift);
            if (tvSendGift == null) {
                break missing;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missing;
            }

            return new BizLiveTaskRedPacketResultBinding((FrameLayout) rootView, ivCover, ivGift,
                    tvGiftPrice, tvNickname, tvResult, tvSendGift, tvTips);
        }
        // The message carries the field name, not the resource name: a missing tv_gift_price
        // yields "Missing required view with ID: tvGiftPrice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
