/*
 * Binds a FrameLayout-rooted tips layout to the same nine fields, types and IDs as
 * BizLiveTaskRedPacketTipsBinding, but inflates the layout resource
 * biz_live_task_red_packet_tips_v2. Both inflate overloads pass their root to bind, which resolves
 * the views in field order: the send-gift container, gift image, open image, guide-tips row,
 * description, guide and price texts, and the two press-style texts. The binding is returned only
 * when all nine are found; otherwise bind throws naming the first missing field, and no partial
 * binding escapes.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketTipsV2Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flSendGift;

    public final NetworkImageView ivGift;

    public final PressImageView ivOpen;

    public final LinearLayout llGuidTips;

    public final TextView tvDesc;

    public final PressTextView tvGuideBtn;

    public final TextView tvGuideTips;

    public final TextView tvPrice;

    public final PressTextView tvSendGift;

    private BizLiveTaskRedPacketTipsV2Binding(FrameLayout rootView,
            FrameLayout flSendGift, NetworkImageView ivGift,
            PressImageView ivOpen, LinearLayout llGuidTips,
            TextView tvDesc, PressTextView tvGuideBtn,
            TextView tvGuideTips, TextView tvPrice,
            PressTextView tvSendGift) {
        this.rootView = rootView;
        this.flSendGift = flSendGift;
        this.ivGift = ivGift;
        this.ivOpen = ivOpen;
        this.llGuidTips = llGuidTips;
        this.tvDesc = tvDesc;
        this.tvGuideBtn = tvGuideBtn;
        this.tvGuideTips = tvGuideTips;
        this.tvPrice = tvPrice;
        this.tvSendGift = tvSendGift;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketTipsV2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-generated layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static BizLiveTaskRedPacketTipsV2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false, so parent, if non-null, only supplies layout
        // params. attachToParent attaches the root through addView below, throwing
        // NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_tips_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketTipsV2Binding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // missingId is rewritten before each lookup, so the break leaves the name of the first
        // null result. For example, with iv_open absent, the message names ivOpen and the six
        // later IDs are never searched.
        missing: {
            missingId = "flSendGift";
            FrameLayout flSendGift = rootView.findViewById(R.id.fl_send_gift);
            if (flSendGift == null) {
                break missing;
            }

            missingId = "ivGift";
            NetworkImageView ivGift = rootView.findViewById(R.id.iv_gift);
            if (ivGift == null) {
                break missing;
            }

            missingId = "ivOpen";
            PressImageView ivOpen = rootView.findViewById(R.id.iv_open);
            if (ivOpen == null) {
                break missing;
            }

            missingId = "llGuidTips";
            LinearLayout llGuidTips = rootView.findViewById(R.id.ll_guid_tips);
            if (llGuidTips == null) {
                break missing;
            }

            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missing;
            }

            missingId = "tvGuideBtn";
            PressTextView tvGuideBtn = rootView.findViewById(R.id.tv_guide_btn);
            if (tvGuideBtn == null) {
                break missing;
            }

            missingId = "tvGuideTips";
            TextView tvGuideTips = rootView.findViewById(R.id.tv_guide_tips);
            if (tvGuideTips == null) {
                break missing;
            }

            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missing;
            }

            missingId = "tvSendGift";
            PressTextView tvSendGift = rootView.findViewById(R.id.tv_send_gift);
            if (tvSendGift == null) {
                break missing;
            }

            // The FrameLayout cast requires the layout's root element to be a FrameLayout;
            // otherwise ClassCastException is thrown here, after all nine lookups succeeded.
            return new BizLiveTaskRedPacketTipsV2Binding((FrameLayout) rootView, flSendGift,
                    ivGift, ivOpen, llGuidTips, tvDesc, tvGuideBtn, tvGuideTips, tvPrice,
                    tvSendGift);
        }
        // Reported names are field names, so a missing tv_guide_btn produces "Missing required
        // view with ID: tvGuideBtn".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
