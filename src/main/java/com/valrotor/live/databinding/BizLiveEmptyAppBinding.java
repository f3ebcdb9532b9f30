/*
 * Inflates an empty-state layout with a ConstraintLayout root and resolves a TextView and a
 * PressTextView. bind checks tvEmpty and then tvRetry, and either returns the holder or throws
 * NullPointerException naming the first one absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressTextView;
import com.valrotor.live.R;

public final class BizLiveEmptyAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null in every instance, since bind throws before constructing if R.id.tvEmpty is not
     * found.
     */
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final PressTextView tvRetry;

    private BizLiveEmptyAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmpty,
            @NonNull PressTextView tvRetry) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveEmptyAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent. The caller adds getRoot() to a container and supplies
        // its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveEmptyAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent contributes only layout params here.
        View root = inflater.inflate(R.layout.biz_live_empty_app, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveEmptyAppBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view checked last.
        int id;
        String missingId;
        missingId: {
            id = R.id.tvEmpty;
            missingId = "tvEmpty";
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            missingId = "tvRetry";
            PressTextView tvRetry = rootView.findViewById(id);
            if (tvRetry == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new BizLiveEmptyAppBinding((ConstraintLayout) rootView, tvEmpty, tvRetry);
        }
        // Example: tvEmpty is found but tvRetry is not. The second check breaks with missingId
        // "tvRetry", and the message is "Missing required view with ID: tvRetry".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
