/*
 * Inflates a layout whose root is a FrameLayout and keeps only that root, with no child lookups.
 * bind rejects a null view and casts. The only ways it can fail are a null argument or a root of
 * another type.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveDoCallOnGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BizLiveDoCallOnGiftBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveDoCallOnGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDoCallOnGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; adding to parent is left to
        // the next branch.
        View root = inflater.inflate(R.layout.biz_live_do_call_on_gift, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDoCallOnGiftBinding bind(@NonNull View rootView) {
        // A null cast would succeed silently. This check makes a null argument fail with message
        // "rootView" instead of producing a holder with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BizLiveDoCallOnGiftBinding((FrameLayout) rootView);
    }
}
