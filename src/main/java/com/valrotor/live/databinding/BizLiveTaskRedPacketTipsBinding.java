/*
 * Binds a FrameLayout-rooted tips layout to nine views: a send-gift FrameLayout container, a gift
 * network image, a press-style open image, a guide-tips LinearLayout, description, guide-tips and
 * price texts, and press-style guide and send-gift texts. Both inflate overloads hand their root
 * to bind, which looks up every view by ID in field order and builds the binding only when all are
 * found. A miss stops the lookups and throws a NullPointerException naming the missing field, so
 * callers never receive a partly filled binding.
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

public final class BizLiveTaskRedPacketTipsBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * A child container looked up by fl_send_gift, distinct from rootView even though both are
     * FrameLayouts.
     */
    public final FrameLayout flSendGift;

    public final NetworkImageView ivGift;

    public final PressImageView ivOpen;

    public final LinearLayout llGuidTips;

    public final TextView tvDesc;

    public final PressTextView tvGuideBtn;

    public final TextView tvGuideTips;

    public final TextView tvPrice;

    public final PressTextView tvSendGift;

    private BizLiveTaskRedPacketTipsBinding(FrameLayout rootView,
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

    public static BizLiveTaskRedPacketTipsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static BizLiveTaskRedPacketTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching, so parent only generates the
        // root's layout params. addView attaches the root below when requested, failing with
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketTipsBinding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // With nine lookups, the reported name depends on order. If tv_desc and tv_price are both
        // missing, missingId is tvDesc at the break and the later views are not searched.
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

            // The cast on rootView assumes the layout's root is a FrameLayout; another root type
            // throws ClassCastException instead of the missing-view error.
            return new BizLiveTaskRedPacketTipsBinding((FrameLayout) rootView, flSendGift, ivGift,
                    ivOpen, llGuidTips, tvDesc, tvGuideBtn, tvGuideTips, tvPrice, tvSendGift);
        }
        // The string names the field; for example, a missing ll_guid_tips gives "Missing required
        // view with ID: llGuidTips".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
