package com.minoto.biz.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.FriendMyInvitedAdapter;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.biz.message.databinding.QloveMessageFragmentSwipeListBinding;
import com.minoto.biz.message.presenter.MyInvitePresenter;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.view.IMyInviteView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class FriendMyInviteFragment extends BaseFragment implements OnSwipeListener, IMyInviteView {

    private final String TAG = "FriendInvitedFragment";
    private FriendMyInvitedAdapter adapter;
    private QloveMessageFragmentSwipeListBinding swipeListBinding;
    private MyInvitePresenter myInvitePresenter = new MyInvitePresenter(this);
    private List<InvitedItem> chatListItems;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        swipeListBinding = QloveMessageFragmentSwipeListBinding.inflate(inflater);
        return swipeListBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d(TAG, "onViewCreated");
        // Built once per instance. A recreated view keeps the loaded items and rebinds the same
        // adapter.
        if (chatListItems == null) {
            chatListItems =new ArrayList<>();
            adapter = new FriendMyInvitedAdapter(chatListItems);
            adapter.setOnItemClickListener((adapter1, v, position) -> {
                InvitedItem item = chatListItems.get(position);
            });
            adapter.setOnLoadMoreListener(this::onLoadMore, swipeListBinding.swipeRecyclerView.getTargetView());
        }
        swipeListBinding.swipeRecyclerView.setOnSwipeListener(this);
        swipeListBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        swipeListBinding.chatList.setRequestRetryListener(this::onRefresh);
        // Each view creation reloads from the first page.
        onRefresh();
    }

    @Override
    public void displayMyInviteList(PageResponse<InvitedItem> response) {
        swipeListBinding.swipeRecyclerView.refreshCompleted();
        // A null response means the request failed. Only an in-progress load-more is marked
        // failed.
        if (response == null) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            swipeListBinding.chatList.showFailed();
            swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // With a null list, merging and the load-more state are skipped, and only the
            // empty/visible switch below runs.
            if (response.list != null) {
                if (response.isRefresh()) {
                    chatListItems.clear();
                }
                // Entries are compared by userId. After a refresh the list was just cleared, so
                // the page is compared against an empty list.
                chatListItems.addAll(ChatUtils.deduplicate(chatListItems, response.list, (second, third) -> second.userId == third.userId));
                // The whole list is rebound for both refresh and append.
                adapter.notifyDataSetChanged();
                if (response.hasMore()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
            if (chatListItems.isEmpty()) {
                swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
                swipeListBinding.chatList.showEmpty(getString(R.string.qlove_chat_empty_friend_apply));
            } else {
                swipeListBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
                swipeListBinding.chatList.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onLoadMore() {
        myInvitePresenter.loadMoreMyInvitedList();
    }

    @Override
    public void onRefresh() {
        myInvitePresenter.refreshMyInvitedList();
    }
}
