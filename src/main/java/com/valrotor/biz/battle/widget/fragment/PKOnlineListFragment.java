/*
 * Shows the online list of users who can be invited to PK, loaded page by page. onViewCreated
 * creates the presenter and sets up the adapter. It then asks for the first page if the presenter
 * has already registered through setPresenter. Pages return through updateList, which replaces or
 * appends rows; the presenter can end or fail paging through finishLoadMore. A tap on an item
 * child view invites that row, and reaching the list end asks the presenter for the next page.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.bean.PKOnlineList;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.battle.interfaces.PKOnlineListContract;
import com.valrotor.biz.battle.presenter.PKOnlineListPresenter;
import com.valrotor.biz.battle.widget.adapter.PKOnlineListAdapter;
import com.valrotor.live.app.R;

import java.util.List;

public class PKOnlineListFragment extends BaseFragment implements PKOnlineListContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private PKOnlineListAdapter pkOnlineListAdapter;
    private PKOnlineListContract.Presenter presenter;

    private TextView tvBottomDes;

    public static PKOnlineListFragment newInstance() {
        Bundle args = new Bundle();

        PKOnlineListFragment fragment = new PKOnlineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_online_list, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.pk_rl_online_list);
        tvBottomDes = rootView.findViewById(R.id.pk_tv_online_invite_num);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        new PKOnlineListPresenter(this, getArguments());

        // The adapter must exist before getOnlineList runs, because updateList returns early while
        // it is null.
        initRecycleView();
        if (presenter != null) {
            presenter.getOnlineList();
        }
    }

    private void initRecycleView() {
        pkOnlineListAdapter = new PKOnlineListAdapter(R.layout.item_pk_online_list);
        recyclerView.setAdapter(pkOnlineListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkOnlineListAdapter.setOnItemChildClickListener(this);
        pkOnlineListAdapter.setOnLoadMoreListener(this, recyclerView);
        // Turns load-more off while the first page does not fill the screen, so a short list does
        // not trigger a page request at once.
        pkOnlineListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public boolean finishView() {
        return false;
    }


    /**
     * 关联presenter
     */
    @Override
    public void setPresenter(PKOnlineListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateList(List<PKOnlineList.ListBean> data, boolean isRefresh) {
        // A null page, or an empty page that is no refresh, changes nothing and leaves the
        // load-more state for the presenter to settle through finishLoadMore. An empty refresh
        // clears the list.
        if (pkOnlineListAdapter == null || data == null || (data.isEmpty() && !isRefresh)) {
            return;
        }
        if (isRefresh) {
            pkOnlineListAdapter.setNewData(data);
        } else {
            pkOnlineListAdapter.addData(data);
        }
        // Marks the load as finished but not the last page. Only a finishLoadMore call with
        // isLoadAll true stops further load-more requests.
        finishLoadMore(false, true);
    }

    @Override
    public void finishLoadMore(boolean isLoadAll, boolean success) {
        if (pkOnlineListAdapter != null) {
            if (success) {
                if (isLoadAll) {
                    pkOnlineListAdapter.loadMoreEnd();
                } else {
                    pkOnlineListAdapter.loadMoreComplete();
                }
            } else {
                pkOnlineListAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (presenter != null) {
            // position indexes the adapter data. The type check skips any item that is not an
            // online list row.
            Object item = adapter.getData().get(position);
            if (item instanceof PKOnlineList.ListBean) {
                presenter.onInvite((PKOnlineList.ListBean) item);
            }
        }
    }

    @Override
    public void setBottomDes(String des) {
        ViewUtils.setText(tvBottomDes,des);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Paging is left to the presenter, and it answers through updateList or finishLoadMore.
        if (presenter != null) {
            presenter.loadMore();
        }
    }
}
