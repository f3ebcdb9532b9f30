/*
 * Gives typed access to the arrow ImageView and the QKTimerTextView of the
 * biz_live_official_pop_tips layout, whose root must be a LinearLayout. Both inflate overloads
 * lead to bind, which looks up the two views and builds the binding. bind can also be given a root
 * inflated elsewhere.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrotor.biz.officialchannel.widget.timer.QKTimerTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialPopTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final QKTimerTextView tvTips;

    /**
     * Private; only bind constructs it.
     */
    private BizLiveOfficialPopTipsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrow, @NonNull QKTimerTextView tvTips) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialPopTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root gets no parent layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveOfficialPopTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. The optional add
        // follows and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.biz_live_official_pop_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveOfficialPopTipsBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "ivArrow";
            ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
            if (ivArrow == null) {
                break missingId;
            }

            missingId = "tvTips";
            QKTimerTextView tvTips = rootView.findViewById(R.id.tvTips);
            if (tvTips == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new BizLiveOfficialPopTipsBinding((LinearLayout) rootView, ivArrow, tvTips);
        }
        // For example, a root with ivArrow but no tvTips reports "tvTips".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
