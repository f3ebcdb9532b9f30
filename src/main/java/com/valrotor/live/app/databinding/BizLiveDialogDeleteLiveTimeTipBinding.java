/*
 * Holds typed references to the delete-live-time tip dialog: two QkTextView children and a title
 * TextView under a QkLinearLayout root. The inflate overloads build the layout detached, or attach
 * it when asked, and then delegate to bind. bind resolves the children in a fixed order and builds
 * the binding only when all three are present.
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
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

/**
 * 删除直播时间提示框
 */

public final class BizLiveDialogDeleteLiveTimeTipBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the supplied view to QkLinearLayout to fill it.
     */
    @NonNull
    private final QkLinearLayout rootView;

    @NonNull
    public final QkTextView cancelView;

    @NonNull
    public final QkTextView confirmView;

    @NonNull
    public final TextView dialogTitleId;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     */
    private BizLiveDialogDeleteLiveTimeTipBinding(@NonNull QkLinearLayout rootView,
            @NonNull QkTextView cancelView, @NonNull QkTextView confirmView,
            @NonNull TextView dialogTitleId) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.dialogTitleId = dialogTitleId;
    }

    @Override
    @NonNull
    public QkLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDialogDeleteLiveTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDialogDeleteLiveTimeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; inflation itself never attaches, which keeps the
        // layout root as the value handed to bind.
        View root = inflater.inflate(R.layout.biz_live_dialog_delete_live_time_tip, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDialogDeleteLiveTimeTipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // Failed lookups break from this block to the single throw, carrying the missing field's
        // name.
        missingId:
        {
            // Order matters for the message; with cancelView and dialog_title_id both missing, the
            // message names cancelView.
            id = R.id.cancelView;
            QkTextView cancelView = rootView.findViewById(id);
            if (cancelView == null) {
                missingId = "cancelView";
                break missingId;
            }

            id = R.id.confirmView;
            QkTextView confirmView = rootView.findViewById(id);
            if (confirmView == null) {
                missingId = "confirmView";
                break missingId;
            }

            id = R.id.dialog_title_id;
            TextView dialogTitleId = rootView.findViewById(id);
            if (dialogTitleId == null) {
                missingId = "dialogTitleId";
                break missingId;
            }

            // Runs only once all three lookups have succeeded; a root that is not a QkLinearLayout
            // makes the cast throw ClassCastException.
            return new BizLiveDialogDeleteLiveTimeTipBinding((QkLinearLayout) rootView, cancelView,
                    confirmView, dialogTitleId);
        }
        // The message ends with a field name such as dialogTitleId, not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
