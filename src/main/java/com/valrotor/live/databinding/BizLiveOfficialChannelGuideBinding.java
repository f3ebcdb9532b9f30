/*
 * Gives typed, non-null access to the two child views of the biz_live_official_channel_guide
 * layout, whose root must be a ConstraintLayout. Callers either inflate the layout through one of
 * the inflate methods, which end in bind, or pass an already inflated root straight to bind. Every
 * lookup and null check happens in bind.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.valrotor.live.R;

public final class BizLiveOfficialChannelGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clOfficialGuide;

    @NonNull
    public final ImageView ivFinger;

    /**
     * Private, so instances come only from bind, after both views have been found.
     */
    private BizLiveOfficialChannelGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOfficialGuide, @NonNull ImageView ivFinger) {
        this.rootView = rootView;
        this.clOfficialGuide = clOfficialGuide;
        this.ivFinger = ivFinger;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialChannelGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the new root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveOfficialChannelGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The add is done below only when requested, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.biz_live_official_channel_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveOfficialChannelGuideBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "clOfficialGuide";
            ConstraintLayout clOfficialGuide = rootView.findViewById(R.id.clOfficialGuide);
            if (clOfficialGuide == null) {
                break missingId;
            }

            missingId = "ivFinger";
            ImageView ivFinger = rootView.findViewById(R.id.ivFinger);
            if (ivFinger == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new BizLiveOfficialChannelGuideBinding((ConstraintLayout) rootView,
                    clOfficialGuide, ivFinger);
        }
        // Reached only through a break, carrying the first missing name. For example, if
        // clOfficialGuide is found but ivFinger is not, the message ends in "ivFinger".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
