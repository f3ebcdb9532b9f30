/*
 * Keeps one process-wide connection to the RongIM chat service and at most one joined chat room. A
 * connect first fetches an IM token from the account API (per-user, or guest when the user id is
 * empty), retries failed fetches on a timer, then opens the RongIM connection and reports through
 * the caller's callback and EventBus events. The RongIM status listener keeps mConnected in step
 * with the real link, logs the account out when kicked or blocked, and reconnects on a bad token.
 * The user id, token, connected flag and pending token work are shared by all of these paths and
 * are reset together by disconnect(); the joined room id is not.
 */
package com.valrotor.biz_basemodule.im;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.norvarel.framework.push.PushManager;
import com.valrotor.biz.api.AccountApi;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.interfaces.IMConnectCallback;
import com.valrotor.biz_basemodule.im.interfaces.IMJoinCallback;
import com.valrotor.biz_basemodule.im.interfaces.IMLeaveRoomCallback;
import com.valrotor.biz_basemodule.im.interfaces.IMMsgPreHandler;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.beans.UquLoginBean;
import com.valrotor.common_define.event.AppFrontAndBackEvent;
import com.valrotor.common_define.event.IMKickOffEvent;
import com.valrotor.common_define.event.IMLoginFailed;
import com.valrotor.common_define.event.IMLoginSuccess;
import com.valrotor.common_define.interfaces.IUqTroubleShooter;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.networks.callback.RemoteApiCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.concurrent.TimeUnit;

public class UqIMManager implements IUQIm, RongIMClient.ConnectionStatusListener, IUqTroubleShooter {
    private static final String TAG = "UqIMManager";
    /**
     * With the counter starting at 0, a user gets the first request plus up to 5 retries, 6 token
     * requests in all, before onConnectFailed is called.
     */
    private static final int IM_TOKEN_MAX_RETRY_COUNT = 5;
    /**
     * Delay in milliseconds before each token retry.
     */
    private static final int IM_TOKEN_DELAY_TRY_TIME = 6000;

    private static UqIMManager sInstance;

    /**
     * Never reset on success; connect() goes through disconnect(), which zeroes it, so each new
     * connect gets the full retry budget.
     */
    private int mTokenRetryCount;
    private String mIMToken;
    /**
     * Empty means a guest connect; for guests it is later filled from the token response.
     */
    private String mUserId;

    private boolean mConnected = false;
    /**
     * Holds either the in-flight token request or the pending retry timer, whichever is current,
     * so disconnect() and a new request can dispose it.
     */
    private Disposable mDisposable4Token = null;
    /**
     * Empty means no room. Never null, and disconnect() leaves it untouched.
     */
    private String mCurrentChatRoomId = "";

    protected UqIMManager() {
        mTokenRetryCount = 0;
    }

    /**
     * The lazily created instance runs init() exactly once, inside the lock, right after
     * construction.
     */
    public static IUQIm getInstance() {
        if (sInstance == null) {
            synchronized (UqIMManager.class) {
                if (sInstance == null) {
                    sInstance = new UqIMManager();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers this object both as the RongIM connection status listener and as an EventBus
     * subscriber, so onChanged and onEventMainThread start receiving calls from here on.
     */
    public void init() {
        LogUtils.d(TAG, "init im and set listener");
        LiveKitHelp.init(AppUtils.getApp().getInstance());
        RongIM.setConnectionStatusListener(this);
        EventBus.getDefault().register(this);
    }

    public void unInit() {
        disconnect();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Disconnects only when the app goes to the background while no chat room is joined; a
     * foreground event does nothing apart from the log line.
     */
    public void onEventMainThread(AppFrontAndBackEvent event) {
        LogUtils.d(TAG, "app enter background, disconnect im.");
        if (event != null && !event.isFront()) {
            if (!isInChatRomm()) {
                LogUtils.d(TAG, "app enter background, and not in a chat room, disconnect IM.");
                disconnect();
            }
        }
    }

    @Override
    public String getToken() {
        // Returns "" rather than null before any token is fetched.
        return !TextUtils.isEmpty(mIMToken) ? mIMToken : "";
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public void setUserInfo(String userId, String nickName, String avatar) {
        // Both id and nickname are required; a missing avatar becomes a null Uri instead of an
        // empty one.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
            return;
        }
        LogUtils.d(TAG, "setUserInfo, userId=" + userId + " nickname=" + nickName);
        RongIM.getInstance().setCurrentUserInfo(
                new UserInfo(userId, nickName, TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
    }

    @Override
    public void connect(String userId, IMConnectCallback callback) {
        // A null id is treated as "", which selects the guest token endpoint in requestIMToken.
        if (userId == null) {
            userId = "";
        }
        LogUtils.d(TAG, "try connect IM with userId=" + (TextUtils.isEmpty(userId) ? "" : userId));
        // Skips work only for the same user while still connected. For a guest, connect(null) sets
        // mUserId to the id from the token response, e.g. "123". A later connect(null) compares ""
        // with "123", so it reconnects again.
        if (userId.equals(mUserId) && isConnected()) {
            LogUtils.d(TAG, "user already connected, userId=" + (TextUtils.isEmpty(userId) ? "" : userId));
            return;
        }

        // disconnect() clears mUserId, so the new id must be assigned after it and before the
        // token request.
        disconnect();
        mUserId = userId;
        requestIMToken(userId, callback);
    }

    @Override
    public void forceReConnect(String userId, IMConnectCallback callback) {
        LogUtils.d(TAG, "forceReconnect, userId=" + (TextUtils.isEmpty(userId) ? "" : userId));

        // disconnect() clears mUserId and mConnected, so the early return in connect() cannot fire
        // and a fresh token is always requested.
        disconnect();
        connect(userId, callback);

    }

    @Override
    public void disconnect() {
        LogUtils.d(TAG, "disconnect connection");

        mTokenRetryCount = 0;
        mConnected = false;
        mIMToken = "";
        mUserId = "";

        if (mDisposable4Token != null && !mDisposable4Token.isDisposed()) {
            mDisposable4Token.dispose();
            mDisposable4Token = null;
        }

        // Called even if no connection was ever made.
        RongIM.getInstance().disconnect();
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    private void requestIMToken(final String userId, final IMConnectCallback cb) {
        // Only one token request or retry timer exists at a time; starting a new one disposes the
        // previous one.
        if (mDisposable4Token != null && !mDisposable4Token.isDisposed()) {
            mDisposable4Token.dispose();
            mDisposable4Token = null;
        }

        LogUtils.d(TAG, "requestIMToken, userId=" + (TextUtils.isEmpty(userId) ? "" : userId));
        // A non-empty id uses the per-user token request; an empty id asks for a guest token.
        if (!TextUtils.isEmpty(userId)) {
            mDisposable4Token = AccountApi.requestUserIMToken(RequestParams.getRegisterRequestParams(userId), new RemoteApiCallBack<UquLoginBean>() {
                @Override
                public void onFail(int errCode, String msg) {
                    handleTokenError(userId, cb);
                }

                @Override
                public void onSuccess(UquLoginBean bean) {
                    handleTokenSucceed(bean, cb);
                }
            });
        } else {
            mDisposable4Token = AccountApi.requestGuestIMToken(new RemoteApiCallBack<UquLoginBean>() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    handleTokenError(userId, cb);
                }

                @Override
                public void onSuccess(UquLoginBean uquLoginBean) {
                    handleTokenSucceed(uquLoginBean, cb);
                    // bind the guest user id as push alias
                    if (!TextUtils.isEmpty("" + uquLoginBean.userId)) {
                        PushManager.bindAlias(AppUtils.getApp().getInstance(), "" + uquLoginBean.userId,
                                false);
                    }
                }
            });
        }
    }

    private void handleTokenSucceed(UquLoginBean bean, IMConnectCallback callback) {
        if (bean != null) {
            LogUtils.d(TAG, "IMToken getted, userId=" + bean.userId);

            mIMToken = bean.rongyunToken;
            // A caller-supplied user id is kept; only a guest connect adopts the id returned with
            // the token.
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = bean.userId + "";
            }
            connectIM(mIMToken, callback);
        }
    }

    private void handleTokenError(String userId, IMConnectCallback callback) {
        if (!TextUtils.isEmpty(userId)) {
            LogUtils.d(TAG, "IMToken get failed, userId=" + userId);
        }

        // Example: when the fifth retry fails, the counter is already 5, so no further retry is
        // scheduled and the callback gets onConnectFailed.
        if (mTokenRetryCount < IM_TOKEN_MAX_RETRY_COUNT) {
            ++mTokenRetryCount;
            // An empty Observable completes after the delay; on completion, on the main thread, it
            // re-enters requestIMToken. Storing the timer in mDisposable4Token lets disconnect()
            // cancel a pending retry.
            mDisposable4Token = Observable.empty().delay(IM_TOKEN_DELAY_TRY_TIME, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()).doOnComplete(() -> requestIMToken(userId, callback)).subscribe();
        } else if (null != callback) {
            callback.onConnectFailed();
        }
    }

    private void connectIM(String token, final IMConnectCallback cb) {
        // An empty token ends the flow here without contacting RongIM.
        if (!TextUtils.isEmpty(token)) {
            LogUtils.d(TAG, "try to connect to IM");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d(TAG, "IM connect succeed, userId=" + (TextUtils.isEmpty(s) ? "" : s));
                    // The flag is set before the callback and the event, so their handlers already
                    // see isConnected() as true.
                    mConnected = true;
                    if (null != cb) {
                        cb.onConnectSucceed();
                    }
                    EventBus.getDefault().post(new IMLoginSuccess());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e(TAG, "IM connect error=" + errorCode.getMessage());
                    // On failure the IMLoginFailed event is posted before the callback runs, the
                    // reverse of the success order.
                    EventBus.getDefault().post(new IMLoginFailed());
                    if (null != cb) {
                        cb.onConnectFailed();
                    }
                }

                @Override
                public void onTokenIncorrect() {
                    LogUtils.e(TAG, "IM connect error, token invalid");
                    EventBus.getDefault().post(new IMLoginFailed());
                    if (null != cb) {
                        cb.onConnectFailed();
                    }
                }
            });
        }
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Only CONNECTED sets the flag. CONNECTING leaves it unchanged, and every failure status
        // listed below clears it.
        switch (connectionStatus) {
            case CONNECTED:
                LogUtils.d(TAG, "IM CONNECTED");
                mConnected = true;
                break;
            case CONNECTING:
                LogUtils.d(TAG, "IM CONNECTING");
                break;
            case DISCONNECTED:
                LogUtils.d(TAG, "IM DISCONNECTED");
                mConnected = false;
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                LogUtils.d(TAG, "IM KICKED_OFFLINE_BY_OTHER_CLIENT, do logout");
                // Being kicked by another client logs the account out and broadcasts
                // IMKickOffEvent so the UI can react.
                UqAccountManager.getInstance().logout(AppUtils.getApp().getInstance());
                EventBus.getDefault().post(new IMKickOffEvent());
                mConnected = false;
                break;
            case NETWORK_UNAVAILABLE:
                LogUtils.d(TAG, "IM NETWORK_UNAVAILABLE");
                mConnected = false;
                break;
            case SERVER_INVALID:
                LogUtils.d(TAG, "IM SERVER_INVALID");
                mConnected = false;
                break;
            case TOKEN_INCORRECT:
                LogUtils.d(TAG, "IM TOKEN_INCORRECT, retry");
                // IM token 错误 需要重连
                connect(mUserId, null);
                mConnected = false;
                break;
            case CONN_USER_BLOCKED:
                LogUtils.d(TAG, "IM CONN_USER_BLOCKED, do logout");
                //do logout
                UqAccountManager.getInstance().logout(AppUtils.getApp().getInstance());
                EventBus.getDefault().post(new IMKickOffEvent());
                mConnected = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void addMessageHandler(Handler handler) {
        // Message and event handling is delegated to LiveKitHelp; this class only forwards the
        // handler registrations.
        LiveKitHelp.addEventHandler(handler);
    }

    @Override
    public void removeMessageHandler(Handler handler) {
        LiveKitHelp.removeEventHandler(handler);
    }

    @Override
    public void setMsgPreProcess(IMMsgPreHandler preHandler) {
        LiveKitHelp.setMsgPreHandler(preHandler);
    }

    @Override
    public void joinChatRoom(final String roomId, final IMJoinCallback cb) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        LogUtils.d(TAG, "try to join the chat room=" + roomId);
        // When offline, it connects with the account's user id and retries the join once
        // connected. A failed connect drops the join, and cb is not called.
        if (!isConnected()) {
            LogUtils.d(TAG, "IM not connected, connect first.");
            getInstance().connect(UqAccountManager.getInstance().getUserId(), new IMConnectCallback() {
                @Override
                public void onConnectSucceed() {
                    joinChatRoom(roomId, cb);
                }

                @Override
                public void onConnectFailed() {

                }
            });
        } else {
            // The room id is never null, so leaveChatRoom always runs. It returns early when no
            // room is joined, and it also leaves the room being rejoined.
            if (mCurrentChatRoomId != null) {
                // 只允许加入一个房间，所以要先离开另外一个房间
                leaveChatRoom(null);
            }

            // The id is set before the asynchronous join. Both callbacks read the field at
            // callback time rather than the roomId argument.
            mCurrentChatRoomId = roomId;
            RongIM.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "join chat room succeed. roomId=" + mCurrentChatRoomId);
                    if (null != cb) {
                        cb.onJoinRoomSucceed(mCurrentChatRoomId);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e(TAG, "join chat room failed, roomId=" + mCurrentChatRoomId);
                    if (null != cb) {
                        cb.onJoinRoomFailed(mCurrentChatRoomId);
                    }
                    // A failed join resets the state to "no room" after notifying the caller.
                    mCurrentChatRoomId = "";
                }
            });
        }
    }

    @Override
    public void leaveChatRoom(final IMLeaveRoomCallback cb) {
        // Nothing is quit and cb is not called when no room is joined.
        if (TextUtils.isEmpty(mCurrentChatRoomId)) {
            return;
        }

        final String roomId = mCurrentChatRoomId;
        // The room is forgotten before the quit result arrives, so isInChatRomm() is false at
        // once, even if the quit later fails.
        mCurrentChatRoomId = "";
        RongIM.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "leave chat room succeed. roomId=" + roomId);
                if (null != cb) {
                    cb.onLeaveChatRoomSucceed(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "leave chat room failed, errCode：" + errorCode + " roomId=" + roomId);
                if (null != cb) {
                    cb.onLeaveChatRoomFailed(roomId);
                }
            }
        });

    }

    @Override
    public String getJoinedChatRoomId() {
        return mCurrentChatRoomId;
    }

    @Override
    public boolean isInChatRomm() {
        // True for any non-empty joined room id; the background handler uses this to keep the
        // connection alive.
        return !TextUtils.isEmpty(getJoinedChatRoomId());
    }

    @Override
    public void collectTroubles() {
        LogUtils.d(TAG, "----begin collect troubles");
        // Logs the connection state and user id; the token is shown only as "<hidden>" or "".
        String logStr = String.format("IM connect state=%s, userId=%s, IMToken=%s", mConnected, mUserId,
                TextUtils.isEmpty(mIMToken) ? "" : "<hidden>");
        LogUtils.d(TAG, logStr);
        LogUtils.d(TAG, "----end collect troubles");
    }

    @Override
    public void shootTroubles() {
        LogUtils.d(TAG, "shootTroubles");
        // Recovery is a forced reconnect with the account's current user id and no callback.
        forceReConnect(UqAccountManager.getInstance().getUserId(), null);
    }
}
