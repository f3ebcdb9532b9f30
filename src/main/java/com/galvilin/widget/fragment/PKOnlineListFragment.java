/*
 * Shows a paged list of PKOnlineList entries, each row offering an invite action, with a text
 * label below the list. onViewCreated creates the presenter, sets up the adapter and requests the
 * first page; reaching the load-more footer asks the presenter for the next one. Results arrive
 * through updateList, which replaces or appends rows, and through finishLoadMore, which settles
 * the footer. Each handler that uses the presenter does nothing until setPresenter has stored one.
 */
package com.galvilin.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvilin.interfaces.PKOnlineListContract;
import com.galvilin.presenter.PKOnlineListPresenter;
import com.galvilin.widget.R;
import com.galvilin.widget.adapter.PKOnlineListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrotor.common_define.beans.PKOnlineList;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.common_ui.utils.ViewUtils;

import java.util.List;

public class PKOnlineListFragment extends BaseFragment
        implements PKOnlineListContract.View , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private PKOnlineListAdapter pkOnlineListAdapter;
    private PKOnlineListContract.Presenter presenter;
    private TextView tvBottomDes;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_online_list,container);
        initView(rootView);
        return rootView;
    }
    private void initView(View rootView){
        recyclerView = rootView.findViewById(R.id.pk_rl_online_list);
        tvBottomDes = rootView.findViewById(R.id.pk_tv_online_invite_num);
    }

    public static PKOnlineListFragment newInstance(){
        Bundle args = new Bundle();
        PKOnlineListFragment fragment = new PKOnlineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Not stored here; if setPresenter has not run by the next lines, the first load is
        // skipped.
        new PKOnlineListPresenter(this,getArguments());
        initRecycleView();
        if(presenter != null){
            presenter.getOnlineList();
        }
    }
    private void initRecycleView() {
        pkOnlineListAdapter = new PKOnlineListAdapter(R.layout.item_pk_online_list);
        recyclerView.setAdapter(pkOnlineListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkOnlineListAdapter.setOnItemChildClickListener(this);
        // This binds the adapter to recyclerView; the no-argument disableLoadMoreIfNotFullPage
        // below works on the bound view, so it must come after.
        pkOnlineListAdapter.setOnLoadMoreListener(this,recyclerView);
        pkOnlineListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setPresenter(PKOnlineListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateList(List<PKOnlineList.ListBean> listData, boolean refresh) {
        // A null page, or an empty page that is no refresh, returns before finishLoadMore, leaving
        // the load-more footer to a separate finishLoadMore call. An empty refresh clears the list.
        if(pkOnlineListAdapter == null || listData == null || (listData.isEmpty() && !refresh)){
            return;
        }
        // True replaces rows and false appends: 15 rows given a 10-row page become 10 rows on
        // refresh and 25 otherwise.
        if(refresh){
            pkOnlineListAdapter.setNewData(listData);
        }else{
            pkOnlineListAdapter.addData(listData);
        }
        // (false, true) marks this page loaded while leaving further pages possible.
        finishLoadMore(false,true);
    }

    @Override
    public void finishLoadMore(boolean isFinish, boolean isSuccess) {
        if(pkOnlineListAdapter != null){
            // Applies whatever footer state the flags select, whether or not a page is loading:
            // (true, true) ends paging, (false, true) completes this page, and a false isSuccess
            // shows the failed footer.
            if(isSuccess){
                if(isFinish){
                    pkOnlineListAdapter.loadMoreEnd();
                }else{
                    pkOnlineListAdapter.loadMoreComplete();
                }
            }else{
                pkOnlineListAdapter.loadMoreFail();
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(presenter == null){
            return;
        }
        // position indexes the adapter data; only ListBean rows reach onInvite.
        Object object = adapter.getData().get(position);
        if(object instanceof PKOnlineList.ListBean){
            presenter.onInvite((PKOnlineList.ListBean) object);
        }
    }

    @Override
    public void setBottomDes(String data) {
        ViewUtils.setText(tvBottomDes,data);
    }

    @Override
    public void onLoadMoreRequested() {
        // The footer stays in its loading state until finishLoadMore, called directly or through
        // updateList, settles it.
        if(presenter != null){
            presenter.loadMore();
        }
    }
}
