/*
 * Binds the lucky_gift_send_layout resource to its QkFrameLayout root, a TextView and an
 * ImageView. inflate creates the tree and passes its root to bind. bind looks up both children by
 * ID and throws NullPointerException with the first missing field's name. Otherwise it wraps them
 * in an immutable holder.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkFrameLayout;
import com.valrotor.live.app.R;

public final class LuckyGiftSendLayoutBinding implements ViewBinding {
    /**
     * Kept private; getRoot hands it out as a QkFrameLayout, so callers get that type without
     * casting.
     */
    @NonNull
    private final QkFrameLayout rootView;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final ImageView qaImageView;

    private LuckyGiftSendLayoutBinding(@NonNull QkFrameLayout rootView, @NonNull TextView contentTextView,
                                       @NonNull ImageView qaImageView) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.qaImageView = qaImageView;
    }

    @Override
    @NonNull
    public QkFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGiftSendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckyGiftSendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating detached, with parent used only for layout parameters, lets the one-argument
        // overload pass null. A true attachToParent then requires a real parent.
        View root = inflater.inflate(R.layout.lucky_gift_send_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyGiftSendLayoutBinding bind(@NonNull View rootView) {
        // Each step records the field name reported if its view turns out to be missing.
        String missingId;
        // contentTextView is checked before qaImageView, so if both are missing the message names
        // contentTextView.
        missingId: {
            missingId = "contentTextView";
            TextView contentTextView = rootView.findViewById(R.id.contentTextView);
            if (contentTextView == null) {
                break missingId;
            }

            missingId = "qaImageView";
            ImageView qaImageView = rootView.findViewById(R.id.qaImageView);
            if (qaImageView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a QkFrameLayout; any other root throws
            // ClassCastException.
            return new LuckyGiftSendLayoutBinding((QkFrameLayout) rootView, contentTextView, qaImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
