/*
 * Connects the signed-in account to the instant-messaging backend behind IMManager.getIM() and
 * exposes room, message and read-receipt operations through IMApi. connect fetches a token through
 * IMTokenPresenter and passes it to connectWithToken. On success that method installs a
 * connection-state listener, whose events feed the notify helpers that fan out to weakly held
 * IMConnectListeners. A five-second RxTimer watches for drops and calls connect again until token
 * failures reach the retry cap. Incoming JSON entries are routed by bizCode to registered content
 * classes and listeners on the main thread, and room frames are filtered against the joined room.
 * initContext must run first, because it installs the IM implementation.
 */
package com.minoto.im;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.IMConnectListener;
import com.minoto.api.api_im.IMOperationCallback;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.im.http.IMToken;
import com.minoto.im.http.IMTokenPresenter;
import com.minoto.im.http.IMTokenView;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.im.IMConfig;
import com.minoto.lib.im.IMManager;
import com.minoto.lib.im.IMRawMessage;
import com.minoto.lib.im.core.ConnectCallback;
import com.minoto.lib.im.core.ConnectionListener;
import com.minoto.lib.im.core.OnMessageReceiverListener;
import com.minoto.lib.im.core.OperationCallback;
import com.minoto.lib.im.core.SimpleOperationCallback;
import com.minoto.lib.im.rong.RongIMManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.valrotor.biz.basemodule.im.BaseUqImMessage;
import com.valrotor.biz.basemodule.utils.RongyunReportUtils;
import com.valrotor.common.define.event.IMKickOffEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room state lives in two fields: mCurJoiningRoom is non-empty only while a join is in flight, and
 * mJoinedRoomId holds the last successful join, which is re-joined after each connect.
 */
public class IMComp extends BaseLifecycleComp implements IMApi {

    /**
     * Room id of the join in flight; joinRoom skips a second request for the same id, and
     * old-protocol room frames are dropped while it is non-empty. It is reset to empty on join
     * success, join failure, or a failed connect.
     */
    private String mCurJoiningRoom;
    /**
     * 注册消息事件
     */
    private Map<String, OnMsgReceiveListener<QMessageContent>> mReceiveListenerList = new HashMap<>();
    /**
     * 注册消息
     */
    private Map<String, Class<? extends QMessageContent>> mMessagesMap = new HashMap<>();
    /**
     * 已读回执回调
     */
    private HashMap<String, OnMsgReceiptListener> mReceipt = new HashMap<>();

    /**
     * Set when a token fetch succeeds and cleared by disconnect; while it is null, getConnectToken
     * returns null and getUserId returns -1.
     */
    private IMToken mIMToken;
    /**
     * Replaced on every connect call that gets past the already-connected check; sendMessage
     * delegates to the presenter created last.
     */
    private IMTokenPresenter mPrensenter;
    private static final String TAG = "IMComp";
    private Context mContext;
    /**
     * Main-looper handler, so message listeners run on the UI thread whatever thread the IM
     * library delivers on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 融云操作错误码定义:被踢下线
     */
    private static final int ERROR_CODE_KICK_OFF = 3;
    /**
     * Consecutive disconnects with this code raise mReconnectCountFromStateChange; any other code
     * resets it.
     */
    private static final int ERROR_CODE_TOKEN_INCORRECT = 4;
    private static final int ERROR_CODE_BLOCK = 6;
    /**
     * On this connect error connectWithToken retries at once with the same token.
     */
    private static final int ERROR_CODE_REDIRECTED = 31006;
    /**
     * The timer stops calling connect once the count reaches this value; e.g. after five
     * token-incorrect disconnects in a row the count is 5, and 5 < 5 fails.
     */
    private static final int IM_TOKEN_MAX_RETRY_COUNT = 5;

    /**
     * Taken from the token on a successful connect; prepended to numeric target ids for receipts
     * and stripped from incoming target ids. Empty before the first connect, so ids go out
     * unprefixed until then.
     */
    private String mBizPrefix = "";


    /**
     * Held weakly so registering does not keep a listener alive; cleared references stay in the
     * list and are skipped when notifying.
     */
    private List<WeakReference<IMConnectListener>> mIMConnectListeners = new ArrayList<>();

    /**
     * Set by the timer when it starts a reconnect; while it is true, later ticks only check
     * whether the link came back and start no overlapping connect. Cleared by notifyConnected and
     * notifyDisConnected.
     */
    private boolean mIsConnecting = false;
    private int mReconnectCountFromStateChange = 0;

    @Override
    public void connect() {
        // Uses a no-op listener, so only registered IMConnectListeners hear the outcome.
        connect(mSimpleConnectionListener);
    }

    private void notifyConnecting() {
        QuLogUtils.k("ChatComp", "[IM]connecting");
        for (WeakReference<IMConnectListener> connectListener : mIMConnectListeners) {
            if (connectListener.get() != null) {
                connectListener.get().onConnecting();
            }
        }
    }

    /**
     * Re-joins the last joined room before telling listeners, so a reconnect restores room
     * membership with no caller action; joinRoom ignores it if that same join is already in
     * flight.
     */
    private void notifyConnected() {
        QuLogUtils.d("ChatComp", String.format("connected %s", mLoginUserId));
        mIsConnecting = false;
        // 如果已经有房间号保存的,则说明是重连成功,立即发起进房间的操作
        if (!TextUtils.isEmpty(mJoinedRoomId)) {
            QuLogUtils.k("ChatComp", String.format("[IM]连接IM后自动加入房间--RoomId=%s", mJoinedRoomId));
            joinRoom(mJoinedRoomId, null);
        }
        for (WeakReference<IMConnectListener> connectListener : mIMConnectListeners) {
            if (connectListener.get() != null) {
                connectListener.get().onConnected();
            }
        }
    }

    /**
     * Clearing mLoginUserId makes isSameUser fail until connect or isConnected reloads it.
     */
    private void notifyDisConnected() {
        QuLogUtils.d("ChatComp", "disconnected");
        mIsConnecting = false;
        mLoginUserId = "";
        for (WeakReference<IMConnectListener> connectListener : mIMConnectListeners) {
            if (connectListener.get() != null) {
                connectListener.get().onDisconnect();
            }
        }
    }

    /**
     * Returns early when already connected as the current account; otherwise fetches a fresh
     * token. The order below matters: disconnect cancels the old timer and link before the
     * request, and startAutoReConnectTask then creates a new timer because disconnect set the
     * field to null.
     */
    @Override
    public void connect(final IMConnectListener listener) {
        // Read fresh, because the account may have changed since the last connect.
        mLoginUserId = QuAccountManager.getInstance().getUserId();
        QuLogUtils.k("IMComp", " [IM]尝试连接IM--userId--" + mLoginUserId);
        if (isConnected() && isSameUser()) {
            QuLogUtils.k("IMComp", String.format("[IM]用户(userId=%s)已经连接过了, 不必再连接了", mLoginUserId));
            listener.onConnected();
            notifyConnected();
            return;
        }

        //通知正在连接IM
        notifyConnecting();

        // The presenter's view has no lifecycle or context; only the two token callbacks do work.
        mPrensenter = new IMTokenPresenter(new IMTokenView() {
            @Override
            public void onIMTokenSuccess(IMToken imToken) {
                mIMToken = imToken;
                QuLogUtils.k("IMComp", "[IM]获取IMToken成功--mIMToken=" + mIMToken);
                TechReportUtils.report("event_im_status", "connect token");
                connectWithToken(imToken, listener);
                // The message and receipt listeners are installed again on every successful token
                // fetch.
                IMManager.getIM().setReceiverListener(mMessageReceiverListener);
                // Receipts are matched by the prefixed target-id key that setReceiptListener
                // stores; ids with no listener are ignored.
                IMManager.getIM().registerReceiptListener((s, l) -> {
                    if (mReceipt.get(s) != null) {
                        mReceipt.get(s).onReceipt(l);
                    }
                });
            }

            @Override
            public void onIMTokenFail(boolean isLiveBlock) {
                QuLogUtils.k("IMComp", "[IM]获取IMToken失败--isLiveBlock=" + isLiveBlock);
                listener.onDisconnect();
                notifyDisConnected();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
                return null;
            }

            @Override
            public void emitLifecycleEvent(Lifecycle.Event event) {

            }

            @Override
            public Context getContext() {
                return null;
            }

        });

        // Also clears mLoginUserId and mIMToken before the new token arrives.
        disconnect();
        mPrensenter.requestIMUserToken();
        startAutoReConnectTask();
    }

    /**
     * 融云连接
     */
    private void connectWithToken(IMToken imToken, IMConnectListener listener) {
        QuLogUtils.k("IMComp", "[IM]connectWithToken");
        // The caller's listener hears only this first connect outcome; later state changes reach
        // registered listeners through the ConnectionListener set on success.
        IMManager.getIM().connect(imToken.rongCloudToken, new ConnectCallback() {

            @Override
            public void onConnected() {
                QuLogUtils.k("IMComp", "[IM]IM连接成功");
                RongyunReportUtils.reportRongyunConnectSuccess(mLoginUserId);

                // The prefix is updated only after the link is up, so getBizTargetId uses the
                // previous prefix until then.
                mBizPrefix = imToken.getBizPrefix();
                listener.onConnected();
                notifyConnected();
                // Installed after the first success; from here the backend's own reconnect events
                // drive the notify helpers.
                IMManager.getIM().setConnectionListener(new ConnectionListener() {
                    @Override
                    public void onConnecting() {
                        QuLogUtils.k("IMComp", "[IM]IM状态变化--重连中");
                        notifyConnecting();
                    }

                    @Override
                    public void onConnected() {
                        QuLogUtils.k("IMComp", "[IM]IM状态变化--重连成功");
                        notifyConnected();
                        mReconnectCountFromStateChange = 0;
                    }

                    @Override
                    public void onDisconnect(int errorCode, String errorMessage) {
                        QuLogUtils.k("IMComp", "[IM]IM状态变化--断开连接--errorCode="+errorCode + "--errorMessage="+ errorMessage);
                        // Kick-off and block codes log the account out and post IMKickOffEvent for
                        // the kicked-off dialog; the disconnect notification still follows.
                        if (errorCode == ERROR_CODE_KICK_OFF
                                || errorCode == ERROR_CODE_BLOCK) {
                            //账号被顶下线的时候,显示账号被顶下线的弹框
                            QuAccountManager.getInstance().logout();
                            EventBus.getDefault().post(new IMKickOffEvent());
                        }
                        // Counts token-incorrect disconnects in a row for the timer's cap; e.g.
                        // codes 4, 4, 2 give counts 1, 2, 0.
                        if (errorCode == ERROR_CODE_TOKEN_INCORRECT) {
                            mReconnectCountFromStateChange++;
                        } else {
                            mReconnectCountFromStateChange = 0;
                        }
                        notifyDisConnected();
                    }
                });
            }

            @Override
            public void onTokenIncorrect() {
                QuLogUtils.k("IMComp", "[IM]IM连接失败--token无效 ");
                listener.onDisconnect();
                notifyDisConnected();
                TechReportUtils.report("event_im_status", "token incorrect");

            }

            @Override
            public void onConnectError(int errorCode, String errorMsg) {
                QuLogUtils.k("IMComp", String.format("[IM]IM连接失败:--errorCode=%1s--errorMessage=%2s", errorCode, errorMsg));
                // A redirect starts an immediate retry with the same token; the failure is still
                // reported and notified below.
                if (errorCode == ERROR_CODE_REDIRECTED) {
                    connectWithToken(imToken, listener);
                }
                RongyunReportUtils.reportRongyunConnectFail(errorMsg);
                listener.onDisconnect();
                notifyDisConnected();
            }
        });
    }

    private boolean isSameUser() {
        return QuAccountManager.getInstance().getUserId().equals(mLoginUserId);
    }

    private RxTimer mAutoReconnectTask;

    private void startAutoReConnectTask() {
        QuLogUtils.k("[IM]开始自动连接状态检测任务");
        // Not created again while one is running; later calls do not create a second timer.
        if (mAutoReconnectTask == null) {
            // Ticks every 5 seconds; the status is logged on every sixth tick, about every 30
            // seconds.
            mAutoReconnectTask = RxTimer.intervalSecond(5, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    if (number % 6 == 0) {
                        QuLogUtils.d("ChatComp", String.format("connect %b", isConnected()));
                    }
                    // While a timer-started connect is pending, only clear the flag once connected
                    // and start nothing new.
                    if (mIsConnecting) {
                        QuLogUtils.d("ChatComp", "connecting");
                        if (isConnected()) {
                            mIsConnecting = false;
                            QuLogUtils.d("ChatComp", "start connect check");
                        }
                        return;
                    }
                    // The flag is set before the cap check, so if the cap is reached no connect
                    // runs and the flag stays set until a notify helper clears it.
                    if (!isConnected()) {
                        mIsConnecting = true;
                        QuLogUtils.k("ChatComp", "[IM]检测到IM已经断开--当前重连次数--" + mReconnectCountFromStateChange);
                        if (mReconnectCountFromStateChange < IM_TOKEN_MAX_RETRY_COUNT) {
                            // connect() calls disconnect, which cancels and nulls this timer, then
                            // starts a new one.
                            IMComp.this.connect();
                        }
                    }
                }
            });
        }
    }

    private void stopAutoConnectTask() {
        QuLogUtils.k("[IM]停止自动连接状态检测任务");
        if (mAutoReconnectTask != null) {
            mAutoReconnectTask.cancel();
            mAutoReconnectTask = null;
        }
    }

    @Override
    public void registerConnectListener(IMConnectListener connectListener) {
        // Identity lookup keeps the same listener object from being added twice.
        ListIterator<WeakReference<IMConnectListener>> iterator = getIMConnectListenerIt(connectListener);
        if (iterator == null) {
            mIMConnectListeners.add(new WeakReference<>(connectListener));
        }
    }

    @Override
    public void unRegisterConnectListener(IMConnectListener connectListener) {
        ListIterator<WeakReference<IMConnectListener>> iterator = getIMConnectListenerIt(connectListener);
        if (iterator != null) {
            iterator.remove();
        }
    }

    /**
     * Returns the iterator just past the matching entry, so the caller's remove() deletes that
     * entry; null when there is no match. Cleared references never match a non-null listener.
     */
    private ListIterator<WeakReference<IMConnectListener>> getIMConnectListenerIt(IMConnectListener listener) {
        ListIterator<WeakReference<IMConnectListener>> iterator = mIMConnectListeners.listIterator();
        while (iterator.hasNext()) {
            WeakReference<IMConnectListener> l = iterator.next();
            if (l.get() == listener) {
                return iterator;
            }
        }
        return null;
    }

    @Override
    public void disconnect() {
        // The timer is stopped first so it cannot reconnect what is being torn down; afterwards
        // getConnectToken returns null and getUserId returns -1.
        stopAutoConnectTask();
        mLoginUserId = "";
        mIMToken = null;
        IMManager.getIM().disconnect();
        RongyunReportUtils.reportDisconnectRongyun(
                QuAccountManager.getInstance().getUserId(),1
        );
    }

    /**
     * True for an empty id or a join already in flight for the same id; a room that is already
     * joined but not in flight is not skipped.
     */
    private boolean joinSkipCheck(String roomId) {
        return TextUtils.isEmpty(roomId) || roomId.equals(mCurJoiningRoom);
    }

    @Override
    public void joinRoom(final String roomId, final IMOperationCallback callback) {
        QuLogUtils.k("ChatComp", "[IM]开始加入房间");
        if (joinSkipCheck(roomId)) {
            QuLogUtils.k("ChatComp", String.format("[IM]已加过房间--roomId %s, joinedRoom %s, joiningRoom %s",
                    roomId, mJoinedRoomId, mCurJoiningRoom));
            return;
        }
        // Marked before any connect, so a second call for the same room during the connect is
        // skipped.
        mCurJoiningRoom = roomId;
        final SimpleOperationCallback joinRoomCallback = new SimpleOperationCallback() {

            @Override
            public void onSuccess() {
                mCurJoiningRoom = "";
                mJoinedRoomId = roomId;
                QuLogUtils.k("ChatComp", String.format("[IM]加入房间成功--roomId=%s", mJoinedRoomId));
                RongyunReportUtils.reportJoinRoom(mLoginUserId, roomId, true);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                mCurJoiningRoom = "";
                QuLogUtils.k("ChatComp", String.format(Locale.CHINA, "[IM]加入房间失败--roomId=%s--errorCode=%d", mJoinedRoomId, errorCode));
                RongyunReportUtils.reportJoinRoom(mLoginUserId, roomId, false);
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        };

        // When offline, connect first and join from that connect's success callback; a failed
        // connect reports error -5 to the caller.
        if (!isConnected()) {
            QuLogUtils.k("ChatComp", "[IM]加房间时IM未连接--开始连接IM...");
            connect(new SimpleConnectListener() {
                @Override
                public void onConnected() {
                    QuLogUtils.k("ChatComp", "[IM]加房间时IM未连接-IM连接成功");
                    IMManager.getIM().joinRoom(roomId, joinRoomCallback);
                }

                @Override
                public void onDisconnect() {
                    QuLogUtils.k("ChatComp", "[IM]加房间时IM未连接--IM连接失败");
                    // Cleared only if no other join has replaced this one in the meantime.
                    if (roomId.equals(mCurJoiningRoom)) {
                        mCurJoiningRoom = "";
                    }
                    if (callback != null) {
                        callback.onError(-5);
                    }
                }
            });
        } else {
            IMManager.getIM().joinRoom(roomId, joinRoomCallback);
        }
    }

    @Override
    public void exitRoom(final String roomId, final IMOperationCallback callback) {
        QuLogUtils.k("ChatComp", String.format("[IM]退出房间--roomId=%s", roomId));
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        IMManager.getIM().quitRoom(roomId, new OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                QuLogUtils.k("ChatComp", String.format("[IM]退出房间成功--roomId=%s--mCurJoiningRoom=%s",
                        roomId, mCurJoiningRoom));
                RongyunReportUtils.reportQuitRoom(mLoginUserId, roomId, true);


                // Clearing the joined room stops notifyConnected from re-joining it and stops
                // old-protocol frames for it from passing the room check.
                mJoinedRoomId = "";
                if (roomId.equals(mCurJoiningRoom)) {
                    mCurJoiningRoom = "";
                }

            }

            @Override
            public void onError(int errorCode) {
                QuLogUtils.k("ChatComp", String.format("[IM]退出房间失败--roomId=%s", roomId));
                RongyunReportUtils.reportQuitRoom(mLoginUserId, roomId, false);
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    @Override
    public void sendMessage() {
        // Needs a prior connect call, as the presenter is created there.
        mPrensenter.sendMessage();
    }

    @Override
    public void sendMessageReceipt(long targetId, long messageId) {
        IMManager.getIM().sendMessageReceipt(getBizTargetId(targetId), messageId, mSimpleOperationCallback);
    }

    @Override
    public void setReceiptListener(long targetId, OnMsgReceiptListener listener) {
        // Keyed by the prefixed id, the same form the receipt callback is looked up with.
        mReceipt.put(getBizTargetId(targetId), listener);
    }

    @Override
    public void unRegisterReceiptListener(long targetId) {
        mReceipt.remove(getBizTargetId(targetId));
    }

    @Override
    public String getConnectToken() {
        return mIMToken != null ? mIMToken.rongCloudToken : null;
    }


    /**
     * Last successfully joined room; re-joined on each connect and used to filter old-protocol
     * frames. Only a successful exitRoom clears it.
     */
    private String mJoinedRoomId;

    /**
     * Shared callback for receipt sends whose result is not passed on.
     */
    private SimpleOperationCallback mSimpleOperationCallback = new SimpleOperationCallback();

    /**
     * A raw message may carry several entries; each needs bizCode, ext, sendTime and messageId,
     * the last as a numeric string.
     */
    private OnMessageReceiverListener mMessageReceiverListener = new OnMessageReceiverListener() {

        Gson gson = new Gson();

        @Override
        public void onMessage(IMRawMessage message) {
            try {
                JSONArray jsonContentArray = message.getJsonContentArray();

                for (int i = 0; i < jsonContentArray.length(); i++) {
                    JSONObject jsonObject = jsonContentArray.getJSONObject(i);
                    String bizCode = jsonObject.getString("bizCode");
                    JSONObject ext = jsonObject.getJSONObject("ext");
                    long sendTime = jsonObject.getLong("sendTime");
                    long messageId = Long.parseLong(jsonObject.getString("messageId"));

                    Class<? extends QMessageContent> content = mMessagesMap.get(bizCode);
                    OnMsgReceiveListener<QMessageContent> listener = mReceiveListenerList.get(bizCode);

                    // Entries with no registered class or listener for their bizCode are skipped.
                    if (listener == null || content == null)
                        continue;

                    // Content classes need a public constructor that takes a JSONObject; it
                    // receives the ext object.
                    QMessageContent qMessageContent = content.getConstructor(JSONObject.class).newInstance(ext);
                    QMessage<QMessageContent> qMessage = new QMessage<>();
                    qMessage.setMsgId(messageId);
                    qMessage.setSentTime(sendTime);
                    qMessage.setTargetId(escapeBizPrefix(message.getTargetId()));
                    qMessage.setSendId(escapeBizPrefix(message.getTargetId()));
                    qMessage.setBizCode(bizCode);
                    qMessage.setContent(qMessageContent);
                    if (mHandler != null) {
                        // Posted, so listeners run after onMessage returns.
                        mHandler.post(() -> listener.onReceived(qMessage));
                    }

                }
            } catch (JSONException | NoSuchMethodException e) {
                // Any parse or construction failure ends processing of the remaining entries in
                // the array, not just the one that failed.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onMessageDebug(Object message) {
            // Debug payloads are forwarded only while a handler is set.
            if (mOnMessageDebug != null) {
                mOnMessageDebug.onDebug(message);
            }
        }
    };

    private String getBizTargetId(long targetId) {
        // E.g. prefix "ab" and 42 give "ab42"; an empty prefix gives "42".
        return String.format(Locale.CHINA, "%s%d", mBizPrefix, targetId);
    }

    private String escapeBizPrefix(String targetId) {
        // The prefix is stripped only when both strings are non-empty and the id starts with it;
        // e.g. "ab42" with prefix "ab" gives "42", while "x42" comes back unchanged.
        if (!TextUtils.isEmpty(mBizPrefix) && !TextUtils.isEmpty(targetId) && targetId.startsWith(mBizPrefix)) {
            return targetId.substring(mBizPrefix.length());
        }
        return targetId;
    }

    /**
     * 注册消息
     *
     * @param messages 消息类型
     * @param listener 消息接收回调
     */
    @Override
    public void registerContent(HashMap<String, Class<? extends QMessageContent>> messages, OnMsgReceiveListener listener) {
        // Every bizCode in the map shares the one listener; a repeated bizCode overwrites both the
        // class and the listener of an earlier registration.
        for (Map.Entry<String, Class<? extends QMessageContent>> entry : messages.entrySet()) {
            mMessagesMap.put(entry.getKey(), entry.getValue());
            mReceiveListenerList.put(entry.getKey(), listener);
        }

    }

    @Override
    public void unRegisterContent(HashMap<String, Class<? extends QMessageContent>> messages) {
        for (Map.Entry<String, Class<? extends QMessageContent>> entry : messages.entrySet()) {
            // The class and listener are removed together, so later entries with that bizCode are
            // skipped.
            mMessagesMap.remove(entry.getKey());
            mReceiveListenerList.remove(entry.getKey());
        }
    }

    @Override
    public void setOldMessageListener(OnOldMessageReceiverListener listener) {
        // Filters room frames before forwarding. All frames are dropped while a join is in flight.
        // Frames that fail the room check are dropped, and those whose id ends in "-1" also
        // trigger quitRoom.
        IMManager.getIM().setOldReceiverListener(new com.minoto.lib.im.core.OnOldMessageReceiverListener() {
            @Override
            public void onMessage(BaseUqImMessage message) {
                String roomId = "";
                if (message != null && message.getFrameBody() != null) {
                    roomId = message.getFrameBody().roomId;
                }
                if (!TextUtils.isEmpty(mCurJoiningRoom)) {
                    //防止在加入房间期间去离开房间,发生混乱
                    QuLogUtils.k("IMComp", "[IM]收到房间 (ID="+roomId+")的消息,当前正在加入房间 ID=" + mJoinedRoomId);
                    return;
                }
                if (!checkRoomCondition(roomId)) {
                    //当前收到的消息,不属于当前的房间,或者不是自己的消息,抛弃
                    //如果是上次残留房间的消息,统一执行退出清理操作

                    if (!TextUtils.isEmpty(roomId) && roomId.endsWith("-1")) {
                        QuLogUtils.k("IMComp", "[IM]退出上一个直播间--roomId=" +roomId+ "--当前直播间roomId=" + mJoinedRoomId);
                        IMManager.getIM().quitRoom(roomId,null);
                    }
                    return;
                }

                listener.onMessage(message);
            }

            @Override
            public BaseUqImMessage newMessage(byte[] data) {
                // Decoding is delegated to the caller's listener; its result must be a
                // BaseUqImMessage or the cast throws.
                return (BaseUqImMessage) listener.newMessage(data);
            }
        });
    }

    private boolean checkRoomCondition(String roomId) {
        // Accepts the joined room, the user's own id, or the literal "-1"; when the frame body is
        // absent the caller passes an empty string, which matches none of these unless
        // mJoinedRoomId is empty.
        return roomId.equals(mJoinedRoomId) || roomId.equals(QuAccountManager.getInstance().getUserId()) || roomId.equals("-1");
    }

    @Override
    public void setMessageDebug(OnMessageDebug debug) {
        mOnMessageDebug = debug;
    }

    private OnMessageDebug mOnMessageDebug;

    @Override
    public long getUserId() {
        return mIMToken != null ? mIMToken.userId : -1;
    }

    private String mLoginUserId;

    @Override
    public boolean isConnected() {
        // Also refreshes mLoginUserId. An empty or guest user counts as unchanged, so either one
        // is connected whenever the link is up; otherwise the IM session's user must equal the
        // account's.
        mLoginUserId = QuAccountManager.getInstance().getUserId();
        boolean userUnchanged = TextUtils.isEmpty(mLoginUserId) || mLoginUserId.equals(QuAccountManager.GUEST_USER_ID) ||
                mLoginUserId.equals(IMManager.getIM().getCurrentUserId());

        QuLogUtils.d("RongIMManager", "hasUserChanged " + !userUnchanged + ", im " + IMManager.getIM().getCurrentUserId() + ",login " + mLoginUserId);
        return IMManager.getIM().isConnected() && userUnchanged;
    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // Returns a mutable list holding only IRootApi.
        return new ArrayList<>(Collections.singletonList(IRootApi.class));
    }

    @Override
    public void initContext(Object... args) {
        // args[0] must be a Context; every call through IMManager.getIM() depends on this method
        // having run.
        mContext = (Context) args[0];

        IMConfig.getInstance().setContext(mContext)
                .setDebug(ApplicationUtils.getHostProxy().isDev());
        RongIMManager.getInstance().init();
        IMManager.setIM(RongIMManager.getInstance());
    }

    @Override
    protected void onDestroy() {
        mContext = null;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Default no-op listener used by connect().
     */
    private IMConnectListener mSimpleConnectionListener = new SimpleConnectListener();

    /**
     * No-op base, so callers override only the events they need.
     */
    public static class SimpleConnectListener implements IMConnectListener {

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnect() {

        }
    }
}
