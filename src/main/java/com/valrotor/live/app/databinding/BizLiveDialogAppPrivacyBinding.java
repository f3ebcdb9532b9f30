/*
 * Holds typed references to the privacy policy dialog: two pressable text views and a plain text
 * view under a QkLinearLayout root. The inflate overloads build the layout and pass its root to
 * bind. bind resolves the three children in order and returns a binding only if all exist;
 * otherwise it throws naming the first one missing.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.app.R;

/**
 * 隐私政策弹窗
 */

public final class BizLiveDialogAppPrivacyBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the given view to QkLinearLayout to fill it.
     */
    @NonNull
    private final QkLinearLayout rootView;

    @NonNull
    public final PressTextView tvClose;

    @NonNull
    public final PressTextView tvOk;

    @NonNull
    public final TextView tvPrivacy;

    private BizLiveDialogAppPrivacyBinding(@NonNull QkLinearLayout rootView,
                                           @NonNull PressTextView tvClose, @NonNull PressTextView tvOk,
                                           @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvOk = tvOk;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public QkLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the result is always the layout root; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.biz_live_dialog_app_privacy, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDialogAppPrivacyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // A missing view breaks out of this block with its field name set, and the code falls
        // through to the throw.
        missingId:
        {
            // Checked first, so if tvClose and tvPrivacy are both absent, only tvClose is
            // reported.
            id = R.id.tvClose;
            PressTextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                missingId = "tvClose";
                break missingId;
            }

            id = R.id.tvOk;
            PressTextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                missingId = "tvOk";
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                missingId = "tvPrivacy";
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a QkLinearLayout.
            return new BizLiveDialogAppPrivacyBinding((QkLinearLayout) rootView, tvClose, tvOk,
                    tvPrivacy);
        }
        // Reports the field name of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
