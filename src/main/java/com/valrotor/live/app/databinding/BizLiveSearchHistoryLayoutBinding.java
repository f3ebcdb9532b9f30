/*
 * Connects the biz_live_search_history_layout views to code: a LinearLayout root holding a
 * clear-history PressImageView and a RecyclerView. Callers inflate through either overload, both
 * of which end in bind. bind finds ivClearHistory and rec_search_history and returns a binding
 * only when both are present.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveSearchHistoryLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PressImageView ivClearHistory;

    /**
     * Looked up by id rec_search_history, but reported as recSearchHistory when missing.
     */
    @NonNull
    public final RecyclerView recSearchHistory;

    /**
     * Private; the only path to an instance is bind, after both lookups have succeeded.
     */
    private BizLiveSearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull PressImageView ivClearHistory, @NonNull RecyclerView recSearchHistory) {
        this.rootView = rootView;
        this.ivClearHistory = ivClearHistory;
        this.recSearchHistory = recSearchHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params but never lets the inflater attach, so the root is
        // always what bind receives.
        View root = inflater.inflate(R.layout.biz_live_search_history_layout, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveSearchHistoryLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // If ivClearHistory is absent, the method throws before searching for the RecyclerView.
        missingId:
        {
            missingId = "ivClearHistory";
            PressImageView ivClearHistory = (PressImageView) rootView.findViewById(R.id.ivClearHistory);
            if (ivClearHistory == null) {
                break missingId;
            }

            missingId = "recSearchHistory";
            RecyclerView recSearchHistory = (RecyclerView) rootView.findViewById(R.id.rec_search_history);
            if (recSearchHistory == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new BizLiveSearchHistoryLayoutBinding((LinearLayout) rootView, ivClearHistory,
                    recSearchHistory);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
