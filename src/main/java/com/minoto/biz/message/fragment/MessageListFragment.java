package com.minoto.biz.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.ChatMsgDispatcher;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.MessageItem;
import com.minoto.biz.message.bean.MessageItemType;
import com.minoto.biz.message.bean.callback.OnMessageItemListener;
import com.minoto.biz.message.databinding.QloveMessageFragmentMessageListBinding;
import com.minoto.biz.message.reddot.ActionMessage;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.systemmsg.SystemMessage;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表页面
 */
public class MessageListFragment extends BaseFragment implements OnSwipeListener, IMApi.OnMsgReceiveListener<QMessageContent>, OnMessageItemListener {

    private final String TAG = "MessageListFragment";
    private BaseQuickAdapter<Item, BaseViewHolder> adapter;
    private QloveMessageFragmentMessageListBinding messageListBinding;
    private List<Item> chatListItems;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        messageListBinding = QloveMessageFragmentMessageListBinding.inflate(LayoutInflater.from(getContext()));
        return messageListBinding.getRoot();
    }

    /**
     * One fixed row of the message hub. Its kind comes from its MessageItemType, and its text,
     * time and unread count are filled by server pages, pushed messages and red-dot callbacks.
     */
    private static class Item {
        private MessageItemType type;
        /**
         * Starts as an empty string so a row can be bound before any data arrives.
         */
        private String time = "";
        private String message = "";

        private int unReadCount;

        public Item(MessageItemType type) {
            this.type = type;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }

    /**
     * Pushed messages update rows in place. A SystemMessage updates the SYS_MSG row, an
     * ActionMessage updates the row whose type string equals its action type, and any other
     * content is ignored.
     */
    @Override
    public void onReceived(QMessage<QMessageContent> msg) {
        if (msg.getContent() instanceof SystemMessage) {
            // Ignores messages that arrive before the rows and adapter exist.
            if (chatListItems == null || adapter == null) {
                return;
            }
            SystemMessage systemMessage = (SystemMessage) msg.getContent();
            for (int i = 0; i < chatListItems.size(); i++) {
                Item item = chatListItems.get(i);
                if (MessageItemType.SYS_MSG.type.equals(item.type.type)) {
                    item.message = systemMessage.getMsgContent();
                    item.time = systemMessage.getDisplayTime();
                    adapter.notifyItemChanged(i);
                    // Each type has only one row, so the loop stops at the first match.
                    break;
                }
            }
        } else if (msg.getContent() instanceof ActionMessage) {
            if (chatListItems == null || adapter == null) {
                return;
            }
            ActionMessage systemMessage = (ActionMessage) msg.getContent();
            for (int i = 0; i < chatListItems.size(); i++) {
                Item item = chatListItems.get(i);
                if (item.type.type.equals(systemMessage.getActionType())) {
                    item.message = systemMessage.getContent();
                    item.time = systemMessage.getDisplayTime();
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Rows are never added or removed here. Each server item updates the row with the same type
     * string, and items with no matching row are dropped.
     */
    @Override
    public void displayMessageItem(PageResponse<MessageItem> response) {
        messageListBinding.swipeRecyclerView.refreshCompleted();
        // A null or empty list leaves the rows unchanged, but the spinner above has already
        // stopped.
        if (ObjectUtils.isNotEmpty(response.list)) {
            for (MessageItem item : response.list) {
                for (Item it : chatListItems) {
                    if (it.type.type.equals(item.getType())) {
                        it.message = item.getLastMessage();
                        it.time = item.getDisplayTime();
                        it.unReadCount = item.getRedDotCount();
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d(TAG, "onViewCreated");
        // Rows are created once per instance in a fixed order: visitors, like me, my like, system.
        if (chatListItems == null) {
            chatListItems = new ArrayList<>();
            // The visitor, like and system items are kept in fields so the red-dot listeners can
            // find them by identity. MY_LIKE has no red-dot listener.
            chatListItems.add(mVisitorItem);
            chatListItems.add(mLikeItem);
            chatListItems.add(new Item(MessageItemType.MY_LIKE));
            chatListItems.add(mSystemItem);
            adapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.qlove_message_my_message_list_item, chatListItems) {
                @Override
                protected void convert(BaseViewHolder helper, Item item) {
                    helper.setImageResource(R.id.avatar, item.type.resIcon);
                    helper.setText(R.id.tvName, item.type.resTitle);
                    helper.setText(R.id.tvTime, item.time);
                    helper.setText(R.id.tvMessage, item.message);
                    RedDotView redDot = helper.getView(R.id.redDot);
                    redDot.setUnreadCount(item.unReadCount);
                }
            };
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Item item = chatListItems.get(position);
                // Opens the shared container activity, which hosts the fragment whose path is set
                // on the row's type.
                ARouter.getInstance()
                        .build("/uqulive_base/page/common_activity")
                        .withString("qlove_fragment_path", item.type.path)
                        .navigation(getContext());


                if (item.type == MessageItemType.LATELY_VISITOR) {
                    ChatReportUtils.report("mymessage_visitor_page_click");
                } else if (item.type == MessageItemType.LIKE_ME) {
                    ChatReportUtils.report("mymessage_likeme_page_click");
                } else if (item.type == MessageItemType.MY_LIKE) {
                    ChatReportUtils.report("mymessage_Ilike_page_click");
                } else if (item.type == MessageItemType.SYS_MSG) {
                    ChatReportUtils.report("mymessage_system.infor_page_click");
                }
            });
        }
        messageListBinding.swipeRecyclerView.setOnSwipeListener(this);
        messageListBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);

        // Listeners are registered before onRefresh, so the manager already holds them when
        // loading starts. Both registrations are undone in onViewDestroyed.
        RedDotManager.getInstance().registerMessageDotListener(mVisitorListener, mLikeListener, mSystemDotListener, this);
        onRefresh();
        ChatMsgDispatcher.getInstance().registerMessageListener(this);
    }

    /**
     * Field initializers run before onViewCreated, so these items exist when the row list is first
     * built.
     */
    private Item mVisitorItem = new Item(MessageItemType.LATELY_VISITOR);
    /**
     * A red-dot count updates the held item and redraws only its row. The position is looked up
     * with indexOf each time.
     */
    private RedDotManager.RedDotListener mVisitorListener = (count) -> {
        mVisitorItem.setUnReadCount(count);
        adapter.notifyItemChanged(chatListItems.indexOf(mVisitorItem));
    };
    private Item mLikeItem = new Item(MessageItemType.LIKE_ME);
    private RedDotManager.RedDotListener mLikeListener = (count) -> {
        mLikeItem.setUnReadCount(count);
        adapter.notifyItemChanged(chatListItems.indexOf(mLikeItem));
    };
    private Item mSystemItem = new Item(MessageItemType.SYS_MSG);
    private RedDotManager.RedDotListener mSystemDotListener = (count) -> {
        mSystemItem.setUnReadCount(count);
        adapter.notifyItemChanged(chatListItems.indexOf(mSystemItem));
    };


    private long lastShowTime;


    /**
     * Logs the show at most once per second, since setUserVisibleHint and onResume can both fire
     * when the page appears. For example, calls at 0 ms and 600 ms log once, and a call at 1500 ms
     * logs again. lastShowTime starts at 0, so the first visible call always logs.
     */
    private void tryReportShow() {
        if (getUserVisibleHint()) {
            long now = System.currentTimeMillis();
            if (now - lastShowTime > 1000) {
                lastShowTime = now;
                QuLogUtils.e(TAG, "reportShow ================ ");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryReportShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryReportShow();
    }


    @Override
    protected void onViewDestroyed() {
        RedDotManager.getInstance().clearMessageDotListener();
        ChatMsgDispatcher.getInstance().unRegisterMessageListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A refresh only asks RedDotManager to reload. The spinner is stopped when
        // displayMessageItem runs.
        RedDotManager.getInstance().loadMessageItem();
    }
}
