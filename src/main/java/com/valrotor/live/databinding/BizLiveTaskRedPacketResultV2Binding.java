/*
 * Binds a FrameLayout-rooted result layout to eight views: cover and gift network images, a plain
 * bottom image, price, nickname, result and tips texts, and a send-gift text of type QkTextView.
 * Compared with BizLiveTaskRedPacketResultBinding, it adds ivLotteryBottom and types tvSendGift as
 * QkTextView instead of PressTextView, while reusing the same IDs for the shared views. Either
 * inflate overload produces a root that bind resolves in field order, returning a complete binding
 * or throwing with the first missing field's name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketResultV2Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final NetworkImageView ivCover;

    public final NetworkImageView ivGift;

    public final ImageView ivLotteryBottom;

    public final TextView tvGiftPrice;

    public final TextView tvNickname;

    public final TextView tvResult;

    public final QkTextView tvSendGift;

    public final TextView tvTips;

    private BizLiveTaskRedPacketResultV2Binding(FrameLayout rootView,
            NetworkImageView ivCover, NetworkImageView ivGift,
            ImageView ivLotteryBottom, TextView tvGiftPrice,
            TextView tvNickname, TextView tvResult,
            QkTextView tvSendGift, TextView tvTips) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivGift = ivGift;
        this.ivLotteryBottom = ivLotteryBottom;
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

    public static BizLiveTaskRedPacketResultV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BizLiveTaskRedPacketResultV2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is honored through addView rather than the inflater, so parent only
        // supplies layout params here. True with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_result_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketResultV2Binding bind(View rootView) {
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

            missingId = "ivLotteryBottom";
            // This resource ID is spelled ivLotteryBottom, matching the field name rather than the
            // underscored style of the other IDs.
            ImageView ivLotteryBottom = rootView.findViewById(R.id.ivLotteryBottom);
            if (ivLotteryBottom == null) {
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
            // Uses the same tv_send_gift ID as the PressTextView in the other result layout, but
            // the view found here must be a QkTextView or the assignment throws
            // ClassCastException.
            QkTextView tvSendGift = rootView.findViewById(R.id.tv_send_gift);
            if (tvSendGift == null) {
                break missing;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missing;
            }

            // The FrameLayout cast requires that root element type; nothing checks it beforehand.
            return new BizLiveTaskRedPacketResultV2Binding((FrameLayout) rootView, ivCover, ivGift,
                    ivLotteryBottom, tvGiftPrice, tvNickname, tvResult, tvSendGift, tvTips);
        }
        // Only reached after a null lookup. If both ivLotteryBottom and tv_tips are absent, the
        // message names ivLotteryBottom because it is checked earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
