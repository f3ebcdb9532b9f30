/*
 * Shows a swipe-refreshable, paged list of friend invitations and lets the user accept each one.
 * The fragment owns the item list and adapter and forwards refresh, load-more and accept actions
 * to the presenter. The presenter answers through displayFriendInviteList and
 * onAcceptInvitedSuccess, which change the shared list and then notify the adapter. Every
 * onViewCreated starts a refresh, and onViewDestroyed releases the presenter.
 */
package com.minoto.biz.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.FriendInvitedAdapter;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.biz.message.databinding.QloveMessageFragmentSwipeListBinding;
import com.minoto.biz.message.presenter.FriendInvitePresenter;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.view.IFriendInviteView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class FriendInvitedFragment extends BaseFragment implements OnSwipeListener, IFriendInviteView {
    private QloveMessageFragmentSwipeListBinding swipeListBinding;
    private final String TAG = "FriendInvitedFragment";
    private List<InvitedItem> chatListItems;
    private FriendInvitedAdapter adapter;
    /**
     * Built with this fragment as its view, so presenter results come back through the
     * IFriendInviteView callbacks below.
     */
    private FriendInvitePresenter friendInvitePresenter = new FriendInvitePresenter(this);

    @Override
    protected View inflateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        swipeListBinding = QloveMessageFragmentSwipeListBinding.inflate(layoutInflater);
        return swipeListBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstance) {
        QuLogUtils.d(TAG, "onViewCreated");
        // The list and adapter are created once; when the view is recreated they are reused and
        // only rebound to the new views below.
        if (chatListItems == null) {
            chatListItems = new ArrayList<>();
            adapter = new FriendInvitedAdapter(chatListItems);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                InvitedItem chatItem = chatListItems.get(position);

            });
            adapter.setOnLoadMoreListener(this::onLoadMore, swipeListBinding.swipeRecyclerView.getTargetView());
            // Only sends the accept request and a report event; the row changes later, when
            // onAcceptInvitedSuccess confirms the same userId.
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                InvitedItem item = chatListItems.get(position);
                friendInvitePresenter.acceptFriendInvited(item.userId);
                ChatReportUtils.report("myfriend_page_ask_pass");
            });
        }

        swipeListBinding.swipeRecyclerView.setOnSwipeListener(this);
        swipeListBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        swipeListBinding.chatList.setRequestRetryListener(this::onRefresh);
        // Runs on every view creation, so a reused list is reloaded from the first page.
        onRefresh();
    }

    @Override
    public void displayFriendInviteList(PageResponse<InvitedItem> pageResponse) {
        // Stops the refresh indicator whether the request succeeded or failed.
        swipeListBinding.swipeRecyclerView.refreshCompleted();
        // A null page means failure: a pending load-more is marked failed and the list is hidden
        // behind the failure state, whose retry calls onRefresh, while existing items stay in
        // memory.
        if (pageResponse == null) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            swipeListBinding.chatList.showFailed();
        } else {
            // A refresh page replaces the content and a load-more page appends to it.
            if (pageResponse.isRefresh()) {
                chatListItems.clear();
            }
            // Items are matched by userId, and whatever ChatUtils.deduplicate returns is appended;
            // after a refresh the list is empty here, so the page is compared against nothing.
            chatListItems.addAll(ChatUtils.deduplicate(
                    chatListItems, pageResponse.list, (oldItem, newItem) -> oldItem.userId==newItem.userId));
            adapter.notifyDataSetChanged();
            // hasMore decides whether the adapter keeps offering load-more or shows the end of the
            // list.
            if (pageResponse.hasMore()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (chatListItems.isEmpty()) {
                swipeListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
                swipeListBinding.chatList.showEmpty(getString(R.string.qlove_chat_empty_friend_applied));
            } else {
                swipeListBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
                swipeListBinding.chatList.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAcceptInvitedSuccess(long userId) {
        // Marks only the first item whose userId matches and redraws; if none matches, for example
        // after a refresh removed it, nothing changes.
        for (InvitedItem item : chatListItems) {
            if (item.userId == userId) {
                item.setAgreed(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        friendInvitePresenter.loadMoreFriendInviteList();
    }

    @Override
    public void onRefresh() {
        friendInvitePresenter.refreshFriendInviteList();
    }

    @Override
    protected void onViewDestroyed() {
        friendInvitePresenter.onDestroy();
    }
}
