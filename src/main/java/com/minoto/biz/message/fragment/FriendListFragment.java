package com.minoto.biz.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.FriendListAdapter;
import com.minoto.biz.message.bean.Friend;
import com.minoto.biz.message.databinding.QloveMessageFragmentSwipeListBinding;
import com.minoto.biz.message.presenter.FriendListPresenter;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.view.IFriendListView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows friends page by page. The presenter hands each page back through displayFriendList, and a
 * null response there means the request failed.
 */
public class FriendListFragment extends BaseFragment implements OnSwipeListener, IFriendListView {

    private final String TAG = "FriendInvitedFragment";
    private FriendListAdapter adapter;
    private QloveMessageFragmentSwipeListBinding swipeListBinding;
    private FriendListPresenter friendListPresenter = new FriendListPresenter(this);
    private List<Friend> chatListItems;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        swipeListBinding = QloveMessageFragmentSwipeListBinding.inflate(inflater);
        return swipeListBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d(TAG, "onViewCreated");
        // The list and adapter are built only once per fragment instance. A recreated view reuses
        // the loaded items and is rebound to the same adapter below.
        if (chatListItems == null) {
            chatListItems =new ArrayList<>();
            adapter = new FriendListAdapter(chatListItems);
            adapter.setOnItemClickListener((adapter1, v, position) -> {
                Friend item = chatListItems.get(position);
            });
            adapter.setOnLoadMoreListener(this::onLoadMore, swipeListBinding.swipeRecyclerView.getTargetView());
        }
        swipeListBinding.swipeRecyclerView.setOnSwipeListener(this);
        swipeListBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        swipeListBinding.chatList.setRequestRetryListener(this::onRefresh);
        // Every view creation reloads from the first page.
        friendListPresenter.refreshFriendList();
    }

    @Override
    public void displayFriendList(PageResponse<Friend> response) {
        // Stops the pull-to-refresh spinner on every outcome, so a failed request cannot leave it
        // spinning.
        swipeListBinding.swipeRecyclerView.refreshCompleted();
        if (response == null) {
            // Only a failed load-more is reported to the adapter. A failed refresh just swaps the
            // list for the failure view, whose retry calls onRefresh.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
                return;
            }
            swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            swipeListBinding.chatList.showFailed();
        } else {
            if (response.isRefresh()) {
                // A refresh replaces the whole list instead of merging into it.
                chatListItems.clear();
                chatListItems.addAll(response.list);
                adapter.notifyDataSetChanged();
            } else {
                int oldSize = chatListItems.size();
                // Later pages are compared with the shown items by friendId. Only what deduplicate
                // returns is appended, starting at position oldSize.
                List<Friend> append = ChatUtils.deduplicate(chatListItems, response.list, (second, third) -> second.friendId == third.friendId);
                chatListItems.addAll(append);
                adapter.notifyItemRangeInserted(oldSize, append.size());
            }
            if (response.hasMore()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // Emptiness is checked after merging, so an empty later page keeps a non-empty list
            // visible.
            if (chatListItems.isEmpty()) {
                swipeListBinding.chatList.showEmpty(getString(R.string.qlove_chat_empty_friend_list));
                swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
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
        friendListPresenter.loadMoreFriendList();
    }

    @Override
    public void onRefresh() {
        friendListPresenter.refreshFriendList();
    }
}
