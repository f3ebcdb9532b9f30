/*
 * Runs the room chat RecyclerView. Each message given to dealMessage goes through ChatMsgFilter
 * into the pending part of IMMsgDataList. A delayed runnable then moves the pending messages into
 * the shown list, trims the list's head and either scrolls or counts unread. flushPosted keeps at
 * most one flush queued, and isBrowsing plus unreadCount track whether the user has dragged away
 * from the bottom. setMessageList must run first, because the data methods return early while
 * msgDataList is null.
 */
package com.valrotor.biz.im.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.filter.ChatMsgFilter;
import com.valrotor.biz.im.filter.IMMsgDataList;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.databinding.BizLiveWidgetMessageBinding;

import java.util.List;

/**
 * Room chat list: incoming messages pass ChatMsgFilter into IMMsgDataList and are moved to the
 * list in slices of MessageScrollConfigManager.getSliceTime(). While the user has scrolled up the
 * list stays put and the notice view counts the unread messages; a tap on it goes back down.
 */
public class UquMessageView extends FrameLayout {
    private final BizLiveWidgetMessageBinding binding;
    /**
     * The handler runs on the main looper, so flush and its adapter notifications happen on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * This is true whenever the hosting Context is not a LiveActivity, and it is passed to the
     * filter.
     */
    private final boolean isAnchorMode;
    private IMMsgDataList msgDataList;
    private ChatListAdapter adapter;
    private ChatMsgFilter chatMsgFilter;
    private TextView noticeView;
    private ChatListAdapter.OnItemClickListener onItemClickListener;
    private boolean isBrowsing;
    private int unreadCount;
    /**
     * Set while flushRunnable is queued, so messages that arrive within the same slice don't queue
     * a second flush.
     */
    private boolean flushPosted;

    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before flush runs, so the next message after this point can
            // schedule a new slice.
            flushPosted = false;
            flush();
        }
    };

    public UquMessageView(Context context) {
        this(context, null);
    }

    public UquMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UquMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isAnchorMode = !(context instanceof LiveActivity);
        binding = BizLiveWidgetMessageBinding.inflate(LayoutInflater.from(context), this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag, however short, counts as browsing; browsing ends only when scrolling
                // settles with no room left to scroll down.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isBrowsing = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    backToBottom();
                }
            }
        });
    }

    /** The list works on this instance; the caller must keep it. */
    public void setMessageList(List<UqImMessage> msgList) {
        msgDataList = new IMMsgDataList(msgList);
        chatMsgFilter = new ChatMsgFilter(isAnchorMode);
        adapter = new ChatListAdapter(getContext(), msgDataList);
        // This passes on a listener set before any adapter existed, since setOnItemClickListener
        // only stores it then.
        adapter.setOnItemClickListener(onItemClickListener);
        binding.recyclerview.setAdapter(adapter);
    }

    public void setNoticeView(TextView noticeView) {
        this.noticeView = noticeView;
        if (noticeView != null) {
            noticeView.setVisibility(GONE);
            // A tap clears the browsing state and then jumps to the last row without animation.
            noticeView.setOnClickListener(v -> {
                backToBottom();
                scrollToEnd();
            });
        }
    }

    public void setOnItemClickListener(ChatListAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setRoomHostUserId(String hostUserId, String roomId) {
        if (msgDataList == null) {
            return;
        }
        msgDataList.setRoomHostUserId(hostUserId, roomId);
        // adapter and chatMsgFilter can't be null here, because setMessageList creates them
        // together with msgDataList.
        adapter.setRoomHostUserId(hostUserId, roomId);
        chatMsgFilter.setAnchorUserId(hostUserId);
    }

    public void dealMessage(UqImMessage msg) {
        if (msgDataList == null || msg == null) {
            return;
        }
        chatMsgFilter.filter(msgDataList, msg);
        // A flush is scheduled only when the filter left something pending; later messages in the
        // same slice join the pending list and go out with that flush.
        if (!flushPosted && msgDataList.getTempMsgListSize() > 0) {
            flushPosted = true;
            mHandler.postDelayed(flushRunnable, MessageScrollConfigManager.getInstance().getSliceTime());
        }
    }

    /** Marks the pip messages of userId as greeted. */
    public void notifyPip(long userId) {
        if (msgDataList == null) {
            return;
        }
        // The whole shown list is scanned, and each row from that user is changed and notified on
        // its own.
        for (int i = 0; i < msgDataList.size(); i++) {
            UqImMessage message = msgDataList.get(i);
            if (message == null || message.getFrameBody() == null) {
                continue;
            }
            BaseMessage data = message.getFrameBody().getData();
            if (data instanceof PipMessage && data.getFromUser() != null && data.getFromUser().userId == userId) {
                ((PipMessage) data).hasSayHello = true;
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void setFollowed(boolean followed) {
        if (chatMsgFilter != null) {
            chatMsgFilter.setFollow(followed);
        }
        if (adapter != null) {
            adapter.setFollowed(followed);
            // Every row is rebound, since the follow state is handed to the adapter for all of
            // them.
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshHistoryList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            scrollToEnd();
        }
    }

    public void clearMessage() {
        // Any queued flush is cancelled first so it cannot run against the list that is about to
        // be cleared.
        mHandler.removeCallbacks(flushRunnable);
        flushPosted = false;
        if (msgDataList == null) {
            return;
        }
        msgDataList.clear();
        chatMsgFilter.reset();
        adapter.notifyDataSetChanged();
        backToBottom();
    }

    public void onDestroy() {
        mHandler.removeCallbacks(flushRunnable);
        flushPosted = false;
        if (adapter != null) {
            adapter.clear();
            adapter.release();
        }
    }

    private void flush() {
        // The self-message flag is read before addToMsgList; when it is true, the flush scrolls
        // down even while the user is browsing.
        boolean selfMsg = msgDataList.isHasReceivedSelfMsg();
        int added = msgDataList.addToMsgList();
        if (added <= 0) {
            return;
        }
        // The new rows are at the end of the list: if the size is 50 after adding 3, the inserted
        // range starts at 47.
        adapter.notifyItemRangeInserted(msgDataList.size() - added, added);
        // Trimming comes after the insert and removes rows from the head, so the removal is
        // reported from position 0.
        int removed = msgDataList.limitMsgListSize();
        if (removed > 0) {
            adapter.notifyItemRangeRemoved(0, removed);
        }
        // While browsing, other people's messages leave the list where it is and raise the unread
        // count; 120 unread shows "99+条新消息".
        if (isBrowsing && !selfMsg) {
            unreadCount += added;
            if (noticeView != null) {
                noticeView.setText(unreadCount > 99 ? "99+条新消息" : unreadCount + "条新消息");
                noticeView.setVisibility(VISIBLE);
            }
            return;
        }
        // Browsing state is cleared before scrolling, because this path always ends at the bottom.
        backToBottom();
        MessageScrollConfigManager config = MessageScrollConfigManager.getInstance();
        int last = msgDataList.size() - 1;
        // A batch larger than getMaxScrollMsgNumber jumps straight to the end; a smaller one
        // smooth-scrolls there over getScrollTime().
        if (added > config.getMaxScrollMsgNumber()) {
            binding.recyclerview.scrollToPosition(last);
        } else {
            binding.recyclerview.smoothScrollToPosition(added, last, config.getScrollTime(), null);
        }
    }

    private void scrollToEnd() {
        // This guard keeps an empty list from being asked to scroll to position -1.
        if (msgDataList != null && msgDataList.size() > 0) {
            binding.recyclerview.scrollToPosition(msgDataList.size() - 1);
        }
    }

    private void backToBottom() {
        // This only resets the state and hides the notice; callers that want the list moved scroll
        // it themselves.
        isBrowsing = false;
        unreadCount = 0;
        if (noticeView != null) {
            noticeView.setVisibility(GONE);
        }
    }
}
