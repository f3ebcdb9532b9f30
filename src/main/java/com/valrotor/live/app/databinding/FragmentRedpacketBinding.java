/*
 * Inflates or wraps the fragment_redpacket layout and holds typed references to four images and
 * two text views under its FrameLayout root. Both inflate overloads end in bind, which looks up
 * the six children in declaration order. It throws a NullPointerException naming the first absent
 * child, or builds the holder through the private constructor.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class FragmentRedpacketBinding implements ViewBinding {
    public final ImageView ivRedpacketClose;
    public final ImageView ivRedpacketDown;
    public final ImageView ivRedpacketOpen;
    public final ImageView ivRedpacketUp;
    /**
     * rootView is private and exposed only through getRoot, which returns it as a FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView tvCondirm;
    public final TextView tvUb;

    /**
     * The four ImageView parameters share one type, so their order must match bind's call exactly;
     * a swap would still compile and bind the wrong images.
     */
    private FragmentRedpacketBinding(FrameLayout rootView, ImageView ivRedpacketClose, ImageView ivRedpacketDown, ImageView ivRedpacketOpen, ImageView ivRedpacketUp, TextView tvCondirm, TextView tvUb) {
        this.rootView = rootView;
        this.ivRedpacketClose = ivRedpacketClose;
        this.ivRedpacketDown = ivRedpacketDown;
        this.ivRedpacketOpen = ivRedpacketOpen;
        this.ivRedpacketUp = ivRedpacketUp;
        this.tvCondirm = tvCondirm;
        this.tvUb = tvUb;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRedpacketBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FragmentRedpacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root for bind to cast; the parent,
        // if given, still supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_redpacket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRedpacketBinding bind(View rootView) {
        // If tv_condirm and tv_ub are both absent, the lookup chain stops at tvCondirm and the
        // message ends with "tvCondirm".
        String missingId;
        ImageView ivRedpacketClose = (ImageView) rootView.findViewById(R.id.iv_redpacket_close);
        if (ivRedpacketClose == null) {
            missingId = "ivRedpacketClose";
        } else {
            ImageView ivRedpacketDown = (ImageView) rootView.findViewById(R.id.iv_redpacket_down);
            if (ivRedpacketDown == null) {
                missingId = "ivRedpacketDown";
            } else {
                ImageView ivRedpacketOpen = (ImageView) rootView.findViewById(R.id.iv_redpacket_open);
                if (ivRedpacketOpen == null) {
                    missingId = "ivRedpacketOpen";
                } else {
                    ImageView ivRedpacketUp = (ImageView) rootView.findViewById(R.id.iv_redpacket_up);
                    if (ivRedpacketUp == null) {
                        missingId = "ivRedpacketUp";
                    } else {
                        TextView tvCondirm = (TextView) rootView.findViewById(R.id.tv_condirm);
                        if (tvCondirm == null) {
                            missingId = "tvCondirm";
                        } else {
                            TextView tvUb = (TextView) rootView.findViewById(R.id.tv_ub);
                            if (tvUb != null) {
                                // A root that is not a FrameLayout throws ClassCastException here,
                                // and only after all six children were found.
                                return new FragmentRedpacketBinding((FrameLayout) rootView, ivRedpacketClose, ivRedpacketDown, ivRedpacketOpen, ivRedpacketUp, tvCondirm, tvUb);
                            }
                            missingId = "tvUb";
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
