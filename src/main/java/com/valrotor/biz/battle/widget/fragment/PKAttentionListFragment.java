/*
 * Lists followed users for a PK invite in MVP style: the fragment is the view and
 * PKAttentionListPresenter holds the logic. onViewCreated builds the presenter, sets up the paged
 * adapter and asks for the first page. The presenter answers through updateList, finishLoadMore
 * and setBottomDes. A click on a child view of a row becomes an invite, and scrolling to the end
 * asks the presenter for more.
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
import com.minoto.biz.base.bean.PKAttentionList;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.battle.interfaces.PKAttentionListContract;
import com.valrotor.biz.battle.presenter.PKAttentionListPresenter;
import com.valrotor.biz.battle.widget.adapter.PKAttentionListAdapter;
import com.valrotor.live.app.R;

import java.util.List;

public class PKAttentionListFragment extends BaseFragment implements PKAttentionListContract.View,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    /**
     * This field is set only through setPresenter, and every call into it is skipped while it is
     * null.
     */
    private PKAttentionListContract.Presenter presenter;
    private PKAttentionListAdapter pkAttentionListAdapter;
    private TextView tvBottomDes;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View mRootView = inflater.inflate(R.layout.fm_battle_attention_list, container, false);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View mRootView) {
        recyclerView = mRootView.findViewById(R.id.pk_rl_attention_list);
        tvBottomDes = mRootView.findViewById(R.id.pk_tv_atten_invite_num);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static PKAttentionListFragment newInstance() {
        Bundle bundle = new Bundle();
        PKAttentionListFragment pkAttentionListFragment = new PKAttentionListFragment();
        pkAttentionListFragment.setArguments(bundle);
        return pkAttentionListFragment;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The new presenter is not kept here. The field is filled only if setPresenter is called
        // during this construction; otherwise getAttentionList below is skipped. initRecycleView
        // runs before the request so the adapter exists before any reply.
        new PKAttentionListPresenter(this, getArguments());
        initRecycleView();
        if (presenter != null) {
            presenter.getAttentionList();
        }
    }

    @Override
    protected void onViewDestroyed() {

    }


    private void initRecycleView() {
        pkAttentionListAdapter = new PKAttentionListAdapter(R.layout.item_pk_attention_list);
        recyclerView.setAdapter(pkAttentionListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pkAttentionListAdapter.setOnItemChildClickListener(this);
        // Load-more is turned off when the first page does not fill the screen, and only after
        // that is the listener attached.
        pkAttentionListAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        pkAttentionListAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void updateList(List<PKAttentionList.ListBean> data, boolean isRefresh) {
        if (pkAttentionListAdapter != null) {
            if (data != null && !data.isEmpty()) {
                if (isRefresh) {
                    pkAttentionListAdapter.setNewData(data);
                } else {
                    pkAttentionListAdapter.addData(data);
                }
                // Marks a successful page that is not the last one.
                finishLoadMore(false, true);
            }
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setPresenter(PKAttentionListContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (presenter != null) {
            Object object = adapter.getData().get(position);
            if (object instanceof PKAttentionList.ListBean) {
                PKAttentionList.ListBean listBean = (PKAttentionList.ListBean) object;
                presenter.onInvite(listBean);
            }
        }
    }

    @Override
    public void finishLoadMore(boolean isEnd, boolean isSuccess) {
        // Acts only while a load-more is running. Success with isEnd shows the end footer, and
        // success without it re-arms load-more. Failure shows the failed footer.
        if (pkAttentionListAdapter != null && pkAttentionListAdapter.isLoading()) {
            if (isSuccess) {
                if (isEnd) {
                    pkAttentionListAdapter.loadMoreEnd();
                } else {
                    pkAttentionListAdapter.loadMoreComplete();
                }
            } else {
                pkAttentionListAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void setBottomDes(String text) {
        ViewUtils.setText(tvBottomDes, text);
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }
}
