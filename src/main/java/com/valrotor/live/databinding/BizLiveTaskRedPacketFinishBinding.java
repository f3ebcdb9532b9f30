/*
 * Binds a FrameLayout-rooted layout to a press-style confirm text and a title text. Either inflate
 * overload produces the root, and bind then resolves both views by ID. The binding is built only
 * when both are found; otherwise bind throws naming the missing field.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveTaskRedPacketFinishBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PressTextView tvOk;

    public final TextView tvTitle;

    private BizLiveTaskRedPacketFinishBinding(FrameLayout rootView,
            PressTextView tvOk, TextView tvTitle) {
        this.rootView = rootView;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BizLiveTaskRedPacketFinishBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied via addView rather than by the inflater, so a null parent with
        // true fails there with NullPointerException.
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketFinishBinding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        missing: {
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

            return new BizLiveTaskRedPacketFinishBinding((FrameLayout) rootView, tvOk, tvTitle);
        }
        // Reached only when a lookup returned null. If tv_ok is absent the message ends with tvOk,
        // even when tv_title is missing too, since tvOk is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
