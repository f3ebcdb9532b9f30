/*
 * Hosts the follow-closed room list in an AdvancedRecyclerView and connects it to a
 * FollowClosedPresenter. Pull-to-refresh and load-more gestures call the presenter; the presenter
 * answers through setAdapter, appendAdapter, showNetworkError and stopLoadMore, which change
 * mClosedData and notify the adapter. Every answer first ends the refresh and load-more
 * indicators, and an empty first page or a failure shows an empty view with a retry button. The
 * presenter exists from inflation until onViewDestroyed, after which the listeners find it null
 * and do nothing.
 */
package com.valrotor.biz.business.follow.closed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class FollowClosedFragment extends BaseFragment implements FollowClosedContract.View {

    private AdvancedRecyclerView mClosedRec;
    private FollowClosedAdapter mClosedAdapter;
    private TextView tvRetry;
    private FollowClosedContract.Presenter mPresenter;

    /**
     * Given to the adapter in initView; the callbacks below change this list and then notify the
     * adapter.
     */
    private List<RoomItem> mClosedData = new ArrayList<>();

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_follow_closed_fragment,container,false);
        mClosedRec = view.findViewById(R.id.recyclerview);
        // Inside the host app a shared refresh header is used; otherwise dark mode only gets a
        // dark loading background.
        if(LiveConfig.get().isInApp()) {
            mClosedRec.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));
        }else if(LiveConfig.get().isDarkMode()){
            mClosedRec.setLoadingBg(Color.parseColor("#161823"));
        }
        // initView needs mClosedRec assigned above, and it runs before initPresenter so the
        // adapter exists when the presenter's first request answers.
        initView();
        initPresenter();
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {
        // Unsubscribing removes the presenter from the event bus; nulling it makes the refresh and
        // load-more listeners skip further calls.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setPresenter(FollowClosedContract.Presenter presenter) {

    }

    /**
     * Handles a first page or a refresh: the list contents are replaced, not appended.
     */
    @Override
    public void setAdapter(List<RoomItem> items) {
        stopRefresh();
        stopLoadingMore();
        // An empty or null page shows the empty view and leaves mClosedData as it was.
        if (EmptyCheckUtils.isListEmpty(items)) {
            showEmptyView();
        } else {
            mClosedData.clear();
            mClosedData.addAll(items);

            if (mClosedAdapter != null) {
                mClosedRec.showData(true);
                mClosedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void appendAdapter(List<RoomItem> items) {
        stopRefresh();
        stopLoadingMore();
        // An empty page means nothing further, so the adapter is told loading has ended.
        if (EmptyCheckUtils.isListEmpty(items)) {
            if (mClosedAdapter != null) {
                mClosedAdapter.loadEnd();
            }
        } else {
            // Taken before addAll, so it is the index of the first new row; with 10 rows shown and
            // 10 arriving, rows 10 to 19 are announced as inserted.
            int lastPos = mClosedData.size();
            mClosedData.addAll(items);
            if (mClosedAdapter != null) {
                mClosedRec.showData(true);
                mClosedAdapter.notifyItemRangeInserted(lastPos, items.size());
            }
        }
    }

    @Override
    public void showNetworkError() {
        showEmptyView();
    }

    @Override
    public void stopLoadMore() {
        if (mClosedAdapter != null) {
            mClosedAdapter.loadEnd();
        }
    }

    /**
     * Closes the load-more indicator and also marks the list as loaded to the end.
     */
    private void stopLoadingMore() {
        if (mClosedRec != null) {
            mClosedRec.finishLoadMore();
            mClosedRec.loadEnd();
        }
    }

    private void stopRefresh() {
        if (mClosedRec != null) {
            mClosedRec.finishRefresh();
        }
    }

    private void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mClosedRec != null) {
            mClosedRec.showEmpty();
            if (mClosedRec.getViewEmpty() != null) {
                // The retry view is looked up on each call and gets a fresh listener.
                tvRetry = mClosedRec.getViewEmpty().findViewById(R.id.tvRetry);
                tvRetry.setOnClickListener(v -> {
                    if (mClosedRec != null) {
                        // Retry starts an automatic refresh of the list.
                        mClosedRec.autoRefresh();
                    }
                });
            }
        }
    }

    protected void initView() {
        mClosedAdapter = new FollowClosedAdapter(getContext(), mClosedData);
        // Passes 1 as the adapter's per-page minimum item count.
        mClosedAdapter.setPrePageMinItemCount(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mClosedRec.setLayoutManager(linearLayoutManager);
        mClosedRec.getRecyclerView().setVerticalScrollBarEnabled(false);

        mClosedRec.setAdapter(mClosedAdapter);

        mClosedRec.setOnRefreshListener(() -> {
            if (mPresenter != null) {
                mPresenter.onRefresh();
            }
        });

        mClosedRec.setOnLoadMoreListener(() -> {
            // Load-more calls that come too quickly after the last one, keyed by the recycler's id
            // and the short throttle delay, are dropped.
            if(ButtonUtils.isFastClick(mClosedRec.getId(),Constants.BTN_THROTTLE_DELAY_TIME.shortValue())){
                return;
            }
            if (mPresenter != null) {
                mPresenter.onLoadMore();
            }
            if (mClosedAdapter != null) {
                // Runs after the presenter call, even when the presenter is gone.
                mClosedAdapter.showEnd();
            }
        });
    }

    private void initPresenter() {
        if (mPresenter == null) {
            // Reuses an existing presenter; subscribe then registers it for events and starts the
            // first request.
            mPresenter = new FollowClosedPresenter(this);
        }
        mPresenter.subscribe();
    }
}
