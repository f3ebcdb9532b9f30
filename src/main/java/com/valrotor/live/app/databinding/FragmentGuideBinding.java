/*
 * Binds the fragment_guide layout, whose one required child is the LinearLayout under fl_content;
 * both inflate overloads delegate to bind, which returns the holder or throws a
 * NullPointerException naming flContent.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrotor.live.app.R;

public final class FragmentGuideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout flContent;

    private FragmentGuideBinding(FrameLayout rootView, LinearLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against any container, and the
     * view comes back detached.
     */
    public static FragmentGuideBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGuideBinding bind(View rootView) {
        // The view under this id must be a LinearLayout, or the cast throws ClassCastException
        // before the null check runs.
        LinearLayout flContent = (LinearLayout) rootView.findViewById(R.id.fl_content);
        if (flContent != null) {
            return new FragmentGuideBinding((FrameLayout) rootView, flContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("flContent"));
    }
}
