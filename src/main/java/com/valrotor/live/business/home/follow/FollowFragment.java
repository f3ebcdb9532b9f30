/*
 * Hosts the follow page: a two-column pull-to-refresh grid whose adapter wraps mFollowData, with a
 * not-logged-in header on top. Refresh and load-more gestures go to FollowPresenter. The presenter
 * calls back through the FollowContract.View methods to replace or append rows, hand full room
 * lists to the adapter, toggle the header and stop the spinners. Empty and network-error states
 * swap in an inflated empty view whose button starts a new refresh.
 */
package com.valrotor.live.business.home.follow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.base.BaseTopStatisticFragment;
import com.valrotor.live.business.home.follow.bean.FollowPageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FollowFragment extends BaseTopStatisticFragment implements FollowContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mFollowRecy;

    private FollowContract.Presenter mPresenter;
    private FollowAdapter mFollowAdapter;
    /**
     * The same list is handed to the adapter and read by the span lookup, so it is only ever
     * changed in place.
     */
    private List<FollowPageItem> mFollowData = new ArrayList<>();

    private View mHeaderView;
    private LinearLayout mLlNoLogin;
    private ImageView mIvNoLogin;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_top_nav_tab, container, false);
    }

    /**
     * Order matters here. initView creates the header views that bindUiEvent subscribes to, and
     * initPresenter must create the presenter before its autoRefresh fires the refresh listener.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        initView();
        bindUiEvent();
        initPresenter();
    }

    /**
     * Unsubscribes the presenter and clears the field; initPresenter creates a new presenter if
     * the view is created again.
     */
    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void setPresenter(FollowContract.Presenter presenter) {
        //unused, the presenter is created in initPresenter()
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void updateNoLoginViewStatus(boolean flag) {
        if (mLlNoLogin != null) {
            mLlNoLogin.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces every row: stops both spinners, refills mFollowData in place and shows the empty
     * view when the new list has no rows, then redraws everything.
     */
    @Override
    public void setAdapter(List<FollowPageItem> datas) {
        stopRefresh();
        stopLoadingMore();
        mFollowData.clear();
        mFollowData.addAll(datas);
        if (mFollowAdapter != null) {
            if (mFollowData.isEmpty()) {
                showEmptyView();
            }
            mFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds rows after the existing ones and notifies only that range, with the offset skipping the
     * header. For example, one header, 6 rows and 4 new rows insert 4 items starting at position
     * 7.
     */
    @Override
    public void appendAdapter(List<FollowPageItem> datas) {
        stopRefresh();
        stopLoadingMore();
        int oldCount = mFollowData.size();
        mFollowData.addAll(datas);
        if (mFollowAdapter != null) {
            mFollowAdapter.notifyItemRangeInserted(oldCount + mFollowAdapter.getHeaderLayoutCount(),datas.size());
        }
    }

    /**
     * Forwards the full live list, which the adapter's click handler passes to the live page.
     */
    @Override
    public void updateLiveData(List<RoomItem> lives) {
        if (mFollowAdapter != null) {
            mFollowAdapter.updateLiveData(lives);
        }
    }

    @Override
    public void updateRecommendData(List<RoomItem> recommends) {
        if (mFollowAdapter != null) {
            mFollowAdapter.updateRecommendData(recommends);
        }
    }


    @Override
    public void stopLoadingMore() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    /**
     * Builds a fresh empty view on each call; when getEmptyView returns null, the adapter keeps
     * whatever empty view it already had.
     */
    @Override
    public void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mFollowAdapter != null) {
            if (getEmptyView() != null) {
                mFollowAdapter.setEmptyView(getEmptyView());
            }
            mFollowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like showEmptyView with the network-error tip, but it also clears the rows so the
     * empty view shows in their place.
     */
    @Override
    public void showNetworkError() {
        stopRefresh();
        stopLoadingMore();
        if (mFollowAdapter != null) {
            if (getNetErrorView() != null) {
                mFollowAdapter.setEmptyView(getNetErrorView());
            }
            mFollowData.clear();
            mFollowAdapter.notifyDataSetChanged();
        }
    }

    protected void initView() {
        mFollowAdapter = new FollowAdapter(mFollowData);
        //自定义横纵方向占据的格子数
        mFollowAdapter.setSpanSizeLookup((gridLayoutManager, pos) -> {
           return mFollowData.get(pos).getSpanSize();
        });
        //添加头部没有登录的提示
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_no_login, null);
        mLlNoLogin = mHeaderView.findViewById(R.id.ll_no_login);
        mIvNoLogin = mHeaderView.findViewById(R.id.iv_no_login);
        mFollowAdapter.addHeaderView(mHeaderView);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        // Passes 5 dp, converted to pixels, as the spacing FollowItemDecoration applies around
        // cards.
        FollowItemDecoration decor = new FollowItemDecoration(getContext(),(int)ScreenUtils.dip2px(getContext(), 5));

        mFollowRecy.setLayoutManager(layoutManager);
        mFollowRecy.addItemDecoration(decor);
        mFollowRecy.setAdapter(mFollowAdapter);

        //上下拉事件
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Both gestures are forwarded to the presenter, whose answers through setAdapter or
            // appendAdapter stop the spinners.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.onRefresh();
            }
        });
    }

    /**
     * autoRefresh starts the first load through the refresh listener set in initView.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new FollowPresenter(this);
        }
        mRefreshLayout.autoRefresh();
    }

    /**
     * Clicks on the login image pass through throttleFirst, so only the first click in each
     * BTN_THROTTLE_DELAY_TIME window (in milliseconds) reaches the presenter. The subscription is
     * registered through addDisposable.
     */
    private void bindUiEvent() {
        /**
         * 登录事件
         */
        addDisposable(RxView.clicks(mIvNoLogin).throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS).subscribe(
                view -> {
                    mPresenter.onNoLoginBtnClicked();
                }
        ));
    }

    /**
     * Returns null when there is no context or ActivityUtils reports the activity gone. Otherwise
     * it inflates recommend_empty with the network-error tip and a reconnect button that calls
     * autoRefresh.
     */
    @Nullable
    private View getNetErrorView() {
        if (getContext() == null || !ActivityUtils.checkActivityExist(getActivity())) {
            return null;
        }

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_empty, null);
        ImageView iv_reconnect = emptyView.findViewById(R.id.iv_reconnect);
        TextView tv_tips = emptyView.findViewById(R.id.tv_tips);
        tv_tips.setText(getResources().getString(R.string.biz_live_network_error_tips));
        iv_reconnect.setOnClickListener(view -> mRefreshLayout.autoRefresh());

        return emptyView;
    }

    /**
     * Uses the same layout and reconnect behaviour as getNetErrorView, with the reconnect tip text
     * instead.
     */
    @Nullable
    private View getEmptyView() {
        if (getContext() == null || !ActivityUtils.checkActivityExist(getActivity())) {
            return null;
        }

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_empty, null);
        ImageView iv_reconnect = emptyView.findViewById(R.id.iv_reconnect);
        TextView tv_tips = emptyView.findViewById(R.id.tv_tips);
        tv_tips.setText(getResources().getString(R.string.biz_live_reconnect_tips));
        iv_reconnect.setOnClickListener(view -> mRefreshLayout.autoRefresh());

        return emptyView;
    }
}
