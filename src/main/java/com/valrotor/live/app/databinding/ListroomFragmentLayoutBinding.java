/*
 * Binds the listroom_fragment_layout resource to typed fields. The inflate methods build the view
 * tree from that layout and hand its root to bind. bind looks up one FrameLayout and one
 * RecyclerView by ID and wraps them, with the root, in an immutable holder. If a child is missing,
 * bind throws rather than return a partly filled holder.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.app.R;

public final class ListroomFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Child FrameLayout found under R.id.fl_content_id. It is never null here, because bind throws
     * before construction if the lookup fails.
     */
    @NonNull
    public final FrameLayout flContentId;

    @NonNull
    public final RecyclerView listRecyclerId;

    private ListroomFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContentId,
                                          @NonNull RecyclerView listRecyclerId) {
        this.rootView = rootView;
        this.flContentId = flContentId;
        this.listRecyclerId = listRecyclerId;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListroomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListroomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout parameters, while false keeps
        // the root detached. Attaching is done separately so the one-argument overload can pass a
        // null parent. With attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.listroom_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListroomFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each step records the field name reported if its view turns out to be missing.
        String missingId;
        missingId: {
            missingId = "flContentId";
            FrameLayout flContentId = rootView.findViewById(R.id.fl_content_id);
            if (flContentId == null) {
                // break leaves the labelled block and skips the constructor, so only the first
                // missing view is named. For example, with no list_recycler_id the message ends in
                // listRecyclerId.
                break missingId;
            }

            missingId = "listRecyclerId";
            RecyclerView listRecyclerId = rootView.findViewById(R.id.list_recycler_id);
            if (listRecyclerId == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ListroomFragmentLayoutBinding((FrameLayout) rootView, flContentId, listRecyclerId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
