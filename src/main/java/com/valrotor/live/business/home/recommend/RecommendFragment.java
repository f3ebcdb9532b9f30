/*
 * Hosts the recommend list: a SmartRefreshLayout wrapping a two-column grid RecyclerView fed by
 * RecommendAdapter. On view creation it builds the adapter and grid first, then creates
 * RecommendPresenter and starts an automatic refresh; that refresh calls back into the presenter,
 * so this order matters. Refresh and load-more gestures go to the presenter, which answers through
 * setAdapter, appendAdapter, updateLiveData, or the empty and error methods. The adapter and the
 * span lookup read the same mRecommendData list, so each change to it is followed by a notify
 * call. On view destruction the presenter is unsubscribed and dropped, and later gestures then do
 * nothing.
 */
package com.valrotor.live.business.home.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.base.BaseTopStatisticFragment;
import com.valrotor.live.business.home.recommend.bean.RecommendPageItem;
import com.valrotor.live.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseTopStatisticFragment implements RecommendContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecommendRecy;

    // 直播列表数据
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    private RecommendContract.Presenter mPresenter;
    private RecommendAdapter mAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_top_nav_tab, parent, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        initView();
        initPresenter();
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }


    /**
     * 获取直播数据后，
     * 往列表中填充数据
     */
    @Override
    public void setAdapter(List<RecommendPageItem> items) {
        LogUtil.D("setAdapter");
        // Both indicators are stopped first, whichever gesture triggered this load.
        stopRefresh();
        stopLoadingMore();

        // The contents are replaced in place, not the list reference, because the adapter and span
        // lookup hold this same list.
        mRecommendData.clear();
        mRecommendData.addAll(items);

        if (mAdapter != null) {
            // An empty result installs the empty layout; notifyDataSetChanged runs in either case.
            if (mRecommendData.isEmpty()) {
                showEmptyView();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载更多时，往列表中填充更多数据
     * @param items 最新拉取到的数据
     */
    @Override
    public void appendAdapter(List<RecommendPageItem> items) {
        stopRefresh();
        stopLoadingMore();

        // start is the old size, so appending 4 items to 10 notifies the range that starts at 10
        // with 4 items.
        int start = mRecommendData.size();
        mRecommendData.addAll(items);

        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(start, items.size());
        }
    }

    @Override
    public void updateLiveData(List<RoomItem> liveData) {
        if (mAdapter != null) {
            mAdapter.updateLiveData(liveData);
        }
    }

    @Override
    public void stopLoadingMore() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mAdapter != null) {
            // When the fragment is detached, getEmptyView returns null and the adapter keeps
            // whatever empty view it had.
            if (getEmptyView() != null) {
                mAdapter.setEmptyView(getEmptyView());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError() {
        stopRefresh();
        stopLoadingMore();
        if (mAdapter != null) {
            if (getNetErrorView() != null) {
                mAdapter.setEmptyView(getNetErrorView());
            }
            // Clearing the data lets the adapter show the error layout in place of stale items.
            mRecommendData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The passed presenter is ignored; mPresenter is only assigned in initPresenter.
     */
    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {

    }

    /**
     * 初始化列表
     */
    protected void initView() {
        LogUtil.D("initView");
        mAdapter = new RecommendAdapter(mRecommendData);
        //设置根据返回的不同类型(RecommendPageItem.Type), 返回SpanSize【某个item单独占据一行】
        mAdapter.setSpanSizeLookup((gridLayoutManager, i)->{
            // Each item reports its span out of the grid's 2 columns. A span of 2 puts the item
            // alone on its row.
            return mRecommendData.get(i).getSpanSize();
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The 5dp spacing is converted to pixels once and handed to the decoration for all item
        // offsets.
        int itemMargin = ScreenUtils.dip2px(getContext(), 5);
        RecommendItemDecoration decoration = new RecommendItemDecoration(getContext(), itemMargin);
        mRecommendRecy.setLayoutManager(layoutManager);
        mRecommendRecy.addItemDecoration(decoration);
        mRecommendRecy.setAdapter(mAdapter);

        //下拉刷新与上拉加载更多监听器
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.onLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.onRefresh();
                }
            }
        });
    }

    /**
     * The presenter is created only once. autoRefresh then triggers the onRefresh listener
     * registered in initView, which forwards to this presenter.
     */
    private void initPresenter() {
        LogUtil.D("initPresenter");
        if (mPresenter == null) {
            mPresenter = new RecommendPresenter(this);
        }
        //全局刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * Returns null when there is no context or the activity is gone. Its retry button reruns the
     * automatic refresh.
     */
    private View getNetErrorView() {
        if (getContext() == null || !ActivityUtils.checkActivityExist(getActivity())) {
            return null;
        }
        EmptyView view = new EmptyView(getContext());
        view.showNetWorkTip();
        view.setReFreshBtnOnClick(view1 -> RecommendFragment.this.mRefreshLayout.autoRefresh());
        return view;
    }

    /**
     * Inflates the empty layout with the reconnect tip. Tapping its image reruns the automatic
     * refresh, and it returns null under the same detached conditions.
     */
    private View getEmptyView() {
        if (getContext() == null || !ActivityUtils.checkActivityExist(getActivity())) {
            return null;
        }
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.recommend_empty, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_reconnect);
        TextView tip = (TextView) view.findViewById(R.id.tv_tips);
        tip.setText(getResources().getString(R.string.biz_live_reconnect_tips));
        iv.setOnClickListener(view2 -> RecommendFragment.this.mRefreshLayout.autoRefresh());
        return view;
    }

}
