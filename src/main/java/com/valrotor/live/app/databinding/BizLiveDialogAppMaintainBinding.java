/*
 * Holds typed references to the views of the server maintenance dialog layout so callers need no
 * lookups of their own. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child by id and throws as soon as one is absent. An instance exists only
 * after all five children were found, so none of its fields is null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

/**
 * App 服务器维护弹窗
 */

public final class BizLiveDialogAppMaintainBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind fills it by casting the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppMaintain;

    @NonNull
    public final PressImageView ivReconnect;

    @NonNull
    public final LinearLayout llMaintain;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvStartTime;

    private BizLiveDialogAppMaintainBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView ivAppMaintain, @NonNull PressImageView ivReconnect,
                                            @NonNull LinearLayout llMaintain, @NonNull TextView tvDuration,
                                            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.ivAppMaintain = ivAppMaintain;
        this.ivReconnect = ivReconnect;
        this.llMaintain = llMaintain;
        this.tvDuration = tvDuration;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDialogAppMaintainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDialogAppMaintainBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root takes layout params from it. Attaching is left to
        // the next step so that inflate returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.biz_live_dialog_app_maintain, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, because the root is added to
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDialogAppMaintainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // Each failed lookup breaks out of this labeled block straight to the throw below,
        // carrying the name of the missing field, so no nested ifs are needed.
        missingId:
        {
            // Lookups run in a fixed order, so only the first missing view is reported; if both
            // iv_reconnect and tv_duration are absent, the message ends in ivReconnect.
            id = R.id.iv_app_maintain;
            ImageView ivAppMaintain = rootView.findViewById(id);
            if (ivAppMaintain == null) {
                missingId = "ivAppMaintain";
                break missingId;
            }

            id = R.id.iv_reconnect;
            PressImageView ivReconnect = rootView.findViewById(id);
            if (ivReconnect == null) {
                missingId = "ivReconnect";
                break missingId;
            }

            id = R.id.ll_maintain;
            LinearLayout llMaintain = rootView.findViewById(id);
            if (llMaintain == null) {
                missingId = "llMaintain";
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                missingId = "tvDuration";
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                missingId = "tvStartTime";
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new BizLiveDialogAppMaintainBinding((LinearLayout) rootView, ivAppMaintain,
                    ivReconnect, llMaintain, tvDuration, tvStartTime);
        }
        // The message names the field, not the resource id, for example "Missing required view
        // with ID: tvStartTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
