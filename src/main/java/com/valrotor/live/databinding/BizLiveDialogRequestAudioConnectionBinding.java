/*
 * Inflates a dialog layout whose root is a LinearLayout and exposes its single PressTextView,
 * found under R.id.tv_audio_connect, as a public field. Both inflate overloads end in bind. bind
 * looks the child up, then either builds the holder or throws.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveDialogRequestAudioConnectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PressTextView tvAudioConnect;

    private BizLiveDialogRequestAudioConnectionBinding(@NonNull LinearLayout rootView,
            @NonNull PressTextView tvAudioConnect) {
        this.rootView = rootView;
        this.tvAudioConnect = tvAudioConnect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDialogRequestAudioConnectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDialogRequestAudioConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build the root's layout
        // params. Adding the root to parent happens only in the branch below.
        View root = inflater.inflate(R.layout.biz_live_dialog_request_audio_connection, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws
            // NullPointerException, so callers that attach must pass a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDialogRequestAudioConnectionBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view checked last.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_audio_connect;
            missingId = "tvAudioConnect";
            PressTextView tvAudioConnect = rootView.findViewById(id);
            if (tvAudioConnect == null) {
                // Breaking the labeled block skips the return and lands on the throw below.
                // missingId is still "tvAudioConnect", so the message reads "Missing required view
                // with ID: tvAudioConnect".
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here instead.
            return new BizLiveDialogRequestAudioConnectionBinding((LinearLayout) rootView,
                    tvAudioConnect);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
