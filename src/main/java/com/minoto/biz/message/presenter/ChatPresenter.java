/*
 * Runs one chat screen: it opens a P2P or group session with the server, pages older history,
 * sends text, voice, image and gift messages, and adds or removes overlays (follow tip, live
 * matching badge, gift card and gift animation) on the view's root ConstraintLayout. startChat
 * fills chatStartResponse, mSessionId and the paging cursor, and most other methods read them, so
 * sending and history paging depend on it having finished; isChatOpened starts it on demand.
 * Overlays are looked up by fixed view ids on each call instead of being kept in fields, so
 * repeated add calls reuse the existing view. Network results come back through subscribers that
 * update message objects in place and then tell the view to redraw them.
 */
package com.minoto.biz.message.presenter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.api.gift.IGiftApi;
import com.minoto.api.gift.common.bean.GiftDialogParams;
import com.minoto.api.gift.common.bean.GiftInfoVo;
import com.minoto.api.gift.common.bean.GiftReceiver;
import com.minoto.api.gift.common.bean.GiftReceivers;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.bean.user.BriefUserInfo;
import com.minoto.biz.base.bean.type.MsgType;
import com.minoto.biz.base.popup.QuBottomSheetPopup;
import com.minoto.biz.base.popup.QuCommonPopup;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.QuSpUtils;
import com.minoto.biz.message.ChatComp;
import com.minoto.biz.message.R;
import com.minoto.biz.message.UserInfoManager;
import com.minoto.biz.message.UserOnlineStatusObserver;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.ChatStartResponse;
import com.minoto.biz.message.bean.PrivateChatResponse;
import com.minoto.biz.message.bean.SessionType;
import com.minoto.biz.message.bean.callback.OSSProgressCallback;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.ModuleDevUtils;
import com.minoto.biz.message.utils.ModuleIMUtils;
import com.minoto.biz.message.utils.ModuleLiveRoomUtils;
import com.minoto.biz.message.utils.ModuleOSSUtils;
import com.minoto.biz.message.view.IChatView;
import com.minoto.biz.message.widget.ChatMatchingTipView;
import com.minoto.biz.message.widget.ChatTopTipView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuLifecyclePresenter;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.uq.uilib.popup.impl.BasePopupView;
import com.lanmerio.api_liveroom.ILiveRoomApi;
import com.lanmerio.api_liveroom.view.IGiftAnimView;
import com.lanmerio.api_liveroom.view.IGiftCardView;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to an IChatView; it keeps the session and paging state and pushes results back
 * through the view's callbacks.
 */
public class ChatPresenter extends QuLifecyclePresenter<IChatView> {

    private static final String TAG = "ChatPresenter";
    /**
     * Used both as the page size requested from the server and as the threshold that decides
     * whether the first batch of history may have more behind it.
     */
    private static final int PAGE_SIZE = 20;

    private ChatObject mChatObject;
    /**
     * Upper bound compared with mLoadedCount by hasMoreChatHistory; set from the first batch size
     * or PAGE_SIZE + 1, then from the server's totalCount on later pages.
     */
    private int mTotalMessageCount;
    /**
     * Number of history messages the server has returned so far, counted before action messages
     * are filtered out.
     */
    private int mLoadedCount;
    /**
     * True while a startChat request is in flight, so isChatOpened does not start a second one.
     */
    private boolean mIsChatOpening;
    /**
     * Sent time of the newest message in the initial history batch, taken after sorting by id.
     */
    private long mChatHistoryStartTime;
    /**
     * Paging cursor: id of the oldest loaded message, passed to getChatHistory to fetch the page
     * before it.
     */
    private long mLoadedOldestMsgId;
    /**
     * Zero until the server returns a session; isChatOpened treats zero as not opened, and
     * postChatMessage and markHasRead send this value.
     */
    private long mSessionId;
    /**
     * Server answer to startChat; relation, gift, block and red-dot logic all read it, and it
     * stays null until the first successful start.
     */
    private ChatStartResponse chatStartResponse;
    /**
     * Gift dialog view currently shown, kept so a successful send can dismiss it; cleared when the
     * view leaves its window.
     */
    private View giftView;
    /**
     * Orders messages by ascending id; for ids 5 and 9, 5 - 9 < 0 gives -1, so 5 comes first and
     * index 0 of a sorted list is the oldest message.
     */
    private Comparator<ChatMessage> mChatMessageComparator =
            (first, second) -> first.getId() - second.getId() > 0 ? 1 : first.getId() - second.getId() == 0 ? 0 : -1;

    /**
     * Set in onDestroy; image upload callbacks check it and stop touching the view after the
     * screen is gone.
     */
    private boolean isDestroyed = false;

    /**
     * Shared online status observer; the listener registered in displayChatStart is removed again
     * in onDestroy.
     */
    private UserOnlineStatusObserver mUserOnlineStatusObserver;

    /**
     * Only stores the chat target and starts dev collection, paired with endCollect in onDestroy;
     * the session itself is opened later by startChat.
     */
    public ChatPresenter(IChatView view, ChatObject chatObject) {
        super(view);
        mUserOnlineStatusObserver = UserOnlineStatusObserver.getInstance();

        ModuleDevUtils.beginCollect();
        mChatObject = chatObject;
        QuLogUtils.d(
                TAG,
                String.format(
                        Locale.CHINA,
                        "start chat %d, im connect %b",
                        chatObject.getQid(),
                        ModuleIMUtils.isIMConnected()));
    }

    /**
     * Opens the session on the server, turns the recent history into sorted, built messages, sets
     * the paging state, and then tells the view and updates the relation and matching overlays. A
     * null chat object, or a session type that is neither P2P nor group, sends no request.
     */
    public void startChat(ChatObject chatObject) {
        if (chatObject == null) {
            return;
        }
        mIsChatOpening = true;
        RequestBody body = null;
        // P2P chats are identified by the peer's qid in a one-element list with chatType 0; group
        // chats by an existing sessionId with chatType 1.
        if (chatObject.getSessionType() == SessionType.P2P_CHAT) {
            body =
                    QuRequestUtil.newBuilder()
                            .append("chatType", 0)
                            .append(
                                    "chatUserIds",
                                    Collections.singletonList(chatObject.getQid()))
                            .build();
        } else if (chatObject.getSessionType() == SessionType.GROUP_CHAT) {
            body =
                    QuRequestUtil.newBuilder()
                            .append("chatType", 1)
                            .append("sessionId", chatObject.getSessionId())
                            .build();
        }

        if (body == null) {
            return;
        }

        ApiManager.getInstance()
                .getService(ChatService.class)
                .startChat(body)
                .compose(getTransformer())
                .map(
                        chatStartResponse -> {
                            // The map step runs before the subscriber, so by the time onNext
                            // fires, the history is already built, sorted, filtered and counted.
                            chatStartResponse.build();
                            // With empty history the step returns early, leaving the cursor and
                            // counts unchanged; mSessionId is then only set in onNext.
                            if (chatStartResponse.getRecentChatHistory() == null
                                    || chatStartResponse.getRecentChatHistory().size() == 0) {
                                return chatStartResponse;
                            }
                            for (ChatMessage message : chatStartResponse.getRecentChatHistory()) {
                                message.build();
                            }
                            // Sorting must come before reading index 0 and size - 1, which are
                            // taken as the oldest and newest message.
                            Collections.sort(
                                    chatStartResponse.getRecentChatHistory(), mChatMessageComparator);
                            downloadMediaContent(chatStartResponse.getRecentChatHistory());
                            mLoadedOldestMsgId = chatStartResponse.getRecentChatHistory().get(0).getId();
                            int size = chatStartResponse.getRecentChatHistory().size();
                            mChatHistoryStartTime =
                                    chatStartResponse.getRecentChatHistory().get(size - 1).getSentTime();
                            mSessionId = chatStartResponse.getSessionId();
                            mLoadedCount = chatStartResponse.getRecentChatHistory().size();
                            // A batch shorter than PAGE_SIZE is treated as the whole history; for
                            // 7 messages, total = 7 and loaded = 7, so hasMoreChatHistory is
                            // false. A full batch of 20 sets total to 21, so 20 < 21 and one more
                            // page is tried.
                            if (chatStartResponse.getRecentChatHistory().size() < PAGE_SIZE) {
                                mTotalMessageCount = chatStartResponse.getRecentChatHistory().size();
                            } else {
                                mTotalMessageCount = PAGE_SIZE + 1;
                            }

                            // Filtering runs after mLoadedCount was taken, so removed action
                            // messages still count as loaded for paging.
                            filterActionMsg(chatStartResponse.getRecentChatHistory());
                            return chatStartResponse;
                        })
                .subscribe(
                        new HttpSubscriber<ChatStartResponse>() {
                            @Override
                            public void onNext(ChatStartResponse response) {
                                mIsChatOpening = false;
                                // Stored before displayChatStart runs, because updateRelation and
                                // updateMatching return early while the response is null.
                                ChatPresenter.this.chatStartResponse = response;
                                if (ChatPresenter.this.chatStartResponse != null) {
                                    // Sets the session id again here so it is known even when the
                                    // map step returned early for empty history.
                                    mSessionId = ChatPresenter.this.chatStartResponse.getSessionId();
                                }
                                view.onChatStart(response);
                                displayChatStart();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Clears the in-flight flag on failure so a later isChatOpened
                                // call can retry startChat.
                                mIsChatOpening = false;
                            }
                        });
    }

    /**
     * Removes, in place, action messages that the current user sent, except those whose action
     * type is 2; other users' action messages and every non-action message are kept.
     * Iterator.remove is used so the list can be changed during the loop without a
     * ConcurrentModificationException.
     */
    private void filterActionMsg(List<ChatMessage> chatMessageList) {
        Iterator<ChatMessage> iterator = chatMessageList.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            if (message.messageType != MsgType.ACTION) {
                continue;
            }
            if (message.getAction().getType() == 2) {
                continue;
            }
            if (message.getSendUserId() == QuAccountManager.getInstance().getLongUserId()) {
                iterator.remove();
                QuLogUtils.d(TAG, String.format("filter %s", message));
            }
        }
    }

    /**
     * Marks a message as read in two ways: an IM receipt carrying the message's sent time goes to
     * the peer, and a server call with the session and message id follows. When the server call
     * succeeds, the stranger or normal red dot for the chat object's session is cleared, depending
     * on the cached start response. Failures are only logged.
     */
    public void markHasRead(ChatMessage chatMessage, long peerId) {
        if (chatMessage == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sessionId", mSessionId);
        hashMap.put("messageId", chatMessage.getId());
        if (chatMessage != null) {
            ModuleIMUtils.sendMessageReceipt(mChatObject.getQid(), chatMessage.getSentTime());
        }
        ApiManager.getInstance()
                .getService(ChatService.class)
                .markHistoryMsgRead(hashMap)
                .compose(QuScheduler.composeThread())
                .subscribe(
                        new DisposableSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                if (chatStartResponse.isStranger()) {
                                    RedDotManager.getInstance()
                                            .clearPrivateChatStrangerDot(mChatObject.getSessionId());
                                } else {
                                    RedDotManager.getInstance().clearPrivateChatDot(mChatObject.getSessionId());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                QuLogUtils.d("ReadReceipt", t.toString());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Follows the given user through the host proxy; on success it shows a toast, drops the follow
     * tip, resets the red-dot listener for the session and posts UPDATE_CHAT_NEW_FRIEND so the
     * message list can refresh. When the pair's first value is false, its second value is shown as
     * the toast.
     */
    private void acceptFriendInvited(long qid) {
        ApplicationUtils.getHostProxy()
                .followUser(qid)
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<Pair<Boolean, String>>() {
                            @Override
                            public void onNext(Pair<Boolean, String> booleanStringPair) {
                                if (booleanStringPair.first) {
                                    QLoveToast.showRoomToast(
                                            view.getContext().getString(R.string.qlove_message_has_agreed));
                                    removeTopTipView();
                                    // Restarts the dot listener for this session and then clears
                                    // the private chat listener, the same order postNewFriendEvent
                                    // uses.
                                    RedDotManager.getInstance()
                                            .restartPrivateChatDotListener(chatStartResponse.getSessionId());
                                    RedDotManager.getInstance().clearPrivateChatDotListener();
                                    BusUtils.post(
                                            "UPDATE_CHAT_NEW_FRIEND",
                                            chatStartResponse.getSessionId());
                                    QuLogUtils.d(TAG, "new friend, try refreshList");
                                } else {
                                    QLoveToast.showRoomToast(booleanStringPair.second);
                                }
                            }
                        });
    }

    /**
     * Entry point for outgoing messages: images and voice are uploaded first and only posted once
     * a remote url exists, while every other type is posted straight away.
     */
    public void sendChatMessage(final ChatMessage chatMessage) {
        switch (chatMessage.messageType) {
            case 1: // image
                // The image gets a local id from the current time so notifyMessageChanged can find
                // it during upload, before the server has assigned anything.
                chatMessage.setId(System.currentTimeMillis());
                uploadImage(chatMessage);
                break;
            case 2: // voice
                // Voice upload reports no progress; on success the remote url is written into the
                // message before posting, and on failure the message is marked failed without
                // being posted.
                ModuleOSSUtils.uploadChatAudioFile(
                        chatMessage.getVoice().localPath,
                        new IOSSApi.IOSSCallback() {
                            @Override
                            public void onProgress(long countSize, long totalSize) {
                            }

                            @Override
                            public void onSuccess(String url) {
                                chatMessage.getVoice().url = url;
                                postChatMessage(chatMessage);
                            }

                            @Override
                            public void onFailed() {
                                chatMessage.setMsgStatus(ChatMessage.MSG_ST_FAILED);
                                view.updateChatMessageStatus(chatMessage);
                            }
                        });
                break;
            default:
                postChatMessage(chatMessage);
                break;
        }
    }

    /**
     * Uploads the local image for an IMAGE message and reports progress on the message bubble; any
     * other type, or a message without an image, is ignored. Once the upload succeeds, the message
     * is posted with the returned url.
     */
    private void uploadImage(ChatMessage message) {
        if (message.messageType == MsgType.IMAGE && message.getImage() != null) {

            // The local URI is resolved to a file path because the upload call takes a path, not a
            // URI.
            String realFilePath = ChatUtils.getRealFilePath(view.getContext(), message.getImage().localUri);
            QuLogUtils.d(
                    "uploadImage", "filePath  " + realFilePath);
            ModuleOSSUtils.uploadChatImageFile(
                    realFilePath,
                    new OSSProgressCallback() {
                        @Override
                        public void onSuccess(String url) {
                            super.onSuccess(url);
                            QuLogUtils.d(
                                    "uploadImage", "onSuccess " + url);
                            if (isDestroyed) {
                                return;
                            }
                            // The bubble is marked sent and redrawn as soon as the upload
                            // finishes, before postChatMessage reports the server result.
                            message.setMsgStatus(ChatMessage.MSG_ST_SENT);
                            view.notifyMessageChanged(message.getId(), null);
                            message.getImage().url = url;
                            postChatMessage(message);
                        }

                        @Override
                        protected void onProgressChange(int progress) {
                            QuLogUtils.d(
                                    "uploadImage", "onProgress " + progress);
                            if (isDestroyed) {
                                return;
                            }
                            message.getImage().setProgress(progress);
                            // Progress updates pass the message type as the change payload, while
                            // success and failure pass null to redraw the whole item.
                            view.notifyMessageChanged(message.getId(), message.messageType);
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            QuLogUtils.d(
                                    "uploadImage", "onFailed ");
                            if (isDestroyed) {
                                return;
                            }
                            message.setMsgStatus(ChatMessage.MSG_ST_FAILED);
                            view.notifyMessageChanged(message.getId(), null);
                        }
                    });
        }
    }

    /**
     * Returns true only once a session id is known. Otherwise it starts the chat if no start is
     * already running and returns false, so a caller must try again after the start completes.
     */
    public boolean isChatOpened() {
        if (mSessionId == 0) {
            if (!mIsChatOpening) {
                startChat(mChatObject);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the JSON send request for the current session and updates the message from the server
     * result. Only text, voice, image and gift fill messageBody; any other type sends an empty
     * messageBody object.
     */
    private void postChatMessage(final ChatMessage chatMessage) {
        JSONObject bodyJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            if (chatMessage.messageType == MsgType.TXT) {
                jsonObject.put("msg", chatMessage.getText().getText());

            } else if (chatMessage.messageType == MsgType.VOICE) {
                jsonObject.put("url", chatMessage.getVoice().url);
                jsonObject.put("duration", chatMessage.getVoice().duration);

            } else if (chatMessage.messageType == MsgType.IMAGE) {
                jsonObject.put("url", chatMessage.getImage().url);

            } else if (chatMessage.messageType == MsgType.GIFT) {
                jsonObject.put("giftSn", chatMessage.getGift().giftSn);
                jsonObject.put("giftNum", chatMessage.getGift().giftNum);
            }

            bodyJson.put("type", chatMessage.messageType);
            bodyJson.put("sessionId", mSessionId);
            bodyJson.put("messageBody", jsonObject);
            bodyJson.put("sendTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = QuRequestUtil.toBody(bodyJson.toString());

        ApiManager.getInstance()
                .getService(ChatService.class)
                .privateChat(body)
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<PrivateChatResponse>() {
                            @Override
                            public void onNext(PrivateChatResponse chatResponse) {
                                // The server's sent time, send status and status text replace the
                                // local values so the view shows the server's state.
                                chatMessage.setSentTime(chatResponse.getSentTime());
                                chatMessage.setMsgStatus(ChatMessage.MSG_ST_SENT);
                                chatMessage.setSendStatus(chatResponse.getSendStatus());
                                chatMessage.setStatusMessage(chatResponse.getSendMsg());
                                view.updateChatMessageStatus(chatMessage);
                                // A successful send closes the gift dialog when it is a popup, for
                                // example after a gift message goes out.
                                if (giftView instanceof BasePopupView) {
                                    ((BasePopupView) giftView).dismiss();
                                }
                                int type = chatMessage.messageType;

                                ChatReportUtils.report("chat_page_message_send_success");
                                postNewFriendEvent();
                            }

                            @Override
                            protected void onApiError(int code, String msg) {
                                chatMessage.setMsgStatus(ChatMessage.MSG_ST_FAILED);
                                chatMessage.setStatusMessage(msg);
                                view.updateChatMessageStatus(chatMessage);
                            }

                            @Override
                            protected void onSystemError(Throwable throwable) {
                                super.onSystemError(throwable);
                                chatMessage.setMsgStatus(ChatMessage.MSG_ST_FAILED);
                                view.updateChatMessageStatus(chatMessage);
                            }
                        });
    }

    private void postNewFriendEvent() {
        // 如果是新的朋友应该上报事件告诉消息列表
        if (chatStartResponse.isStranger()) {
            // Runs only when the cached start response marks the peer as a stranger; it needs
            // chatStartResponse to be set, as it is once startChat succeeds.
            RedDotManager.getInstance()
                    .restartPrivateChatDotListener(chatStartResponse.getSessionId());
            RedDotManager.getInstance().clearPrivateChatDotListener();
            BusUtils.post("UPDATE_CHAT_NEW_FRIEND", chatStartResponse.getSessionId());
            QuLogUtils.d(TAG, "new friend, try refreshList");
        } else {
            QuLogUtils.d(TAG, "not stranger, try refreshList skip");
        }
    }

    /**
     * Opens the gift dialog with the chat peer as the single receiver, built from the start
     * response's target id, avatar and nickname. A missing start response shows a toast and stops.
     * A gift picked in the dialog is handed to view.onSendGift, and the returned view is kept in
     * giftView.
     */
    public void openGift() {
        if (chatStartResponse == null) {
            QLoveToast.showUglyToast("会话初始化失败");
            return;
        }
        IGiftApi giftApi = UquCompManager.getModule(IGiftApi.class, IRootApi.class);
        GiftReceivers receivers = new GiftReceivers();
        GiftReceiver receiver = new GiftReceiver();
        receiver.qid = chatStartResponse.targetUserId;
        receiver.avatar = chatStartResponse.targetAvatar;
        receiver.nickname = chatStartResponse.targetNickName;
        receivers.giftReceivers = new ArrayList<>();
        receivers.giftReceivers.add(receiver);
        GiftDialogParams giftDialogParams =
                new GiftDialogParams(
                        receivers,
                        true,
                        false,
                        info -> view.onSendGift(info));
        giftDialogParams.fromModule = 1;
        giftDialogParams.reportInfo = new HashMap<>();
        giftDialogParams.reportInfo.put("user_type", ChatReportUtils.getUserType());
        giftView = giftApi.showGiftDialog(view.getContext(), giftDialogParams);
        if (giftView == null) {
            return;
        }
        // When the dialog view leaves its window, the listener removes itself and clears giftView,
        // so postChatMessage does not dismiss a popup that is already gone.
        giftView.getViewTreeObserver()
                .addOnWindowAttachListener(
                        new ViewTreeObserver.OnWindowAttachListener() {
                            @Override
                            public void onWindowAttached() {
                            }

                            @Override
                            public void onWindowDetached() {
                                if (giftView != null) {
                                    giftView.getViewTreeObserver().removeOnWindowAttachListener(this);
                                    giftView = null;
                                }
                            }
                        });
    }

    /**
     * Builds the JSON payload that the gift card and animation views consume. fromSelf decides
     * direction: with fromSelf true, the avatar, name and qid of the sender come from the current
     * account and the receiver is the chat target; with false the two swap. Sender and receiver
     * fields are skipped without a start response, and gift image and name are skipped when the sn
     * matches no known gift.
     */
    private JSONObject createGiftMessage(String giftSn, int pickNum, boolean fromSelf) {
        JSONObject giftMessage = new JSONObject();
        IGiftApi module = UquCompManager.getModule(IGiftApi.class, IRootApi.class);
        GiftInfoVo giftByGiftSn = module.getGiftByGiftSn(giftSn);
        try {
            giftMessage
                    .put("giftSn", giftSn)
                    .put("hitNum", 1)
                    .put("giftNum", pickNum);
            if (chatStartResponse != null) {
                giftMessage
                        .put("avatar", fromSelf ? QuAccountManager.getInstance().getAvatar() : chatStartResponse.targetAvatar)
                        .put("fromUserName", fromSelf ? QuAccountManager.getInstance().getNickName() : chatStartResponse.targetNickName)
                        .put("fromQid", fromSelf ? QuAccountManager.getInstance().getLongUserId() : chatStartResponse.targetUserId)
                        .put("toUserName", fromSelf ? chatStartResponse.targetNickName : QuAccountManager.getInstance().getNickName())
                        .put("toQid", fromSelf ? chatStartResponse.targetUserId : QuAccountManager.getInstance().getLongUserId());
            }
            if (giftByGiftSn != null) {
                giftMessage
                        .put("giftImage", giftByGiftSn.thumbNail)
                        .put("giftName", giftByGiftSn.name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return giftMessage;
    }

    /**
     * Shows a gift on both the card view and the animation view, creating each one on first use,
     * and passes the same payload to both.
     */
    public void showGiftEffects(String giftSn, int giftNum, boolean fromSelf) {
        JSONObject giftMessage = createGiftMessage(giftSn, giftNum, fromSelf);
        IGiftCardView giftCardView = getGiftCardView();
        if (giftCardView == null) {
            giftCardView = showGiftCardView();
        }
        giftCardView.onReceiveGift(giftMessage);
        IGiftAnimView giftAnimView = getGiftAnimView();
        if (giftAnimView == null) {
            giftAnimView = showGiftAnimView();
        }
        giftAnimView.onReceiveGift(giftMessage);
    }

    /**
     * Returns the existing gift card view or creates one through the live room module. When it is
     * an Android View, it is given a fixed id, full width, 67 dp height and a 23 dp left margin,
     * and is added with start, top and bottom tied to the parent (0 is the parent id), which
     * centers it vertically.
     */
    private IGiftCardView showGiftCardView() {
        IGiftCardView giftCardView = getGiftCardView();
        if (giftCardView == null) {
            ILiveRoomApi liveRoomApi = UquCompManager.getModule(ILiveRoomApi.class, IRootApi.class);
            giftCardView = liveRoomApi.createGiftCardView(view.getContext());
            if (giftCardView instanceof View) {
                View giftCardViewV = ((View) giftCardView);
                giftCardViewV.setId(R.id.qlove_message_chat_gift_card_view_id);
                ConstraintLayout.LayoutParams lp =
                        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(view.getContext(), 67));
                lp.leftMargin = ScreenUtil.dip2px(view.getContext(), 23);
                lp.startToStart = 0;
                lp.topToTop = 0;
                lp.bottomToBottom = 0;
                view.getRootView().addView(giftCardViewV, lp);
            }
        }
        return giftCardView;
    }

    /**
     * Finds the gift card by its fixed id in the root view; a missing view, or one of another
     * type, gives null.
     */
    private IGiftCardView getGiftCardView() {
        View giftCardViewV = view.getRootView().findViewById(R.id.qlove_message_chat_gift_card_view_id);
        if (giftCardViewV instanceof IGiftCardView) {
            return (IGiftCardView) giftCardViewV;
        }
        return null;
    }

    /**
     * Same lazy pattern as the gift card, but the animation view fills the whole parent on all
     * four sides.
     */
    private IGiftAnimView showGiftAnimView() {
        IGiftAnimView giftAnimView = getGiftAnimView();
        if (giftAnimView == null) {
            ILiveRoomApi liveRoomApi = UquCompManager.getModule(ILiveRoomApi.class, IRootApi.class);
            giftAnimView = liveRoomApi.createGiftAnimView(view.getContext());
            if (giftAnimView instanceof View) {
                View giftCardViewV = ((View) giftAnimView);
                giftCardViewV.setId(R.id.qlove_message_chat_gift_anim_view_id);
                ConstraintLayout.LayoutParams lp =
                        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                lp.startToStart = 0;
                lp.endToEnd = 0;
                lp.topToTop = 0;
                lp.bottomToBottom = 0;
                view.getRootView().addView(giftCardViewV, lp);
            }
        }
        return giftAnimView;
    }

    private IGiftAnimView getGiftAnimView() {
        View giftAnimViewV = view.getRootView().findViewById(R.id.qlove_message_chat_gift_anim_view_id);
        if (giftAnimViewV instanceof IGiftAnimView) {
            return (IGiftAnimView) giftAnimViewV;
        }
        return null;
    }

    /**
     * The relation tip and the live matching badge apply to P2P chats only, while the online
     * status listener is registered for the chat qid in every session type.
     */
    private void displayChatStart() {
        if (mChatObject.getSessionType() == SessionType.P2P_CHAT) {
            updateRelation();
            updateMatching();
        }
        mUserOnlineStatusObserver.appendUserForListener(
                mOnlineStatusUpdateListener, Collections.singletonList(mChatObject.getQid()));
    }

    /**
     * May be null before startChat succeeds.
     */
    public ChatStartResponse getChatStartResponse() {
        return chatStartResponse;
    }

    /*************************关系管理************************/
    public void updateRelation() {
        // Chooses the top tip from the follow state: mutual follow removes the tip and the stored
        // quick-reply key for this target. When either side has blocked the other, the tip is left
        // as it is. If only the peer follows, an invite-me tip is shown; if neither follows, an
        // invite-friend tip is shown. When only the current user follows the peer, no branch
        // matches and nothing changes.
        if (chatStartResponse == null) {
            return;
        }
        if (chatStartResponse.isInvited() && chatStartResponse.isInviting()) {
            removeTopTipView();
            QuSpUtils.remove("key_love_chat_invite_me_quick_reply_"
                    + chatStartResponse.targetUserId);
        } else if (chatStartResponse.isBlocked() || chatStartResponse.isBlockedBy()) {
        } else if (chatStartResponse.isInvited()) {
            // 对方关注你
            addTopTipView()
                    .showInviteMe(
                            "对方关注了你，回关即可加为好友");
        } else if (!chatStartResponse.isInvited() && !chatStartResponse.isInviting()) {
            // 我还未关注对方
            addTopTipView()
                    .showInviteFriend(
                            "点击关注，及时看到对方动态");

        }
    }

    /**
     * Shows the matching badge with the chat object's avatar while the peer's status is kLoving,
     * and removes it in every other case; online status updates call this again.
     */
    private void updateMatching() {
        if (chatStartResponse == null) {
            return;
        }
        if (view.getChatObject() != null
                && chatStartResponse.getQLoveOnlineStatusEnum() == QLoveOnlineStatusEnum.kLoving) {
            addMatchingView(view.getChatObject().getAvatar());
        } else {
            removeChatMatchingTipView();
        }
    }

    /**
     * Finds the top tip view by its fixed id, or returns null when none is attached.
     */
    private ChatTopTipView getChatTopTipView() {
        View chatTopTipViewV = view.getRootView().findViewById(R.id.qlove_message_chat_top_tip_view);
        if (chatTopTipViewV instanceof ChatTopTipView) {
            return (ChatTopTipView) chatTopTipViewV;
        }
        return null;
    }

    /**
     * Returns the existing top tip or creates one. A new tip is placed below the action bar and
     * the message list is moved below the tip. The click listener, which reports the click and
     * then follows the peer, is only attached when the tip is created.
     */
    private ChatTopTipView addTopTipView() {
        ChatTopTipView mTopTipView = getChatTopTipView();
        if (mTopTipView == null) {
            mTopTipView = new ChatTopTipView(view.getContext());
            mTopTipView.setId(R.id.qlove_message_chat_top_tip_view);
            ConstraintLayout.LayoutParams mLptopTopView =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLptopTopView.topMargin = ScreenUtil.dip2px(8);
            view.getRootView().addView(mTopTipView, mLptopTopView);

            ConstraintSet constraintSet = new ConstraintSet();
            // The set is cloned after addView so it contains the new tip's id; cloning earlier
            // would leave the tip out of the applied constraints.
            constraintSet.clone(view.getRootView());
            constraintSet.connect(
                    R.id.qlove_message_chat_top_tip_view,
                    ConstraintSet.TOP,
                    R.id.actionBar,
                    ConstraintSet.BOTTOM);
            constraintSet.connect(
                    R.id.swipeRecyclerView,
                    ConstraintSet.TOP,
                    R.id.qlove_message_chat_top_tip_view,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(view.getRootView());
            mTopTipView.setActionClickListener(
                    v -> {
                        ApplicationUtils.getHostProxy().report("im_detail_attention_click");
                        if (chatStartResponse == null || view.getChatObject() == null) {
                            return;
                        }
                        acceptFriendInvited(view.getChatObject().getQid());
                    });
        }

        return mTopTipView;
    }

    /**
     * The message list is reconnected to the action bar before the tip is removed, so it does not
     * stay tied to a view that no longer exists.
     */
    private void removeTopTipView() {
        ChatTopTipView mTopTipView = getChatTopTipView();
        if (mTopTipView != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(view.getRootView());
            constraintSet.connect(
                    R.id.swipeRecyclerView,
                    ConstraintSet.TOP,
                    R.id.actionBar,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(view.getRootView());
            view.getRootView().removeView(mTopTipView);
        }
    }

    private void showInviteFriendPopup() {
        if (view.getChatObject() == null) {
            return;
        }
        if (ModuleIMUtils.getChatApi() instanceof ChatComp) {
            if (chatStartResponse == null || chatStartResponse.applyFriendGift == null) {
                QuLogUtils.e(
                        ChatPresenter.class.getSimpleName(), "applyFriendGift is null");
                return;
            }
        }
    }

    // 匹配直播间相关
    private ChatMatchingTipView getChatMatchingTipView() {
        // Finds the matching badge by its fixed id, or returns null when none is attached.
        View chatMatchingTipViewV = view.getRootView().findViewById(R.id.qlove_message_chat_matching_tip_view);
        if (chatMatchingTipViewV instanceof ChatMatchingTipView) {
            return (ChatMatchingTipView) chatMatchingTipViewV;
        }
        return null;
    }

    /**
     * Adds at most one matching badge, 6 dp below the top of the message list and centered
     * horizontally.
     */
    private void addMatchingView(String avatarUrl) {
        if (getChatMatchingTipView() != null) {
            return;
        }
        ChatMatchingTipView chatMatchingTipView = new ChatMatchingTipView(view.getContext());
        chatMatchingTipView.setId(R.id.qlove_message_chat_matching_tip_view);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        view.getRootView().addView(chatMatchingTipView, lp);
        chatMatchingTipView.setAvatar(avatarUrl);
        chatMatchingTipView.setOnClickListener(v -> {
            // The status is checked again at click time because the online status listener can
            // change it after the badge was added.
            if (chatStartResponse.getQLoveOnlineStatusEnum() == QLoveOnlineStatusEnum.kLoving) {
                ModuleLiveRoomUtils.goToLiveRoom(chatStartResponse.getQLoveOnlineStatusEnum().getAnchorIdExt());
                ChatReportUtils.report("chat_page_showdetail_click");
            }
        });
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view.getRootView());
        constraintSet.connect(
                R.id.qlove_message_chat_matching_tip_view,
                ConstraintSet.TOP,
                R.id.swipeRecyclerView,
                ConstraintSet.TOP,
                ScreenUtil.dip2px(6));
        constraintSet.connect(
                R.id.qlove_message_chat_matching_tip_view,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        constraintSet.connect(
                R.id.qlove_message_chat_matching_tip_view,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        constraintSet.applyTo(view.getRootView());
    }

    /**
     * Removing when no badge exists does nothing.
     */
    private void removeChatMatchingTipView() {
        ChatMatchingTipView chatMatchingTipView = getChatMatchingTipView();
        if (chatMatchingTipView == null) {
            return;
        }
        view.getRootView().removeView(chatMatchingTipView);
    }

    /**
     * Plays the Lottie animation from the fixed url once, as a 161 dp square placed 120 dp above
     * the bottom bar and centered horizontally. A second call while one is attached does nothing.
     */
    private void showGiftAnimation() {
        if (getGiftAnimationView() != null) {
            return;
        }
        QuLottieAnimationView mGiftAnimationView = new QuLottieAnimationView(view.getContext());
        mGiftAnimationView.setId(R.id.qlove_message_chat_gift_animation);
        // Posting the play call lets it run after the view has been added and laid out.
        mGiftAnimationView.post(
                () ->
                        mGiftAnimationView.playAnimationByUrl(
                                "http://img.example/chat_like_me_anim.zip"));
        int size = ScreenUtil.dip2px(view.getContext(), 161);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(size, size);
        mGiftAnimationView.addAnimatorUpdateListener(
                animator -> {
                    // When the animated fraction reaches 1, the animation has finished and removal
                    // is scheduled.
                    if (animator.getAnimatedFraction() == 1f) {
                        removeGiftAnimation();
                    }
                });
        view.getRootView().addView(mGiftAnimationView, lp);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view.getRootView());
        constraintSet.connect(
                R.id.qlove_message_chat_gift_animation,
                ConstraintSet.BOTTOM,
                R.id.llBottom,
                ConstraintSet.TOP,
                ScreenUtil.dip2px(view.getContext(), 120));
        constraintSet.connect(
                R.id.qlove_message_chat_gift_animation,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        constraintSet.connect(
                R.id.qlove_message_chat_gift_animation,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        constraintSet.applyTo(view.getRootView());
    }

    /**
     * Removes the animation view 500 ms later, looking it up again by id so nothing fails if it is
     * already gone.
     */
    private void removeGiftAnimation() {
        view.getRootView()
                .postDelayed(
                        () -> {
                            QuLottieAnimationView mGiftAnimationView = getGiftAnimationView();
                            if (mGiftAnimationView == null) {
                                return;
                            }
                            view.getRootView().removeView(mGiftAnimationView);
                        },
                        500L);
    }

    /**
     * Finds the animation view by its fixed id, or returns null when none is attached.
     */
    private QuLottieAnimationView getGiftAnimationView() {
        View mGiftAnimationView = view.getRootView().findViewById(R.id.qlove_message_chat_gift_animation);
        if (mGiftAnimationView instanceof QuLottieAnimationView) {
            return (QuLottieAnimationView) mGiftAnimationView;
        }
        return null;
    }

    /**
     * Listener for batched online status changes; only the entry whose key equals the chat qid
     * updates the view title, the cached start response and the matching badge.
     */
    private UserOnlineStatusObserver.OnlineStatusUpdateListener mOnlineStatusUpdateListener =
            map -> {
                for (Map.Entry<Long, QLoveOnlineStatusEnum> entry : map.entrySet()) {
                    if (entry.getKey() == mChatObject.getQid()) {
                        view.updateOnlineStatus(entry.getValue());
                        chatStartResponse.setQLoveOnlineStatusEnum(entry.getValue());
                        updateMatching();
                    }
                }
            };

    /**
     * Sends an IM read receipt with the message's sent time and clears the normal (non-stranger)
     * red dot for the session.
     */
    public void sendMessageReadReceipt(QMessage message) {
        ModuleIMUtils.sendMessageReceipt(mChatObject.getQid(), message.getSentTime());
        RedDotManager.getInstance().clearPrivateChatDot(mChatObject.getSessionId());
    }

    /**
     * Sets the destroyed flag first so pending upload callbacks stop touching the view, then
     * unregisters the online listener and ends the collection started in the constructor.
     */
    public void onDestroy() {
        isDestroyed = true;
        UserOnlineStatusObserver.getInstance().unRegisterListener(mOnlineStatusUpdateListener);

        ModuleDevUtils.endCollect();
    }

    /*************************功能菜单************************/
    public void showBottomSheet(FragmentActivity activity) {
        // Needs a start response and a live activity. The first item reads Block or Unblock from
        // canBlock(); position 0 then confirms a block or unblocks directly, and position 1 opens
        // a report.
        if (chatStartResponse == null || activity == null || activity.isFinishing()) {
            return;
        }
        QuBottomSheetPopup.newBuilder()
                .addItem(chatStartResponse.canBlock() ? R.string.qlove_chat_block : R.string.qlove_chat_revert_block)
                .addItem(R.string.qlove_chat_report)
                .setOnItemClickListener(
                        (mQuBottomSheetPopup, position) -> {
                            if (position == 0) {
                                if (chatStartResponse.canBlock()) {
                                    showBlockConfirm(activity);
                                } else {
                                    revertBlockFriend();
                                }
                            } else if (position == 1) {
                                showReportConfirm();
                            }
                        })
                .build(activity)
                .show(activity.getSupportFragmentManager(), "QuBottomReport");
        ChatReportUtils.report("chat_page_more_window_show", false);
    }

    /**
     * Blocking only happens when the user confirms; cancel and checkbox changes do nothing.
     */
    private void showBlockConfirm(FragmentActivity activity) {
        QuCommonPopup.newBuilder()
                .setTitle(R.string.qlove_chat_block_friend_tips)
                .setOnListener(
                        new QuCommonPopup.OnListener() {
                            @Override
                            public void onOK(QuCommonPopup mQuCommonPopup, boolean ignore) {
                                blockFriend();
                            }

                            @Override
                            public void onCancel(QuCommonPopup mQuCommonPopup, boolean ignore) {
                            }

                            @Override
                            public void onCheckChanged(QuCommonPopup mQuCommonPopup, boolean checked) {
                            }
                        })
                .build(activity)
                .show(activity.getSupportFragmentManager(), "QuCommonPopup");
        ChatReportUtils.report("chat_page_more_blacklist_click");
    }

    /**
     * Opens reporting at once, without a confirmation step.
     */
    private void showReportConfirm() {
        reportFriend();
        ChatReportUtils.report("chat_page_more_blacklist_click");
    }

    /**
     * Blocks the peer through the host proxy; on a true result it shows a toast and calls
     * blocked() on the cached start response, which the bottom sheet reads through canBlock() the
     * next time it opens.
     */
    private void blockFriend() {
        if (chatStartResponse == null) {
            return;
        }
        ApplicationUtils.getHostProxy()
                .blockUser(mChatObject.getQid())
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    QLoveToast.showRoomToast(
                                            view.getContext()
                                                    .getString(R.string.qlove_chat_block_friend_result_toast));
                                    if (chatStartResponse != null) {
                                        chatStartResponse.blocked();
                                    }
                                }
                            }
                        });
    }

    /**
     * Hands the root view and the chat qid to the host proxy's report flow.
     */
    private void reportFriend() {
        ApplicationUtils.getHostProxy()
                .reportUser(view.getRootView(), mChatObject.getQid());
    }

    /**
     * Boolean.TRUE.equals treats a null result like false, so only an explicit true calls
     * unBlocked() and shows the toast.
     */
    private void revertBlockFriend() {
        if (chatStartResponse == null) {
            return;
        }
        ApplicationUtils.getHostProxy()
                .unBlockUser(mChatObject.getQid())
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (!Boolean.TRUE.equals(aBoolean)) {
                                    return;
                                }
                                if (chatStartResponse != null) {
                                    chatStartResponse.unBlocked();
                                }
                                QLoveToast.showRoomToast(
                                        view.getContext()
                                                .getString(R.string.qlove_chat_unblock_friend_result_toast));
                            }
                        });
    }

    /**
     * Requests the PAGE_SIZE messages before mLoadedOldestMsgId in the current session. An empty
     * page sets loaded equal to total, so hasMoreChatHistory returns false from then on. Otherwise
     * the page is sorted, the cursor moves to its oldest id, total comes from the server, and the
     * loaded count grows by the raw page size before action messages are filtered out.
     */
    public void loadPreviousChatHistory() {
        ApiManager.getInstance()
                .getService(ChatService.class)
                .getChatHistory(PAGE_SIZE, mLoadedOldestMsgId, mSessionId)
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<PageResponse<ChatMessage>>() {

                            @Override
                            public void onNext(PageResponse<ChatMessage> chatMessagePageResponse) {
                                // The view is still called with the empty or null list so it can
                                // stop its loading state.
                                if (chatMessagePageResponse.list == null
                                        || chatMessagePageResponse.list.size() == 0) {
                                    mLoadedCount = mTotalMessageCount;
                                    view.showPreviousChatMessage(chatMessagePageResponse.list);
                                    return;
                                }

                                Collections.sort(chatMessagePageResponse.list, mChatMessageComparator);

                                downloadMediaContent(chatMessagePageResponse.list);
                                mTotalMessageCount = chatMessagePageResponse.totalCount;
                                mLoadedCount += chatMessagePageResponse.list.size();
                                mLoadedOldestMsgId = chatMessagePageResponse.list.get(0).getId();

                                filterActionMsg(chatMessagePageResponse.list);
                                for (ChatMessage message : chatMessagePageResponse.list) {
                                    message.build();
                                }
                                view.showPreviousChatMessage(chatMessagePageResponse.list);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // The view is told about the failure so it can end its
                                // pull-to-load state; the paging state is left unchanged.
                                view.onLoadPreviousChatError();
                            }
                        });
    }

    /**
     * Loads the sender's brief profile by sender id, stores it on the message and asks the view to
     * redraw that message.
     */
    public void fetchUserInfo(ChatMessage chatMessage) {
        UserInfoManager.getBriefUserInfo(chatMessage.getSendUserId())
                .compose(getTransformer())
                .subscribe(
                        new HttpSubscriber<BriefUserInfo>() {
                            @Override
                            public void onNext(BriefUserInfo briefUserInfo) {
                                chatMessage.setSenderUserInfo(briefUserInfo);
                                view.updateChatMessageStatus(chatMessage);
                            }
                        });
    }

    /**
     * Starts a download for each voice message in the list; a null list does nothing, and every
     * other message type is skipped.
     */
    private void downloadMediaContent(List<ChatMessage> messages) {
        if (messages == null) {
            return;
        }

        for (ChatMessage message : messages) {
            // 目前仅需下载语音消息
            if (message.messageType != MsgType.VOICE) {
                continue;
            }
            downloadVoiceFile(message);
        }
    }

    /**
     * Downloads a voice message's remote audio, stores the local file path and tells the view;
     * failures are ignored, and retryDownloadMediaContent can start the download again.
     */
    private void downloadVoiceFile(ChatMessage message) {
        ModuleOSSUtils.downloadChatAudioFile(
                message.getVoice().url,
                new IOSSApi.IOSSCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        message.getVoice().localPath = filePath;
                        view.onVoiceDownloaded(message);
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onProgress(long countSize, long totalSize) {
                    }
                });
    }

    /**
     * Retries a single message's media download; voice is the only media type handled here.
     */
    public void retryDownloadMediaContent(ChatMessage message) {
        downloadVoiceFile(message);
    }

    /**
     * With 20 loaded and a total of 21 after a full first batch, this returns true; after an empty
     * page sets loaded equal to total, it returns false.
     */
    public boolean hasMoreChatHistory() {
        return mLoadedCount < mTotalMessageCount;
    }
}
