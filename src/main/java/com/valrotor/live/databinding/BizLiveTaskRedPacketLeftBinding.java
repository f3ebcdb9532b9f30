/*
 * Binds a FrameLayout-rooted layout to a support-library RecyclerView plus cancel, confirm and
 * title texts. The inflate overloads create the root and pass it to bind, which looks up the four
 * views in a fixed order and either returns a fully populated binding or throws naming the first
 * one not found.
 */
package com.valrotor.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketLeftBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Resolved from the ID named recyclerView and exposed as-is; no adapter or layout manager is
     * set here, so the caller must supply them.
     */
    public final RecyclerView recyclerView;

    public final TextView tvCancel;

    public final PressTextView tvOk;

    public final TextView tvTitle;

    private BizLiveTaskRedPacketLeftBinding(FrameLayout rootView,
            RecyclerView recyclerView, TextView tvCancel,
            PressTextView tvOk, TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, the root is returned detached, but it is still sized with
     * parent's layout params if parent is non-null.
     */
    public static BizLiveTaskRedPacketLeftBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketLeftBinding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // Lookups stop at the first miss. With tv_cancel and tv_title both absent, missingId is
        // tvCancel when the break happens, and tv_ok and tv_title are never looked up.
        missing: {
            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missing;
            }

            missingId = "tvCancel";
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missing;
            }

            missingId = "tvOk";
            PressTextView tvOk = rootView.findViewById(R.id.tv_ok);
            if (tvOk == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missing;
            }

            // The FrameLayout cast holds only if the layout's root element is a FrameLayout; any
            // other root throws ClassCastException here.
            return new BizLiveTaskRedPacketLeftBinding((FrameLayout) rootView, recyclerView,
                    tvCancel, tvOk, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
