/*
 * Inflates a leave-room dialog layout with a FrameLayout root and resolves six children: a close
 * ImageView, a CheckBox and a LinearLayout, a QkTextView, a TextView and a PressTextView. Both
 * inflate overloads pass the root to bind. bind looks each child up in a fixed order and returns a
 * holder only when all are found; otherwise it throws NullPointerException naming the first
 * missing field. The fields are final, so each inflated tree needs its own binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveDurationLeaveLiveRoomDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    /**
     * noPromptCheckbox and noPromptLayout are looked up by separate ids from the root. bind does
     * not check that the checkbox sits inside that layout.
     */
    @NonNull
    public final CheckBox noPromptCheckbox;

    @NonNull
    public final LinearLayout noPromptLayout;

    @NonNull
    public final QkTextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final PressTextView tvWaiting;

    private BizLiveDurationLeaveLiveRoomDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView closeImageView, @NonNull CheckBox noPromptCheckbox,
            @NonNull LinearLayout noPromptLayout, @NonNull QkTextView tvCancel,
            @NonNull TextView tvTitle, @NonNull PressTextView tvWaiting) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.noPromptCheckbox = noPromptCheckbox;
        this.noPromptLayout = noPromptLayout;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.tvWaiting = tvWaiting;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDurationLeaveLiveRoomDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container, and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDurationLeaveLiveRoomDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false only so the inflater can build matching layout
        // params.
        View root = inflater.inflate(R.layout.biz_live_duration_leave_live_room_dialog, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDurationLeaveLiveRoomDialogBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view checked last.
        int id;
        String missingId;
        missingId: {
            // Ids here mix camelCase (closeImageView, tvCancel, tvTitle, tvWaiting) and snake_case
            // (no_prompt_checkbox, no_prompt_layout). missingId always holds the camelCase field
            // name, so an error names the field, not always the resource id.
            id = R.id.closeImageView;
            missingId = "closeImageView";
            ImageView closeImageView = rootView.findViewById(id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.no_prompt_checkbox;
            missingId = "noPromptCheckbox";
            CheckBox noPromptCheckbox = rootView.findViewById(id);
            if (noPromptCheckbox == null) {
                break missingId;
            }

            id = R.id.no_prompt_layout;
            missingId = "noPromptLayout";
            LinearLayout noPromptLayout = rootView.findViewById(id);
            if (noPromptLayout == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            missingId = "tvCancel";
            // The assignment casts to QkTextView, so a plain TextView under this id throws
            // ClassCastException, not the missing-view error.
            QkTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWaiting;
            missingId = "tvWaiting";
            PressTextView tvWaiting = rootView.findViewById(id);
            if (tvWaiting == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a FrameLayout.
            return new BizLiveDurationLeaveLiveRoomDialogBinding((FrameLayout) rootView, closeImageView,
                    noPromptCheckbox, noPromptLayout, tvCancel, tvTitle, tvWaiting);
        }
        // Example: if closeImageView is missing, the very first check breaks out. The other five
        // ids are never searched, and the message is "Missing required view with ID:
        // closeImageView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
