package com.minoto.biz.message.reddot;

import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.api.chat.ChatEvent;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.QLoveUtils;
import com.minoto.biz.message.ChatMsgDispatcher;
import com.minoto.biz.message.bean.ChatListItem;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.MessageItem;
import com.minoto.biz.message.bean.MessageItemType;
import com.minoto.biz.message.bean.callback.OnMessageItemListener;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.presenter.PageResponseChatList;
import com.minoto.biz.message.systemmsg.SystemMessage;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the unread counts. Private chat counts are loaded from the chat lists and then raised by
 * incoming IM messages; message-tab counts come from IM notices. One listener of each kind is held;
 * a new registration replaces the old one. Chat count changes also go out as {@link ChatEvent}.
 */
public class RedDotManager {
    private static final String TAG = "RedDotManager";
    /**
     * Sessions fetched per list when the counts are loaded.
     */
    private static final int LOAD_PAGE_SIZE = 50;

    public interface RedDotListener {
        void onRedDotChanged(int count);
    }

    private static final RedDotManager INSTANCE = new RedDotManager();

    private final RedDot redDot = new RedDot();
    /**
     * Sessions open on screen: their messages are read at once and raise no count.
     */
    private final Set<Long> pausedSessions = new HashSet<>();
    /**
     * Latest notice per MessageItemType.type: text and time.
     */
    private final Map<String, String> lastMessages = new HashMap<>();
    private final Map<String, Long> lastTimes = new HashMap<>();
    /**
     * System notices received, newest first.
     */
    private final List<SystemMessage> systemMessages = new ArrayList<>();

    private RedDotListener tabListener;
    private RedDotListener friendListener;
    private RedDotListener strangerListener;
    private RedDotListener visitorListener;
    private RedDotListener likeListener;
    private RedDotListener systemListener;
    private OnMessageItemListener messageItemListener;

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    private RedDotManager() {
        ChatMsgDispatcher.getInstance().registerMessageListener(this::onMessage);
    }

    public RedDot getRedDot() {
        return redDot;
    }

    /**
     * total gets all unread private chat messages, friend and stranger each group. Any may be null.
     */
    public void registerTabDotListener(RedDotListener total, RedDotListener friend, RedDotListener stranger) {
        tabListener = total;
        friendListener = friend;
        strangerListener = stranger;
    }

    public void clearTabDotListener() {
        tabListener = null;
        friendListener = null;
        strangerListener = null;
    }

    public void registerMessageDotListener(RedDotListener visitor, RedDotListener like, RedDotListener system,
                                           OnMessageItemListener itemListener) {
        visitorListener = visitor;
        likeListener = like;
        systemListener = system;
        messageItemListener = itemListener;
    }

    public void clearMessageDotListener() {
        visitorListener = null;
        likeListener = null;
        systemListener = null;
        messageItemListener = null;
    }

    /**
     * Hands the message-hub rows (latest notice and count per type) to the item listener.
     */
    public void loadMessageItem() {
        if (messageItemListener == null) {
            return;
        }
        PageResponse<MessageItem> response = new PageResponse<>();
        response.setPage(1);
        response.totalPage = 1;
        response.list = new ArrayList<>();
        for (MessageItemType type : MessageItemType.values()) {
            Long time = lastTimes.get(type.type);
            response.list.add(new MessageItem(type.type, lastMessages.get(type.type),
                    time == null ? 0 : time, countOf(type)));
        }
        response.totalCount = response.list.size();
        messageItemListener.displayMessageItem(response);
    }

    private int countOf(MessageItemType type) {
        switch (type) {
            case LATELY_VISITOR:
                return redDot.visitorCount;
            case LIKE_ME:
                return redDot.likeCount;
            case SYS_MSG:
                return redDot.systemCount;
            default:
                return 0;
        }
    }

    public void clearVisitorRedDot() {
        redDot.visitorCount = 0;
        notify(visitorListener, 0);
    }

    public List<SystemMessage> getSystemMessages() {
        return new ArrayList<>(systemMessages);
    }

    public void clearSystemRedDot() {
        redDot.systemCount = 0;
        notify(systemListener, 0);
    }

    /**
     * The session is on screen: its messages stop raising the count until restarted.
     */
    public void pausePrivateChatDotListener(long sessionId) {
        pausedSessions.add(sessionId);
    }

    public void restartPrivateChatDotListener(long sessionId) {
        pausedSessions.remove(sessionId);
    }

    /**
     * A session changed group (a stranger became a friend): counts are loaded again.
     */
    public void clearPrivateChatDotListener() {
        pausedSessions.clear();
        loadRedDot();
    }

    public void clearPrivateChatDot(long sessionId) {
        if (redDot.friendCounts.remove(sessionId) != null) {
            notifyChatDots();
        }
    }

    public void clearPrivateChatStrangerDot(long sessionId) {
        if (redDot.strangerCounts.remove(sessionId) != null) {
            notifyChatDots();
        }
    }

    /**
     * Loads the unread count of every session of the friend and stranger lists. Logged out, all
     * chat counts are 0.
     */
    public void loadRedDot() {
        if (!QuAccountManager.getInstance().isLogin()) {
            redDot.friendCounts.clear();
            redDot.strangerCounts.clear();
            notifyChatDots();
            return;
        }
        ChatService service = ApiManager.getInstance().getService(ChatService.class);
        Flowable.zip(service.getChatList(LOAD_PAGE_SIZE, PageResponseChatList.TYPE_FRIEND),
                service.getChatList(LOAD_PAGE_SIZE, PageResponseChatList.TYPE_STRANGER),
                (friends, strangers) -> {
                    List<PageResponseChatList> pages = new ArrayList<>();
                    pages.add(friends);
                    pages.add(strangers);
                    return pages;
                })
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<List<PageResponseChatList>>() {
                    @Override
                    public void onNext(List<PageResponseChatList> pages) {
                        fillCounts(redDot.friendCounts, pages.get(0));
                        fillCounts(redDot.strangerCounts, pages.get(1));
                        notifyChatDots();
                    }

                    @Override
                    public void onError(Throwable t) {
                        QuLogUtils.w(TAG, "loadRedDot failed " + t);
                    }
                });
    }

    private void fillCounts(Map<Long, Integer> counts, PageResponseChatList page) {
        counts.clear();
        if (page == null || page.list == null) {
            return;
        }
        for (ChatListItem item : page.list) {
            if (item.getUnReadCount() > 0 && !pausedSessions.contains(item.getSessionId())) {
                counts.put(item.getSessionId(), item.getUnReadCount());
            }
        }
    }

    private void onMessage(QMessage<QMessageContent> qMessage) {
        QMessageContent content = qMessage.getContent();
        if (content instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) content;
            long sessionId = message.getSessionId();
            if (isFromMe(qMessage) || pausedSessions.contains(sessionId)) {
                return;
            }
            Map<Long, Integer> counts = message.isStrangerMessage() ? redDot.strangerCounts : redDot.friendCounts;
            Integer count = counts.get(sessionId);
            counts.put(sessionId, count == null ? 1 : count + 1);
            notifyChatDots();
        } else if (content instanceof ActionMessage) {
            ActionMessage action = (ActionMessage) content;
            lastMessages.put(action.getActionType(), action.getContent());
            lastTimes.put(action.getActionType(), action.getSendTime());
            if (MessageItemType.LATELY_VISITOR.type.equals(action.getActionType())) {
                notify(visitorListener, ++redDot.visitorCount);
            } else if (MessageItemType.LIKE_ME.type.equals(action.getActionType())) {
                notify(likeListener, ++redDot.likeCount);
            }
        } else if (content instanceof SystemMessage) {
            SystemMessage system = (SystemMessage) content;
            lastMessages.put(MessageItemType.SYS_MSG.type, system.getMsgContent());
            lastTimes.put(MessageItemType.SYS_MSG.type, system.getSendTime());
            systemMessages.add(0, system);
            notify(systemListener, ++redDot.systemCount);
        }
    }

    private static boolean isFromMe(QMessage<QMessageContent> qMessage) {
        try {
            return QLoveUtils.isMe(Long.parseLong(qMessage.getSendId()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void notifyChatDots() {
        int total = redDot.getTotalCount();
        notify(tabListener, total);
        notify(friendListener, redDot.getFriendCount());
        notify(strangerListener, redDot.getStrangerCount());
        EventBusUtils.post(new ChatEvent(total));
    }

    private static void notify(RedDotListener listener, int count) {
        if (listener != null) {
            listener.onRedDotChanged(count);
        }
    }
}
