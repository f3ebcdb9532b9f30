/*
 * Wraps the fragment_loading layout, whose FrameLayout root is the only view it keeps; inflate
 * delegates to bind, which checks only for a null root because no child ids are required.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.app.R;

public final class FragmentLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoadingBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FragmentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoadingBinding bind(View rootView) {
        // The exception message here is just "rootView"; a non-null root that is not a FrameLayout
        // throws ClassCastException instead.
        if (rootView != null) {
            return new FragmentLoadingBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
