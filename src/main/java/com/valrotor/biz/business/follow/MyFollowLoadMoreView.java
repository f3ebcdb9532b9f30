/*
 * Supplies the load-more footer layout and the ids of its loading, failed and finished sections,
 * which the adapter shows in turn as paging changes state.
 */
package com.valrotor.biz.business.follow;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valrotor.live.R;

public class MyFollowLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.biz_live_follow_layout_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loadmore_loading_layout;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.loadmore_load_failed;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.loadmore_load_finish_layout;
    }

}
