/*
 * Wraps the biz_live_splash_layout root, a RelativeLayout, with no child references. inflate
 * creates the tree and passes its root to bind, which only checks for null and casts.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;

@Keep
public final class BizLiveSplashLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private BizLiveSplashLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the RelativeLayout itself as the returned view, which bind then
        // casts.
        View root = inflater.inflate(R.layout.biz_live_splash_layout, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveSplashLayoutBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check bind would produce a binding whose
        // getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new BizLiveSplashLayoutBinding((RelativeLayout) rootView);
    }
}
