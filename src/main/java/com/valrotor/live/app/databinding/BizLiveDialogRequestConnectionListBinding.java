/*
 * Holds typed references to the connection request list dialog: a check box, a RecyclerView
 * wrapped by a SmartRefreshLayout, and three text views under a LinearLayout root. The inflate
 * overloads build the layout and then call bind on its root. bind looks up all six children in a
 * fixed order and returns a binding only if every one exists. If any is absent, it throws at once,
 * naming the first missing field, and does not check the rest.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.app.R;

/**
 * 直播间连麦申请列表
 */

public final class BizLiveDialogRequestConnectionListBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; it is filled by casting the view given to bind to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbEnableConnection;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvEnableLinkMic;

    @NonNull
    public final TextView tvLinkMicRequest1;

    @NonNull
    public final TextView tvLinkMicRequest2;

    /**
     * Private and reached only from bind. The three TextView parameters share a type, so arguments
     * in the wrong order would still compile; the order here must match the call in bind.
     */
    private BizLiveDialogRequestConnectionListBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbEnableConnection, @NonNull RecyclerView recyclerview,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEnableLinkMic,
            @NonNull TextView tvLinkMicRequest1, @NonNull TextView tvLinkMicRequest2) {
        this.rootView = rootView;
        this.cbEnableConnection = cbEnableConnection;
        this.recyclerview = recyclerview;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEnableLinkMic = tvEnableLinkMic;
        this.tvLinkMicRequest1 = tvLinkMicRequest1;
        this.tvLinkMicRequest2 = tvLinkMicRequest2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDialogRequestConnectionListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDialogRequestConnectionListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root layout params without attaching it, so the returned
        // view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.biz_live_dialog_request_connection_list, parent, false);
        if (attachToParent) {
            // Callers must supply a non-null parent when passing true, because the root is added
            // to it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDialogRequestConnectionListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // The labeled block lets each failed lookup skip straight to the throw, carrying the
        // missing field's name.
        missingId:
        {
            // Lookups run top to bottom; if cb_enable_connection is present but recyclerview and
            // tv_link_mic_request2 are both absent, only recyclerview is reported.
            id = R.id.cb_enable_connection;
            CheckBox cbEnableConnection = rootView.findViewById(id);
            if (cbEnableConnection == null) {
                missingId = "cbEnableConnection";
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                missingId = "recyclerview";
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            // The assignment casts to SmartRefreshLayout; a view of another class at this id
            // throws ClassCastException rather than producing the missing-view error.
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                missingId = "smartRefreshLayout";
                break missingId;
            }

            id = R.id.tv_enable_link_mic;
            TextView tvEnableLinkMic = rootView.findViewById(id);
            if (tvEnableLinkMic == null) {
                missingId = "tvEnableLinkMic";
                break missingId;
            }

            id = R.id.tv_link_mic_request1;
            TextView tvLinkMicRequest1 = rootView.findViewById(id);
            if (tvLinkMicRequest1 == null) {
                missingId = "tvLinkMicRequest1";
                break missingId;
            }

            id = R.id.tv_link_mic_request2;
            TextView tvLinkMicRequest2 = rootView.findViewById(id);
            if (tvLinkMicRequest2 == null) {
                missingId = "tvLinkMicRequest2";
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new BizLiveDialogRequestConnectionListBinding((LinearLayout) rootView,
                    cbEnableConnection, recyclerview, smartRefreshLayout, tvEnableLinkMic,
                    tvLinkMicRequest1, tvLinkMicRequest2);
        }
        // The message holds the field name, for example "Missing required view with ID:
        // tvLinkMicRequest1".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
