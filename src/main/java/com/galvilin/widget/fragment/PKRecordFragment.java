/*
 * Shows a paged list of PKRecordList entries under a header with two summary texts, plus a back
 * view routed to a presenter. onViewCreated creates the presenter, sets up the adapter with its
 * header and requests the record list. Results come back through updateList for rows,
 * finishLoadMore for the footer and updateHeaderData for the header texts. The first request and
 * the back action are skipped while setPresenter has not stored a presenter.
 */
package com.galvilin.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilin.interfaces.PKRecordContract;
import com.galvilin.presenter.PKRecordPresenter;
import com.galvilin.widget.R;
import com.galvilin.widget.adapter.PKRecordListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrotor.common_define.beans.BattleRecordResultBean;
import com.valrotor.common_define.beans.PKRecordList;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.common_ui.utils.ViewUtils;

import java.util.List;

/**
 * pk记录列表
 */
public class PKRecordFragment extends BaseFragment
        implements View.OnClickListener, PKRecordContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private ImageView pkIvLeft;
    private RecyclerView recyclerView;
    /**
     * Kept so updateHeaderData can find the summary texts; null until initRecycleView runs.
     */
    private View headerView;
    private PKRecordListAdapter pkRecordListAdapter;
    private PKRecordContract.Presenter presenter;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_pk_record,container);
        initView(rootView);
        return rootView;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Not stored here; the presenter field is filled only through setPresenter.
        new PKRecordPresenter(this);
        initRecycleView();
        if(presenter != null){
            presenter.getRecordList();
        }
    }

    @Override
    protected void onViewDestroyed() {

    }

    public static PKRecordFragment newInstance(){
        Bundle args = new Bundle();
        PKRecordFragment fragment = new PKRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void initView(View rootView){
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        recyclerView = rootView.findViewById(R.id.rl_pk_record_list);
        pkIvLeft.setOnClickListener(this);
    }

    private void initRecycleView(){
        pkRecordListAdapter = new PKRecordListAdapter(R.layout.item_pk_record);
        recyclerView.setAdapter(pkRecordListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkRecordListAdapter.setOnItemChildClickListener(this);
        // This binds the adapter to recyclerView, which the no-argument call on the next line
        // needs, so the order matters.
        pkRecordListAdapter.setOnLoadMoreListener(this,recyclerView);
        pkRecordListAdapter.disableLoadMoreIfNotFullPage();
        // Inflated without a parent, then added above the rows by the adapter.
        headerView = getLayoutInflater().inflate(R.layout.header_pk_record_list, null);
        pkRecordListAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.pk_iv_left && presenter != null){
            presenter.onBackClick();
        }
    }

    @Override
    public void setPresenter(PKRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateList(List<PKRecordList.ListBean> listData, boolean refresh) {
        // Null or empty pages change neither the rows nor the footer.
        if(pkRecordListAdapter != null && listData != null && !listData.isEmpty()){
            // True replaces rows and false appends: 20 rows given a 10-row page become 10 rows on
            // refresh and 30 otherwise.
            if(refresh){
                pkRecordListAdapter.setNewData(listData);
            }else{
                pkRecordListAdapter.addData(listData);
            }
            // (false, true) marks the page loaded and leaves further pages possible.
            finishLoadMore(false,true);
        }
    }

    @Override
    public void finishLoadMore(boolean isFinish, boolean isSuccess) {
        if(pkRecordListAdapter != null){
            // (true, true) ends paging, (false, true) completes the page, and a false isSuccess
            // shows the failed footer, whether or not a page is loading.
            if(isSuccess){
                if(isFinish){
                    pkRecordListAdapter.loadMoreEnd();
                }else{
                    pkRecordListAdapter.loadMoreComplete();
                }
            }else{
                pkRecordListAdapter.loadMoreFail();
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void updateHeaderData(BattleRecordResultBean bean) {
        // Skips a null bean or a missing header; the two text views are looked up again on each
        // call.
        if(bean != null && headerView != null){
            TextView tvRecordCount = headerView.findViewById(R.id.pk_tv_record_total);
            TextView tvRecordPercent = headerView.findViewById(R.id.pk_tv_record_percent);
            // Both values are shown as given, with no formatting here.
            ViewUtils.setText(tvRecordCount,bean.totalNum);
            ViewUtils.setText(tvRecordPercent,bean.victoryPercent);
        }
    }
}
