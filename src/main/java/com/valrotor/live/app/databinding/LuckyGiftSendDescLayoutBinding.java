/*
 * Binds the lucky_gift_send_desc_layout resource to its FrameLayout root and one ImageView.
 * inflate builds the tree, and bind checks that the single child is present before wrapping both
 * in an immutable holder.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.app.R;

public final class LuckyGiftSendDescLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView descImageView;

    private LuckyGiftSendDescLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView descImageView) {
        this.rootView = rootView;
        this.descImageView = descImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGiftSendDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckyGiftSendDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached, using parent only for layout parameters, and added only
        // when attachToParent is true. In that case parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.lucky_gift_send_desc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyGiftSendDescLayoutBinding bind(@NonNull View rootView) {
        // With a single child, no labelled block is needed: a null lookup throws at once with the
        // fixed name descImageView.
        ImageView descImageView = rootView.findViewById(R.id.descImageView);
        if (descImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("descImageView"));
        }

        // Requires a FrameLayout root; any other root type makes this cast throw
        // ClassCastException.
        return new LuckyGiftSendDescLayoutBinding((FrameLayout) rootView, descImageView);
    }
}
