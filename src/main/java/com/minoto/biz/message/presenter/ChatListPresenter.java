/*
 * Keeps one chat conversation list, either friends or strangers, loaded from the chat service and
 * kept current from incoming IM messages. refreshChatList and loadMoreChatList both go through
 * load, which stamps page numbers, records every item in the sessions map and the stranger entry,
 * then hands the page to the view. The listener registered in the constructor feeds onMessage.
 * onMessage updates those same cached items, or fetches session info for a session not seen yet,
 * and then tells the view. onDestroy must be called to unregister that listener and cancel pending
 * requests.
 */
package com.minoto.biz.message.presenter;

import android.content.Context;

import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.message.ChatMsgDispatcher;
import com.minoto.biz.message.SessionManager;
import com.minoto.biz.message.bean.ChatListItem;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.ChatSession;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.IChatListView;
import com.minoto.lib.base.lifecycle.QuLifecyclePresenter;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversation list (v1/chat/list), friends or strangers, paged by the last session time. Incoming
 * chat messages move their session to the top.
 */
public class ChatListPresenter extends QuLifecyclePresenter<IChatListView> {
    /**
     * Also the fullness test for a page: a reply with this many items or more means another page
     * may follow.
     */
    private static final int PAGE_SIZE = 20;

    private final boolean isStrangerList;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sessions loaded or updated so far, by session id.
     */
    private final Map<Long, ChatListItem> sessions = new HashMap<>();
    /**
     * The entry standing for all stranger sessions in the friend list.
     */
    private ChatListItem strangerItem;

    /**
     * Kept in a field so the same instance given to registerMessageListener can be passed to
     * unRegisterMessageListener in onDestroy.
     */
    private final IMApi.OnMsgReceiveListener<QMessageContent> messageListener = this::onMessage;

    public ChatListPresenter(Context context, IChatListView view, boolean isStrangerList) {
        super(view);
        this.isStrangerList = isStrangerList;
        ChatMsgDispatcher.getInstance().registerMessageListener(messageListener);
    }

    public void refreshChatList() {
        load(ApiManager.getInstance().getService(ChatService.class).getChatList(PAGE_SIZE, listType()), true);
    }

    /**
     * @param lastSessionTime update time of the last session shown
     */
    public void loadMoreChatList(long lastSessionTime) {
        load(ApiManager.getInstance().getService(ChatService.class)
                .getChatListNext(PAGE_SIZE, lastSessionTime, listType()), false);
    }

    private int listType() {
        // Maps the list kind to the server's type value: TYPE_STRANGER for the stranger list,
        // TYPE_FRIEND otherwise.
        return isStrangerList ? PageResponseChatList.TYPE_STRANGER : PageResponseChatList.TYPE_FRIEND;
    }

    private void load(Flowable<PageResponseChatList> request, boolean refresh) {
        disposables.add(request
                .compose(getTransformer())
                .subscribeWith(new HttpSubscriber<PageResponseChatList>() {
                    @Override
                    public void onNext(PageResponseChatList response) {
                        // Paged by time, not by number: a full page means there may be more.
                        response.setPage(refresh ? 1 : 2);
                        // Example: a refresh returning 20 items gets page 1 and totalPage 2; 12
                        // items give totalPage 1; a load more with 20 items gets page 2 and
                        // totalPage 3. A null list counts as 0 items, so totalPage equals page.
                        int size = response.list == null ? 0 : response.list.size();
                        response.totalPage = size >= PAGE_SIZE ? response.page + 1 : response.page;
                        if (response.list != null) {
                            // Items overwrite earlier entries with the same session id, so the map
                            // holds the latest copy, which onMessage then updates.
                            for (ChatListItem item : response.list) {
                                sessions.put(item.getSessionId(), item);
                            }
                        }
                        // A page without a stranger entry keeps the one already held.
                        if (response.getStrangerItem() != null) {
                            strangerItem = response.getStrangerItem();
                        }
                        view.displayChatList(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // null tells the view the load failed, after the base subscriber has
                        // handled the error.
                        view.displayChatList(null);
                    }
                }));
    }

    private void onMessage(QMessage<QMessageContent> qMessage) {
        if (!(qMessage.getContent() instanceof ChatMessage)) {
            return;
        }
        ChatMessage message = (ChatMessage) qMessage.getContent();
        // A sender id that is not a number leaves the send user id unset, and processing goes on.
        try {
            message.setSendUserId(Long.parseLong(qMessage.getSendId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        message.setSentTime(qMessage.getSentTime());
        boolean stranger = message.isStrangerMessage();
        // The stranger list ignores friend messages; the friend list folds stranger messages into
        // strangerItem below.
        if (isStrangerList && !stranger) {
            return;
        }
        if (stranger && !isStrangerList) {
            // One entry stands for all stranger sessions.
            if (strangerItem == null) {
                // When no page has supplied a stranger entry yet, one is created with this
                // message's session id.
                strangerItem = new ChatListItem();
                strangerItem.setSessionId(message.getSessionId());
            }
            strangerItem.setStranger(true);
            updateItem(strangerItem, message);
            view.chatItemOnNewMsg(strangerItem);
            return;
        }
        ChatListItem item = sessions.get(message.getSessionId());
        if (item != null) {
            updateItem(item, message);
            view.chatItemOnNewMsg(item);
            return;
        }
        // A new session: its name and avatar come from the session info.
        disposables.add(SessionManager.getSession(message.getSessionId())
                .compose(getTransformer())
                .subscribeWith(new HttpSubscriber<ChatSession>() {
                    @Override
                    public void onNext(ChatSession session) {
                        // The map is checked again, by the returned session's id, when the reply
                        // arrives, so an entry already present is updated instead of replaced.
                        ChatListItem newItem = sessions.get(session.getSessionId());
                        if (newItem == null) {
                            newItem = new ChatListItem();
                            newItem.setSessionId(message.getSessionId());
                            newItem.setUserId(session.getTargetId());
                            newItem.setBriefUserInfo(session.getSessionName(), session.getAvatar(), null, null);
                            sessions.put(message.getSessionId(), newItem);
                        }
                        updateItem(newItem, message);
                        view.chatItemOnNewMsg(newItem);
                    }
                }));
    }

    private void updateItem(ChatListItem item, ChatMessage message) {
        item.setChatMessage(message);
        item.setMsgChannel(message.getMsgChannel());
        // Messages sent by this user replace the shown message without raising the unread count;
        // others add one, e.g. 2 becomes 3.
        if (!message.isMe()) {
            item.setUnReadCount(item.getUnReadCount() + 1);
        }
    }

    public void onDestroy() {
        ChatMsgDispatcher.getInstance().unRegisterMessageListener(messageListener);
        // clear disposes pending list and session requests but leaves the container usable.
        disposables.clear();
    }
}
