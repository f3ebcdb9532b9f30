/*
 * Binds biz_live_search_rank_layout, whose FrameLayout root contains a FrameLayout and a
 * ViewFlipper. inflate produces the tree and passes its root to bind. bind resolves rank_layout
 * and then rank_viewFlipper and builds the binding, or throws with the first absent name.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.valrotor.live.app.R;

@Keep
public final class BizLiveSearchRankLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A separate field from the root. findViewById also checks the root itself, so both could
     * refer to the same view if the root carries id rank_layout.
     */
    @NonNull
    public final FrameLayout rankLayout;

    /**
     * Stored as found; this class starts no flipping and adds no children.
     */
    @NonNull
    public final ViewFlipper rankViewFlipper;

    private BizLiveSearchRankLayoutBinding(@NonNull FrameLayout rootView,
                                           @NonNull FrameLayout rankLayout, @NonNull ViewFlipper rankViewFlipper) {
        this.rootView = rootView;
        this.rankLayout = rankLayout;
        this.rankViewFlipper = rankViewFlipper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveSearchRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveSearchRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Since attachToRoot is false, the inflater returns the layout root even when parent is
        // non-null.
        View root = inflater.inflate(R.layout.biz_live_search_rank_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveSearchRankLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        missingId:
        {
            missingId = "rankLayout";
            FrameLayout rankLayout = (FrameLayout) rootView.findViewById(R.id.rank_layout);
            if (rankLayout == null) {
                break missingId;
            }

            missingId = "rankViewFlipper";
            ViewFlipper rankViewFlipper = (ViewFlipper) rootView.findViewById(R.id.rank_viewFlipper);
            if (rankViewFlipper == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new BizLiveSearchRankLayoutBinding((FrameLayout) rootView, rankLayout,
                    rankViewFlipper);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
