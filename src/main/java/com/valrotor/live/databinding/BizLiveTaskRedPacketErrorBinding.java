/*
 * Binds a FrameLayout-rooted layout to typed references for a cover image, an error-tips text, a
 * press-style text and a nickname text. Both inflate overloads produce a root view and hand it to
 * bind, which resolves each child by ID and builds the binding only when all four are present.
 * Callers read the public final fields directly, and the set of views is fixed once the binding is
 * built.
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

public final class BizLiveTaskRedPacketErrorBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final NetworkImageView ivCover;

    public final TextView tvErrorTips;

    public final PressTextView tvKnown;

    public final TextView tvNickname;

    private BizLiveTaskRedPacketErrorBinding(FrameLayout rootView,
            NetworkImageView ivCover, TextView tvErrorTips,
            PressTextView tvKnown, TextView tvNickname) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvErrorTips = tvErrorTips;
        this.tvKnown = tvKnown;
        this.tvNickname = tvNickname;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BizLiveTaskRedPacketErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without letting the inflater attach, so parent only shapes the
     * root's layout params. When attachment is asked for, addView does it afterwards, so
     * attachToParent true with a null parent throws NullPointerException there.
     */
    public static BizLiveTaskRedPacketErrorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.biz_live_task_red_packet_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BizLiveTaskRedPacketErrorBinding bind(View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // missingId is set before each lookup, so breaking out leaves it naming the first absent
        // view in this order. The return inside the block means the throw below is reached only on
        // a miss.
        missing: {
            missingId = "ivCover";
            NetworkImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missing;
            }

            missingId = "tvErrorTips";
            TextView tvErrorTips = rootView.findViewById(R.id.tv_error_tips);
            if (tvErrorTips == null) {
                break missing;
            }

            missingId = "tvKnown";
            PressTextView tvKnown = rootView.findViewById(R.id.tv_known);
            if (tvKnown == null) {
                break missing;
            }

            missingId = "tvNickname";
            TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
            if (tvNickname == null) {
                break missing;
            }

            // The unchecked cast requires the layout's root element to be a FrameLayout, otherwise
            // this throws ClassCastException.
            return new BizLiveTaskRedPacketErrorBinding((FrameLayout) rootView, ivCover,
                    tvErrorTips, tvKnown, tvNickname);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
