/*
 * Gives typed access to the close text view and the rule text of the biz_live_official_rule_dialog
 * layout, whose root must be a QkLinearLayout. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind checks both ids before building the
 * binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.valrotor.biz.officialchannel.widget.timer.QKDinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialRuleDialogBinding implements ViewBinding {
    @NonNull
    private final QkLinearLayout rootView;

    @NonNull
    public final QKDinAlternateBoldTextView tvClose;

    @NonNull
    public final TextView tvRule;

    /**
     * Private; only bind creates it.
     */
    private BizLiveOfficialRuleDialogBinding(@NonNull QkLinearLayout rootView,
            @NonNull QKDinAlternateBoldTextView tvClose, @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public QkLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveOfficialRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater does not attach. The add below does, and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.biz_live_official_rule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveOfficialRuleDialogBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "tvClose";
            // tvClose must be a QKDinAlternateBoldTextView. A view of another class under this id
            // throws ClassCastException rather than reaching the missing-view branch.
            QKDinAlternateBoldTextView tvClose = rootView.findViewById(R.id.tvClose);
            if (tvClose == null) {
                break missingId;
            }

            missingId = "tvRule";
            TextView tvRule = rootView.findViewById(R.id.tvRule);
            if (tvRule == null) {
                break missingId;
            }

            // The root is cast to QkLinearLayout, so a layout with another root class fails here.
            return new BizLiveOfficialRuleDialogBinding((QkLinearLayout) rootView, tvClose, tvRule);
        }
        // For example, if tvClose is found but tvRule is not, the message ends in "tvRule".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
