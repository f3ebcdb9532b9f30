/*
 * Shows a paged list of users who visited the current user, with pull-to-refresh, load-more, and a
 * shared view for failure and empty states. onViewCreated wires the swipe view and adapter to
 * onRefresh and onLoadMore, which only delegate to VisitorListPresenter. The presenter answers
 * through displayVisitorListResponse, which merges each page into visitorList, the list backing
 * the adapter. Leaving the view clears the visitor red dot.
 */
package com.minoto.biz.message.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.VisitorListAdapter;
import com.minoto.biz.message.bean.VisitorItem;
import com.minoto.biz.message.databinding.QloveMessageFragmentVisitorBinding;
import com.minoto.biz.message.presenter.VisitorListPresenter;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.view.IVisitorListView;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uqulive_msg/page/visitor_fragment")
public class VisitorFragment extends BaseFragment implements OnSwipeListener, IVisitorListView {

    private QloveMessageFragmentVisitorBinding dataBinding;
    /**
     * Same instance the adapter is built with; it is changed in place and the adapter is then told
     * to redraw.
     */
    private List<VisitorItem> visitorList;
    private VisitorListAdapter adapter;
    private VisitorListPresenter presenter;


    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        dataBinding = QloveMessageFragmentVisitorBinding.inflate(layoutInflater);
        return dataBinding.getRoot();
    }

    @Override
    protected void onViewDestroyed() {
        // 清除我的访客小红点
        RedDotManager.getInstance().clearVisitorRedDot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        dataBinding.back.setOnClickListener((v) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        dataBinding.swipeRecyclerView.setOnSwipeListener(this);
        visitorList = new ArrayList<>();
        adapter = new VisitorListAdapter(visitorList);
        adapter.setOnLoadMoreListener(this::onLoadMore, dataBinding.swipeRecyclerView.getTargetView());
        adapter.setOnItemClickListener((baseQuickAdapter, v, pos) -> {
            VisitorItem item = visitorList.get(pos);
        });
        dataBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        dataBinding.swipeRecyclerView.setOnSwipeListener(this);
        // Retry from the failure or empty view repeats a full refresh.
        dataBinding.chatList.setRequestRetryListener(this::onRefresh);
        presenter = new VisitorListPresenter(this);
        // Loads the first page as soon as the view exists.
        onRefresh();
        ChatReportUtils.report("mymessage_visitor_page_show", false);
    }

    @Override
    public void displayVisitorListResponse(PageResponse<VisitorItem> response) {
        // Stops the pull-to-refresh indicator whatever the outcome.
        dataBinding.swipeRecyclerView.refreshCompleted();
        // A null response stands for a failed request: any pending load-more is marked failed and
        // the failure view replaces the list, while the items already held stay in visitorList.
        if (response == null) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            dataBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            dataBinding.chatList.showFailed();
            return;
        }
        // A refresh replaces the list; a load-more page is appended.
        if (response.isRefresh()) {
            visitorList.clear();
        }
        // Appends whatever ChatUtils.deduplicate returns for the new page against the items
        // already held, where two items match when their user ids are equal.
        visitorList.addAll(ChatUtils.deduplicate(visitorList, response.list, (VisitorItem o1, VisitorItem o2) -> o1.getUserId() == o2.getUserId()));
        adapter.notifyDataSetChanged();
        // loadMoreComplete lets the adapter ask for another page; loadMoreEnd stops further
        // load-more calls.
        if (response.hasMore()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Checked after merging, so an empty refresh, or a load-more onto an empty list, shows the
        // empty-visitor message.
        if (visitorList.isEmpty()) {
            dataBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            dataBinding.chatList.showEmpty(getString(R.string.qlove_chat_empty_vistor));
        } else {
            dataBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
            dataBinding.chatList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
