/*
 * Binding for biz_live_receive_gift_record_empty_layout that exposes no child views, only the
 * LinearLayout root. inflate builds the tree, and bind wraps the root after a null check.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.app.R;

@Keep
public final class BizLiveReceiveGiftRecordEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private BizLiveReceiveGiftRecordEmptyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordEmptyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated LinearLayout, not parent, is passed to bind.
        View root = inflater.inflate(R.layout.biz_live_receive_gift_record_empty_layout, parent,
                false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordEmptyLayoutBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the only failure bind checks for. Casting
        // null would succeed, so without this check the binding's getRoot would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new BizLiveReceiveGiftRecordEmptyLayoutBinding((LinearLayout) rootView);
    }
}
