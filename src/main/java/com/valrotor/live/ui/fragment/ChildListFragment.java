/*
 * Shows one room list fetched from a URL in the arguments, with pull-to-refresh. onViewCreated
 * builds the adapter over the list field, registers this fragment as refresh and load-more
 * listener and asks the presenter for data; the presenter answers through returnRoomListData or
 * showErrorTip. onRefresh flags the adapter's page state as a refresh so the next answer replaces
 * the whole list.
 */
package com.valrotor.live.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpFragment;
import com.valrotor.live.contract.RoomListContract;
import com.valrotor.live.model.ListRoomModel;
import com.valrotor.live.presenter.ListRoomPresenter;
import com.valrotor.live.ui.adapter.ListRoomAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildListFragment extends MvpFragment<ListRoomPresenter, ListRoomModel> implements RoomListContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.list_recycler_id)
    IRecyclerView mRecycleView;
    FrameLayout mfl;
    private String mUrl;
    private String mTitle;
    ListRoomAdapter mRoomAdapter;

    String testurl = "http://cdn.example/vbdata/labellist/1064/labellist_0.json";
    ArrayList<RoomInfoBean.RoomList> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.listroom_fragment_layout;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; onViewCreated and onRefresh both rely on
        // it when they request data.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // These keys match the ones written by newInstance.
            mUrl = getArguments().getString("url");
            mTitle = getArguments().getString("name");
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built once per fragment instance around the list field and reused after
        // that; each new view gets it set again.
        if (mRoomAdapter == null) {
            mRoomAdapter = new ListRoomAdapter(getActivity(), R.layout.ilvb_live_room_attention_item, list);
        }
        mRecycleView.setAdapter(mRoomAdapter);
        mRecycleView.setRefreshEnabled(true);
        mRecycleView.setLoadMoreEnabled(true);
        mRecycleView.setOnRefreshListener(this);
        mRecycleView.setOnLoadMoreListener(this);
        mRecycleView.setOnRefreshListener(this);
        mRecycleView.setOnLoadMoreListener(this);
        // The first request does not set the page state, so whether its answer is shown depends on
        // the state's starting refresh flag.
        mPresenter.requestListDataRequest(mUrl);

    }

    /**
     * Stores the URL under "url" and the title under "name" for onViewCreated to read.
     */
    public static ChildListFragment newInstance(String url, String title) {
        ChildListFragment fragment = new ChildListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("name", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void returnRoomListData(List<RoomInfoBean.RoomList> data) {
        if (data != null) {
            // Data is applied only when the page state says refresh, and then replaceAll swaps the
            // whole list; null data or a non-refresh state leaves the list unchanged.
            if (mRoomAdapter.getPageBean().isRefresh()) {
                mRecycleView.setRefreshing(false);
                mRoomAdapter.replaceAll(data);
            }

        }


       // The refresh spinner is stopped in every case, including null data.
       mRecycleView.setRefreshing(false);

    }


    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so returnRoomListData replaces the list with the
        // answer.
        mRoomAdapter.getPageBean().setRefresh(true);
        mRecycleView.setRefreshing(true);
        mPresenter.requestListDataRequest(mUrl);

    }

    @Override
    public void showErrorTip(String msg) {
        // An error only stops the spinner; the old items stay on screen.
        mRecycleView.setRefreshing(false);
    }
}
