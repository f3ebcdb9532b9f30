/*
 * Shows the PK record list at a fixed height of 391dp, with a summary header for the total count
 * and win rate. onViewCreated creates the presenter and builds the adapter with its header. It
 * then requests the record list if the presenter has registered via setPresenter. The presenter
 * fills rows through updateList and the header through updateHeaderData, and ends paging through
 * finishLoadMore. The back arrow is forwarded to the presenter; item child clicks and load-more
 * requests arrive here but do nothing.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.bean.BattleRecordResultBean;
import com.minoto.biz.base.bean.PKRecordList;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.battle.interfaces.PKRecordContract;
import com.valrotor.biz.battle.presenter.PKRecordPresenter;
import com.valrotor.biz.battle.widget.adapter.PKRecordListAdapter;
import com.valrotor.live.app.R;

import java.util.List;

public class PKRecordFragment extends BaseFragment implements View.OnClickListener, PKRecordContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private ImageView pkIvLeft;
    private RecyclerView recyclerView;
    private PKRecordListAdapter pkRecordListAdapter;
    private PKRecordContract.Presenter presenter;
    private View headerView;

    public static PKRecordFragment newInstance() {
        Bundle args = new Bundle();

        PKRecordFragment fragment = new PKRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_pk_record, container, false);
        // Gives the root a full-width, 391dp-high size, converted to pixels, before it is returned
        // to the container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(391.0F));
        rootView.setLayoutParams(layoutParams);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        new PKRecordPresenter(this);
        initRecycleView();
        if (presenter != null) {
            presenter.getRecordList();
        }
    }


    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        recyclerView = rootView.findViewById(R.id.rl_pk_record_list);
        recyclerView.setNestedScrollingEnabled(false);
        pkIvLeft.setOnClickListener(this);
    }

    private void initRecycleView() {
        pkRecordListAdapter = new PKRecordListAdapter(R.layout.item_pk_record);
        recyclerView.setAdapter(pkRecordListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkRecordListAdapter.setOnItemChildClickListener(this);
        pkRecordListAdapter.setOnLoadMoreListener(this, recyclerView);
        pkRecordListAdapter.disableLoadMoreIfNotFullPage();
        // Inflated with no parent, so the layout params on the header's root element are not
        // applied. The view is kept so updateHeaderData can reach its text fields later.
        headerView = getLayoutInflater().inflate(R.layout.header_pk_record_list, null);
        pkRecordListAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pk_iv_left) {
            if (presenter != null) {
                presenter.onBackClick();
            }
        }
    }

    @Override
    public void setPresenter(PKRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateList(List<PKRecordList.ListBean> data, boolean isRefresh) {
        // Unlike the online list, an empty refresh is ignored here too, so old rows stay in place.
        // On this early return the load-more state is left unchanged.
        if (pkRecordListAdapter == null || data == null || data.isEmpty()) {
            return;
        }
        if (isRefresh) {
            pkRecordListAdapter.setNewData(data);
        } else {
            pkRecordListAdapter.addData(data);
        }
        // Reports a finished, non-final load. The end of paging has to come from a finishLoadMore
        // call with isLoadAll true.
        finishLoadMore(false, true);
    }

    @Override
    public void finishLoadMore(boolean isLoadAll, boolean success) {
        if (pkRecordListAdapter != null) {
            if (success) {
                if (isLoadAll) {
                    pkRecordListAdapter.loadMoreEnd();
                } else {
                    pkRecordListAdapter.loadMoreComplete();
                }
            } else {
                pkRecordListAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void updateHeaderData(BattleRecordResultBean resultBean) {
        // The header text views are looked up on each call. totalNum and victoryPercent are shown
        // exactly as received, with no formatting.
        if (resultBean != null&& headerView != null) {
            TextView pkTvRecordTotal = headerView.findViewById(R.id.pk_tv_record_total);
            TextView pkTvRecordPercent = headerView.findViewById(R.id.pk_tv_record_percent);
            ViewUtils.setText(pkTvRecordTotal,resultBean.totalNum);
            ViewUtils.setText(pkTvRecordPercent,resultBean.victoryPercent);
        }

    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Requests no further page. The load-more footer changes only when finishLoadMore is called.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
