/*
 * Gives typed access to four views of the biz_live_official_sign_view layout: an arrow ImageView,
 * a NetworkImageView logo, a TimerDinTextView and a DinAlternateBoldTextView. inflate places the
 * layout into a required parent and binds that parent, which thus becomes getRoot. bind also works
 * alone on any view whose subtree holds the four ids. Lookups follow field order and stop at the
 * first gap.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.officialchannel.widget.timer.TimerDinTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialSignViewBinding implements ViewBinding {
    /**
     * After inflate this is the parent argument itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final NetworkImageView ivOfficialLogo;

    @NonNull
    public final TimerDinTextView tvOfficialTimer;

    @NonNull
    public final DinAlternateBoldTextView tvOfficialTitle;

    /**
     * Private; built only in bind after all four views are found.
     */
    private BizLiveOfficialSignViewBinding(@NonNull View rootView, @NonNull ImageView arrow,
            @NonNull NetworkImageView ivOfficialLogo, @NonNull TimerDinTextView tvOfficialTimer,
            @NonNull DinAlternateBoldTextView tvOfficialTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.ivOfficialLogo = ivOfficialLogo;
        this.tvOfficialTimer = tvOfficialTimer;
        this.tvOfficialTitle = tvOfficialTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialSignViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks parent explicitly, so a null fails with "parent" before inflation, as parent is
        // both the inflation target and the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches directly into parent and returns parent, so that return value is not kept.
        inflater.inflate(R.layout.biz_live_official_sign_view, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveOfficialSignViewBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "arrow";
            ImageView arrow = rootView.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            missingId = "ivOfficialLogo";
            NetworkImageView ivOfficialLogo = rootView.findViewById(R.id.ivOfficialLogo);
            if (ivOfficialLogo == null) {
                break missingId;
            }

            missingId = "tvOfficialTimer";
            // The assignment enforces the custom view type. A view of another class under
            // tvOfficialTimer throws ClassCastException instead of being reported missing.
            TimerDinTextView tvOfficialTimer = rootView.findViewById(R.id.tvOfficialTimer);
            if (tvOfficialTimer == null) {
                break missingId;
            }

            missingId = "tvOfficialTitle";
            DinAlternateBoldTextView tvOfficialTitle = rootView.findViewById(R.id.tvOfficialTitle);
            if (tvOfficialTitle == null) {
                break missingId;
            }

            // The root is stored as a plain View, so no cast is needed and any container passes.
            return new BizLiveOfficialSignViewBinding(rootView, arrow, ivOfficialLogo,
                    tvOfficialTimer, tvOfficialTitle);
        }
        // For example, a parent lacking ivOfficialLogo reports "ivOfficialLogo" without looking up
        // the timer and title views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
