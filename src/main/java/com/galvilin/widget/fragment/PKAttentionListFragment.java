/*
 * Shows a paged list of PKAttentionList entries, each row offering an invite action, with a text
 * label below the list. inflateView finds the list and the label, then onViewCreated creates the
 * presenter, sets up the adapter and requests the first page. Pages come back through updateList,
 * which replaces or appends rows and then settles the load-more footer, while reaching the footer
 * asks the presenter for the next page. The presenter field is filled only through setPresenter,
 * and every method that uses it does nothing while it is null.
 */
package com.galvilin.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvilin.interfaces.PKAttentionListContract;
import com.galvilin.presenter.PKAttentionListPresenter;
import com.galvilin.widget.R;
import com.galvilin.widget.adapter.PKAttentionListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrotor.common_define.beans.PKAttentionList;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.common_ui.utils.ViewUtils;

import java.util.List;

public class PKAttentionListFragment extends BaseFragment
        implements PKAttentionListContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private PKAttentionListAdapter pkAttentionListAdapter;
    private PKAttentionListContract.Presenter presenter;
    private TextView tvBottomDes;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null container, this two-argument inflate attaches the layout to the
        // container and returns the container, so initView searches from there.
        View rootView = inflater.inflate(R.layout.fm_battle_attention_list,container);
        initView(rootView);
        return rootView;
    }
    private void initView(View rootView){
        recyclerView = rootView.findViewById(R.id.pk_rl_attention_list);
        tvBottomDes = rootView.findViewById(R.id.pk_tv_atten_invite_num);
    }

    public static PKAttentionListFragment newInstance(){
        Bundle args = new Bundle();
        PKAttentionListFragment fragment = new PKAttentionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The new presenter is not stored here; if setPresenter has not run by the next lines, the
        // first load is skipped.
        new PKAttentionListPresenter(this,getArguments());
        initRecycleView();
        if(presenter != null){
            presenter.getAttentionList();
        }
    }
    private void initRecycleView() {
        pkAttentionListAdapter = new PKAttentionListAdapter(R.layout.item_pk_attention_list);
        recyclerView.setAdapter(pkAttentionListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkAttentionListAdapter.setOnItemChildClickListener(this);
        // Takes the RecyclerView directly, so it does not rely on the adapter already being bound;
        // the next call binds it.
        pkAttentionListAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        pkAttentionListAdapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void updateList(List<PKAttentionList.ListBean> listData, boolean refresh) {
        // A null or empty page returns before finishLoadMore, so the footer stays as it was until
        // some other finishLoadMore call.
        if(pkAttentionListAdapter == null || listData == null || listData.isEmpty()){
            return;
        }
        // True replaces all rows and false appends: a 20-row list given a 10-row page has 10 rows
        // after a refresh and 30 otherwise.
        if(refresh){
            pkAttentionListAdapter.setNewData(listData);
        }else{
            pkAttentionListAdapter.addData(listData);
        }
        finishLoadMore(false,true);
    }

    @Override
    public void setPresenter(PKAttentionListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(presenter == null){
            return;
        }
        // position indexes the adapter data; rows that are not ListBean are ignored.
        Object object = adapter.getData().get(position);
        if(object instanceof PKAttentionList.ListBean){
            presenter.onInvite((PKAttentionList.ListBean) object);
        }
    }

    @Override
    public void finishLoadMore(boolean isFinish, boolean isSuccess) {
        if(pkAttentionListAdapter != null){
            // Returns unless the footer is in its loading state, so calls made while no page is
            // loading leave the footer alone.
            if(!pkAttentionListAdapter.isLoading()){
                return;
            }
            // (false, true) calls loadMoreComplete, (true, true) calls loadMoreEnd, and any false
            // isSuccess calls loadMoreFail.
            if(isSuccess){
                if(isFinish){
                    pkAttentionListAdapter.loadMoreEnd();
                }else{
                    pkAttentionListAdapter.loadMoreComplete();
                }
            }else{
                pkAttentionListAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void setBottomDes(String data) {
        ViewUtils.setText(tvBottomDes,data);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter keeps its footer in the loading state until finishLoadMore settles it.
        if(presenter != null){
            presenter.loadMore();
        }
    }
}
