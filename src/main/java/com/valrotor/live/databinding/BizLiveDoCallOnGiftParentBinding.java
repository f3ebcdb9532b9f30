/*
 * Inflates a layout whose root is a DoCallOnGiftView and wraps that root without looking up any
 * children. Either inflate overload passes the inflated view to bind. bind rejects null and casts
 * to DoCallOnGiftView.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.chat.docall.DoCallOnGiftView;
import com.valrotor.live.R;

public final class BizLiveDoCallOnGiftParentBinding implements ViewBinding {
    @NonNull
    private final DoCallOnGiftView rootView;

    private BizLiveDoCallOnGiftParentBinding(@NonNull DoCallOnGiftView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DoCallOnGiftView getRoot() {
        // Typed as DoCallOnGiftView, so callers can use that view's own methods without casting.
        return rootView;
    }

    @NonNull
    public static BizLiveDoCallOnGiftParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveDoCallOnGiftParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.biz_live_do_call_on_gift_parent, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveDoCallOnGiftParentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root element is not a DoCallOnGiftView.
        return new BizLiveDoCallOnGiftParentBinding((DoCallOnGiftView) rootView);
    }
}
