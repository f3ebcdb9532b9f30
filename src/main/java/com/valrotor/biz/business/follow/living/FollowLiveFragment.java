/*
 * Hosts the followed-live grid and serves as the view for FollowLivePresenter. A single list,
 * mLiveData, is owned here and handed to the adapter, so setAdapter and appendAdapter change it in
 * place and then notify the adapter. Pull-to-refresh and load-more are forwarded to the presenter.
 * Every item bind restarts a short handler delay that ends in an exposure-report request carrying
 * the grid's layout manager. The presenter is created and subscribed after the views exist, and it
 * is unsubscribed and dropped when the view is destroyed.
 */
package com.valrotor.biz.business.follow.living;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.constants.Constants;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class FollowLiveFragment extends BaseFragment implements FollowLiveContract.View {

    private AdvancedRecyclerView mLiveRec;
    private FollowLiveAdapter mLiveAdapter;
    private FollowLiveContract.Presenter mPresenter;
    private List<RoomItem> mLiveData;
    private TextView tvRetry;
    private Handler handler;
    /**
     * Debounce window in milliseconds between the last item bind and the exposure-report request.
     */
    private final long DELAY_TRY_REPORT_ROOM_SHOW = 50;
    private final int MSG_TRY_REPORT_ROOM_SHOW = 1;

    public FollowLiveFragment() {
        // Created once and passed by reference to the adapter in initView; it is cleared and
        // refilled rather than replaced, so the adapter keeps seeing the same list.
        mLiveData = new ArrayList<>();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.biz_live_follow_living_fragment, container, false);
        mLiveRec = (AdvancedRecyclerView) rootView.findViewById(R.id.recyclerview);
        // Inside the host app a shared refresh header is used; otherwise only dark mode changes
        // the loading background.
        if (LiveConfig.get().isInApp()) {
            mLiveRec.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));
        } else {
            if (LiveConfig.get().isDarkMode()) {
                mLiveRec.setLoadingBg(Color.parseColor("#161823"));
            }
        }

        return rootView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // initView runs first so the adapter and handler exist before the presenter is subscribed,
        // because setAdapter and bindData depend on them.
        initView();
        initPresenter();
    }

    @Override
    protected void onViewDestroyed() {
        // Set to null after unsubscribing, so refresh, load-more and handler callbacks that arrive
        // later find no presenter and do nothing.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void noFollowAnchor() {

    }

    @Override
    public void updateFollowAnchorCount(int currentCount) {

    }

    @Override
    public void setAdapter(List<RoomItem> datas) {
        stopRefresh();
        stopLoadingMore();
        // An empty result shows the empty view and leaves the current list as it was.
        if (EmptyCheckUtils.isListEmpty(datas)) {
            showEmptyView();
            return;
        }
        mLiveData.clear();
        mLiveData.addAll(datas);
        // If the adapter is not built yet, the data is still stored in mLiveData and appears once
        // the adapter is attached.
        if (mLiveAdapter != null) {
            mLiveRec.showData(true);
            mLiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendAdapter(List<RoomItem> datas) {
        stopRefresh();
        stopLoadingMore();
        // An empty page marks the end of loading instead of clearing the list.
        if (EmptyCheckUtils.isListEmpty(datas)) {
            if (mLiveAdapter != null) {
                mLiveAdapter.loadEnd();
            }
        } else {
            // The old size is where insertion starts; for example 10 rooms plus 6 new ones gives
            // notifyItemRangeInserted(10, 6).
            int index = mLiveData.size();
            mLiveData.addAll(datas);
            if (mLiveAdapter != null) {
                mLiveRec.showData(true);
                mLiveAdapter.notifyItemRangeInserted(index, datas.size());
            }
        }
    }

    @Override
    public void showNetworkError() {
        showEmptyView();
    }

    private void stopLoadingMore() {
        if (mLiveRec != null) {
            mLiveRec.finishLoadMore();
            mLiveRec.loadEnd();
        }
    }

    private void stopRefresh() {
        if (mLiveRec != null) {
            mLiveRec.finishRefresh();
        }
    }

    private void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mLiveRec != null) {
            mLiveRec.showEmpty();
            if (mLiveRec.getViewEmpty() != null) {
                // Looked up again each time the empty view is shown; the retry text is hidden
                // while its listener would call autoRefresh.
                tvRetry = (TextView) mLiveRec.getViewEmpty().findViewById(R.id.tvRetry);
                tvRetry.setVisibility(View.GONE);
                tvRetry.setOnClickListener(v -> {
                    if (mLiveRec != null) {
                        mLiveRec.autoRefresh();
                    }
                });
            }
        }
    }

    protected void initView() {
        mLiveAdapter = new FollowLiveAdapter(getContext(), mLiveData) {
            @Override
            public void bindData(RecyclerView.ViewHolder rawHolder, int position) {
                super.bindData(rawHolder, position);
                // Each bind cancels the pending report and schedules a new one, so a burst of
                // binds during a scroll ends in one report 50ms after the last bind.
                handler.removeMessages(MSG_TRY_REPORT_ROOM_SHOW);
                //从滚动到绑定Item避免频繁回调
                handler.sendEmptyMessageDelayed(MSG_TRY_REPORT_ROOM_SHOW, DELAY_TRY_REPORT_ROOM_SHOW);
            }
        };
        mLiveAdapter.setPrePageMinItemCount(2);
        // Two spans match the adapter's card width, which is computed for two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        int size = ScreenUtils.dip2px(8.0F);
        // The 8dp right and bottom spacing matches the 8dp gap the adapter subtracts when sizing
        // cards.
        FollowLiveItemDecoration dividerItemDecoration = new FollowLiveItemDecoration(getContext(), size, size);
        mLiveRec.setLayoutManager(gridLayoutManager);
        mLiveRec.getRecyclerView().addItemDecoration(dividerItemDecoration);
        mLiveRec.getRecyclerView().setVerticalScrollBarEnabled(false);
        mLiveRec.setAdapter(mLiveAdapter);
        mLiveRec.setOnRefreshListener(() -> {
            if (mPresenter != null) {
                mPresenter.onRefresh();
            }
        });

        mLiveRec.setOnLoadMoreListener(() -> {
            // Load-more triggers repeated within the throttle time for this view id are ignored.
            if (ButtonUtils.isFastClick(mLiveRec.getId(), Constants.BTN_THROTTLE_DELAY_TIME.shortValue())) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onLoadMore();
            }
            if (mLiveAdapter != null) {
                mLiveAdapter.showEnd();
            }
        });
        // A Handler built with only a callback uses the looper of the thread that runs initView,
        // and returning true marks every message as handled.
        handler = new Handler(message -> {
            if (message.what == MSG_TRY_REPORT_ROOM_SHOW) {
                if (mPresenter != null) {
                    mPresenter.tryToReportRoomIndexShow(gridLayoutManager, mLiveAdapter);
                }
            }
            return true;
        });
    }

    private void initPresenter() {
        if (mPresenter == null) {
            // Reused if it already exists, otherwise built with this fragment as its view;
            // subscribe runs in both cases.
            mPresenter = new FollowLivePresenter(this);
        }
        mPresenter.subscribe();
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setPresenter(FollowLiveContract.Presenter presenter) {

    }
}
