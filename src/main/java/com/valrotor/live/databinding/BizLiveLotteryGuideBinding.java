/*
 * Binds the biz_live_lottery_guide layout: a FrameLayout root with an ImageView and a TextView,
 * found by the ivClose and tvOpenBoxPanel ids. Callers either inflate it here or pass an existing
 * root to bind, which returns the binding only when both children exist.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveLotteryGuideBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivClose;

    public final TextView tvOpenBoxPanel;

    private BizLiveLotteryGuideBinding(FrameLayout rootView, ImageView ivClose, TextView tvOpenBoxPanel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvOpenBoxPanel = tvOpenBoxPanel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveLotteryGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BizLiveLotteryGuideBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so bind receives this layout's
        // root rather than parent.
        final View root = inflater.inflate(R.layout.biz_live_lottery_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveLotteryGuideBinding bind(View rootView) {
        // The checks run in order and each one throws immediately, so when both views are missing
        // only ivClose is reported.
        final ImageView ivClose = rootView.findViewById(R.id.ivClose);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivClose"));
        }

        final TextView tvOpenBoxPanel = rootView.findViewById(R.id.tvOpenBoxPanel);
        if (tvOpenBoxPanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvOpenBoxPanel"));
        }

        // This cast is unchecked: a root that is not a FrameLayout throws ClassCastException here.
        return new BizLiveLotteryGuideBinding((FrameLayout) rootView, ivClose, tvOpenBoxPanel);
    }
}
