/*
 * Binds views that a layout inflates directly into a caller-supplied parent, treating that parent
 * as the binding's root. inflate requires a parent and lets the inflater attach the inflated
 * content to it. It then calls bind on the parent to resolve an image and a text view by ID.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketV2Binding implements ViewBinding {
    private final View rootView;

    public final ImageView ivRedPacketV2;

    public final DinAlternateBoldTextView tvProgressV2;

    private BizLiveTaskRedPacketV2Binding(View rootView,
            ImageView ivRedPacketV2,
            DinAlternateBoldTextView tvProgressV2) {
        this.rootView = rootView;
        this.ivRedPacketV2 = ivRedPacketV2;
        this.tvProgressV2 = tvProgressV2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketV2Binding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is rejected before inflating, since the layout is added into parent and
        // parent becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.biz_live_task_red_packet_v2, parent);
        // bind searches all of parent, so the two IDs resolve against every child parent holds,
        // not only the views just added. getRoot then returns parent itself.
        return bind(parent);
    }

    public static BizLiveTaskRedPacketV2Binding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        missing: {
            missingId = "ivRedPacketV2";
            ImageView ivRedPacketV2 = rootView.findViewById(R.id.iv_red_packet_v2);
            if (ivRedPacketV2 == null) {
                break missing;
            }

            missingId = "tvProgressV2";
            DinAlternateBoldTextView tvProgressV2 = rootView.findViewById(R.id.tv_progress_v2);
            if (tvProgressV2 == null) {
                break missing;
            }

            return new BizLiveTaskRedPacketV2Binding(rootView, ivRedPacketV2, tvProgressV2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
