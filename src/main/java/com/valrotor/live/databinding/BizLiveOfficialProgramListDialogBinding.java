/*
 * Gives typed access to the TabLayout, two TextViews and two plain Views of the
 * biz_live_official_program_list_dialog layout, whose root must be a ConstraintLayout. The inflate
 * overloads build the view tree and pass its root to bind. bind runs five lookups in field order
 * and stops at the first absent id. It can also be applied to a root inflated elsewhere.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveOfficialProgramListDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, typed as ConstraintLayout so getRoot returns it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewLine;

    /**
     * Private; instances come only from bind once the five views are found.
     */
    private BizLiveOfficialProgramListDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull TextView tvRule, @NonNull TextView tvTitle,
            @NonNull View viewBg, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialProgramListDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, no layout params are generated and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveOfficialProgramListDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent with attachToRoot false supplies layout params only. Attaching is done
        // separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.biz_live_official_program_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveOfficialProgramListDialogBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "tvRule";
            TextView tvRule = rootView.findViewById(R.id.tvRule);
            if (tvRule == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "viewBg";
            // viewBg and viewLine are typed as View, so any view class under these ids is
            // accepted, whereas tabLayout must really be a TabLayout.
            View viewBg = rootView.findViewById(R.id.viewBg);
            if (viewBg == null) {
                break missingId;
            }

            missingId = "viewLine";
            View viewLine = rootView.findViewById(R.id.viewLine);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A different root class throws
            // ClassCastException here, even after all five lookups passed.
            return new BizLiveOfficialProgramListDialogBinding((ConstraintLayout) rootView,
                    tabLayout, tvRule, tvTitle, viewBg, viewLine);
        }
        // For example, a root with tabLayout, tvRule and tvTitle but no viewBg reports "viewBg",
        // and viewLine is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
