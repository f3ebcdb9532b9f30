package com.minoto.biz.message.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.api.chat.ChatObject;
import com.minoto.biz.base.R;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.QLoveUtils;
import com.minoto.biz.message.adapter.ChatListAdapter;
import com.minoto.biz.message.bean.ChatListItem;
import com.minoto.biz.message.bean.SessionType;
import com.minoto.biz.message.databinding.QloveMessageFragmentChatListBinding;
import com.minoto.biz.message.presenter.ChatListPresenter;
import com.minoto.biz.message.presenter.PageResponseChatList;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.ModuleIMUtils;
import com.minoto.biz.message.view.IChatListView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows the chat session list, or the stranger-only list when isStrangerList is set, either full
 * screen or inside a popup. The first row may be a single stranger entry.
 */
@Route(path = "/uqulive_msg/page/chat_list_fragment")
public class ChatListFragment extends BaseFragment implements OnSwipeListener, IChatListView {
    private QloveMessageFragmentChatListBinding chatListBinding;
    private final String TAG = "ChatListFragment";
    private boolean isOwner;
    private List<ChatListItem> chatListItems;
    private ChatListAdapter adapter;
    private ChatListPresenter chatListPresenter;
    private boolean isStrangerList;
    private BaseDialogFragment mPopupView;
    private boolean isPopupWindow; //是否主播端聊天列表会话延申
    private boolean isInHost;

    @Override
    protected View inflateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Inflated without a parent; the base class attaches the returned root.
        chatListBinding = QloveMessageFragmentChatListBinding.inflate(LayoutInflater.from(getContext()));
        return chatListBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstance) {
        // The view can be recreated while this instance survives. The list, adapter and click
        // handler are built only once, then reattached to each new view below.
        if (chatListItems == null) {
            if (getArguments() != null) {
                // Missing arguments leave every flag false; isOwner keeps its current value.
                isOwner = getArguments().getBoolean("isOwner", isOwner);
                isStrangerList = getArguments().getBoolean("message_chat_list_params");
                isPopupWindow = getArguments().getBoolean("message_chat_popup");
                isInHost = getArguments().getBoolean("message_chat_popup_from");
            }
            // Must follow the argument reads, since it depends on isPopupWindow.
            adjustFullWindow();
            chatListItems = new LinkedList<>();
            adapter = new ChatListAdapter(chatListItems, isStrangerList);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The adapter was given this same list, so positions index it directly. Every
                // later change to chatListItems has to be followed by a matching adapter notify.
                ChatListItem chatListItem = chatListItems.get(position);
                // In the main list, the stranger row opens the stranger list instead of a chat.
                if(chatListItem.isStranger() && !isStrangerList){
                    //点击陌生人列表
                    if (mPopupView != null) {
                        mPopupView.getDialog().hide();
                        setUserVisibleHint(false); //打开新页面后，fragment需要onPause
                    }
                    if(isPopupWindow){
                        ModuleIMUtils.getChatApi().openChatList(getActivity(), true, isInHost);
                    }
                    else{
                        ARouter.getInstance().build("/uqulive_msg/page/mymessage/activity")
                                .withBoolean("message_chat_list_params",true)
                                .navigation(getContext());
                    }
                }
                else {
                    ChatObject chatObject = new ChatObject(chatListItem.getUserId())
                            .setNickname(chatListItem.getNickName())
                            .setAvatar(chatListItem.getAvatar());
                    if (chatListItem.isOfficialSession()) {
                        chatObject.setSessionId(chatListItem.getSessionId());
                        // Official sessions use type 1 and p2p chats type 0; any other item leaves
                        // the type unset.
                        chatObject.setSessionType(SessionType.GROUP_CHAT);

                        ChatObject.ChatViewConfig config = new ChatObject.ChatViewConfig(false, false, false, true);
                        chatObject.setChatViewConfig(config);
                    }
                    else if(chatListItem.isP2PChat()){
                        chatObject.setSessionType(SessionType.P2P_CHAT);
                    }
                    chatObject.setFromStrangerList(isStrangerList);
                    if (isOwner) {
                        chatObject.setRapid(true); //快聊
                    }
                    if (mPopupView != null) {
                        mPopupView.getDialog().hide();
                        setUserVisibleHint(false); //打开新页面后，fragment需要onPause
                    }
                    if(isPopupWindow){
                        if (isInHost) {
                            chatObject.setObserverKeyBoard(true);
                        }
                        ModuleIMUtils.getChatApi().openChatPopup(getActivity(), chatObject);
                    }
                    else {
                        ModuleIMUtils.getChatApi().openChat(getActivity(), chatObject);
                    }
                }
                // For owners, the activity is closed after any row click.
                if (isOwner) {
                    finish();
                }
            });
            adapter.setOnLoadMoreListener(this::onLoadMore, chatListBinding.swipeRecyclerView.getTargetView());
        }

        if (isOwner) {
            chatListBinding.actionBar.setVisibility(View.VISIBLE);
            chatListBinding.back.setOnClickListener((v) -> {
                finish();
            });
        }

        chatListBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        chatListBinding.swipeRecyclerView.setOnSwipeListener(this);
        // This replaces the back listener set above for owners. In a popup, back returns to the
        // main list; otherwise it finishes.
        chatListBinding.back.setOnClickListener((v) -> {
            if (mPopupView != null) {
                mPopupView.getDialog().hide();
                setUserVisibleHint(false); //打开新页面后，fragment需要onPause
            }
            if(isPopupWindow){
                ModuleIMUtils.getChatApi().openChatList(getActivity(), false, isInHost);
            }
            else {
                finish();
            }
        });
        chatListBinding.exit.setOnClickListener(v -> {
            if (mPopupView != null) {
                mPopupView.getDialog().hide();
                setUserVisibleHint(false);
            } else {
                finish();
            }
        });
        chatListBinding.chatList.setRequestRetryListener(this::onRefresh);
        // Recreated with every view. onRefresh just below needs it to exist.
        chatListPresenter = new ChatListPresenter(getContext(), this, isStrangerList);
        updateTitleBar();
        onRefresh();
        ApplicationUtils.getHostProxy().connectIM();
    }

    private void adjustFullWindow() {
        if (isPopupWindow) {
            return;
        }
        int statusBarHeight= QLoveUtils.getStatusBarOrNotchHeight(getActivity());
        chatListBinding.actionBar.setPaddingRelative(0, statusBarHeight, 0, 0);
        chatListBinding.actionBar.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.qlove_base_action_bar_height) + statusBarHeight;
        chatListBinding.actionBar.requestLayout();
    }

    private void finish(){
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    private long lastShowTime;

    /**
     * Both setUserVisibleHint and onResume call this. The timestamp drops repeats within 1000 ms.
     */
    private void tryReportShow() {
        if (getUserVisibleHint()) {
            long now = System.currentTimeMillis(); //防止频繁调用
            if (now-lastShowTime>1000) {
                lastShowTime = now;
                QuLogUtils.e(TAG, "reportShow ================ ");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryReportShow();
        if(isVisibleToUser){
            registerDotListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryReportShow();
        registerDotListener();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            // Saves load-more state across recreation; onViewStateRestored reads it back under the
            // same keys.
            outState.putBoolean(getStateKey("isLoadEndMoreGone"), adapter.isLoadEndMoreGone());
            outState.putInt(getStateKey("loadMoreState"), adapter.getLoadMoreStatus());
            QuLogUtils.d(TAG, "--------- 2");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && adapter != null) {
            boolean isLoadEndMoreGone = savedInstanceState.getBoolean(getStateKey("isLoadEndMoreGone"), false);
            int loadMoreState = savedInstanceState.getInt(getStateKey("loadMoreState"), 1);
            // The restore is posted 100 ms later rather than applied at once. A missing state
            // defaults to 1 and gone to false.
            chatListBinding.getRoot().postDelayed(() -> adapter.fixLoadMoreView(isLoadEndMoreGone, loadMoreState), 100);
            QuLogUtils.d(TAG, "--------- 3");
        }
    }

    private int mTotalRedDotCount;

    /**
     * Shows the current count at once when one exists, then listens for changes. It runs on every
     * resume and visible hint; the listener is cleared only in onDestroy.
     */
    public void registerDotListener() {
        if (RedDotManager.getInstance().getRedDot() != null) {
            showRedDot(RedDotManager.getInstance().getRedDot().getTotalCount());
        }
        RedDotManager.getInstance().registerTabDotListener(this::showRedDot, null, null);
    }

    @Override
    public void displayChatList(PageResponseChatList pageResponseChatList) {
        chatListBinding.swipeRecyclerView.refreshCompleted();
        // A null page means the request failed. Load-more is marked failed only if one was in
        // progress.
        if (pageResponseChatList == null) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            chatListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            chatListBinding.chatList.showFailed();
        } else {
            if (pageResponseChatList.isRefresh()) {
                chatListItems.clear();
            }
            // The stranger entry always sits at index 0. An existing one is replaced, so there is
            // never more than one.
            if (pageResponseChatList.getStrangerItem() != null) {
                pageResponseChatList.getStrangerItem().setStranger(true);
                if (chatListItems.size() > 0 && chatListItems.get(0).isStranger()) {
                    chatListItems.set(0, pageResponseChatList.getStrangerItem());
                } else {
                    chatListItems.add(0, pageResponseChatList.getStrangerItem());
                }
            }
            // Existing items, including the stranger entry, are passed in for matching by session
            // id.
            chatListItems.addAll(ChatUtils.deduplicate(
                    chatListItems, pageResponseChatList.list, (oldItem, newItem) -> oldItem.getSessionId() == newItem.getSessionId()));

            adapter.notifyDataSetChanged();
            if (pageResponseChatList.hasMore()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (chatListItems.isEmpty()) {
                chatListBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
                chatListBinding.chatList.showEmpty(getString(com.minoto.biz.message.R.string.qlove_chat_empty_chat));
            } else {
                chatListBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
                chatListBinding.chatList.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void chatItemOnNewMsg(ChatListItem chatItem) {
        // Assumes a LinearLayoutManager. The first visible position is read before the list
        // changes, so the scroll below reflects where the user was.
        LinearLayoutManager manager = (LinearLayoutManager) chatListBinding.swipeRecyclerView.getTargetView().getLayoutManager();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();

        // New messages go to the top: index 0, or index 1 in the main list when the stranger entry
        // holds 0.
        int targetPosition = 0;
        if (chatItem.isStranger() && !isStrangerList) {
            if (hasStrangerMsg()) {
                // 陌生人会话会被放在第一位，所以只需要更新第0位
                chatListItems.set(0, chatItem);
                adapter.notifyItemChanged(targetPosition);
            } else {
                chatListItems.add(targetPosition, chatItem);
                adapter.notifyItemInserted(targetPosition);
            }
        } else {
            if (hasStrangerMsg() && !isStrangerList) {
                targetPosition = 1;
            }
            int oldPos = findIndex(chatItem);
            if (oldPos != -1) {
                if (oldPos != targetPosition) { // 不在第一条的时候，才需要看动画
                    // The move is notified and then applied to the list. notifyItemChanged
                    // afterwards rebinds the moved row with the new content.
                    adapter.notifyItemMoved(oldPos, targetPosition);
                    chatListItems.remove(oldPos);
                    chatListItems.add(targetPosition, chatItem);
                } else {// 在第一条的时候，不做动画
                    chatListItems.set(targetPosition, chatItem);
                }
                adapter.notifyItemChanged(targetPosition);
            } else {
                chatListItems.add(targetPosition, chatItem);
                adapter.notifyItemInserted(targetPosition);
            }
        }
        // 当前展示第一条，并且是收到有效消息的时候，滚动到最顶端
        if (firstVisibleItem == 0) {
            chatListBinding.swipeRecyclerView.getTargetView().scrollToPosition(0);
        }
        chatListBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
        chatListBinding.chatList.setVisibility(View.INVISIBLE);
    }

    /**
     * Matches by session id. Returns -1 when nothing matches or the list is null.
     */
    private int findIndex(ChatListItem chatItem) {
        if (chatListItems == null) {
            return -1;
        }
        for (int i = 0; i < chatListItems.size(); i++) {
            ChatListItem listItem = chatListItems.get(i);
            if (listItem.getSessionId() == chatItem.getSessionId()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasStrangerMsg() {
        return chatListItems.size() > 0 && chatListItems.get(0).isStranger();
    }

    @Override
    public void updateChatItem(ChatListItem chatItem) {
        // Matches with ChatListItem.equals, not by session id as findIndex does.
        int index = chatListItems.indexOf(chatItem);
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void setHostPopupView(BaseDialogFragment dialogFragment) {
        mPopupView = dialogFragment;
    }

    @Override
    public void showRedDot(int totalCount) {
        // The count is stored even when the fragment is detached, so the next updateTitleBar uses
        // it.
        mTotalRedDotCount = totalCount;
        if (!isAdded()) {
            return ;
        }
        updateTitleBar();
    }

    private void updateTitleBar(){
        if (isStrangerList) {
            chatListBinding.tvtitle.setText("陌生人");
            chatListBinding.back.setVisibility(View.VISIBLE);
            chatListBinding.exit.setVisibility(View.GONE);
        } else {
            chatListBinding.back.setVisibility(View.GONE);
            chatListBinding.exit.setVisibility(View.VISIBLE);
            chatListBinding.tvtitle.setText(formatRedDot(mTotalRedDotCount));
        }
        // Outside a popup, back is always shown and exit hidden, overriding the branch above.
        if(!isPopupWindow){
            chatListBinding.back.setVisibility(View.VISIBLE);
            chatListBinding.exit.setVisibility(View.GONE);
        }
    }

    /**
     * 0 gives the default title. Above 99 the count is capped, so 150 shows "99+" while 42 shows
     * "42".
     */
    private String formatRedDot(int totalCount) {
        if (totalCount == 0) {
            return getString(com.minoto.biz.message.R.string.qlove_message_chat_list_popup_def);
        }
        if (totalCount > 99) {
            return getString(com.minoto.biz.message.R.string.qlove_message_chat_list_popup, "99+");
        }
        return getString(com.minoto.biz.message.R.string.qlove_message_chat_list_popup, mTotalRedDotCount + "");
    }

    @Override
    public void onLoadMore() {
        // Pages by the last item's update time; with an empty list no request is sent.
        if (chatListItems != null && chatListItems.size() > 0) {
            long updateTime = chatListItems.get(chatListItems.size() - 1).getUpdateTime();
            chatListPresenter.loadMoreChatList(updateTime);
        }
    }

    @Override
    public void onRefresh() {
        chatListPresenter.refreshChatList();
    }

    @Override
    protected void onViewDestroyed() {
        chatListPresenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener that registerDotListener added.
        RedDotManager.getInstance().clearTabDotListener();
    }
}
