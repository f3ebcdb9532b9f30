/*
 * Binds SearchActivity's title, refresh layout, list, empty view and the rank and history panels,
 * then nulls them in unbind. The ids come from three R classes: the imported
 * com.valrotor.stream.R, com.valrotor.live.R for the refresh layout, and com.valrotor.live.app.R
 * for both panels.
 */
package com.valrotor.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.search.history.SearchHistoryLayout;
import com.valrotor.live.search.rank.SearchRankLayout;
import com.valrotor.live.widget.EmptyView;
import com.valrotor.stream.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Looks views up under the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // A missing id or a view of another type makes the lookup throw an IllegalStateException
        // naming the field, so the layout must contain all six views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        target.searchRankLayout = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.searchRankLayout, "field 'searchRankLayout'", SearchRankLayout.class);
        target.searchHistoryLayout = Utils.findRequiredViewAsType(source, com.valrotor.live.app.R.id.searchHistoryLayout, "field 'searchHistoryLayout'", SearchHistoryLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Repeating unbind throws, since the target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding stops referencing the activity before its fields are reset.
        this.target = null;

        target.mTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.searchRankLayout = null;
        target.searchHistoryLayout = null;
    }
}
