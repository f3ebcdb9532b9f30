/*
 * Adapts the IUQIm interface onto an IMApi module fetched from the component manager: connection,
 * room and token calls are forwarded to it, while it is given this object as listener to build
 * messages from raw bytes, deliver them and pass debug objects. Each delivered BaseUqImMessage is
 * reported and fanned out to every registered Handler as MESSAGE_ARRIVED. The proxy also remembers
 * the last requested chat room and when a join last succeeded, and uses both to decide whether a
 * RoomDogEvent from the event bus triggers a rejoin through RongIMClient.
 */
package com.valrotor.biz.im;

import android.os.Handler;
import android.os.Message;

import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.IMOperationCallback;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.AppFrontAndBackEvent;
import com.minoto.biz.base.event.RoomDogEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.basemodule.im.BaseUqImMessage;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.basemodule.im.interfaces.IMConnectCallback;
import com.valrotor.biz.basemodule.interfaces.IUqTroubleShooter;
import com.valrotor.biz.basemodule.utils.RongyunReportUtils;
import com.valrotor.biz.test.im.IMConsoleView;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class IMProxy implements IUQIm, IUqTroubleShooter,
        IMApi.OnOldMessageReceiverListener, IMApi.OnMessageDebug {

    private static final String TAG = "RongIMManager";
    /**
     * Static, so handlers registered through any instance share it; copy-on-write lets onMessage
     * iterate while handlers are added or removed.
     */
    private static List<Handler> eventHandlerList = new CopyOnWriteArrayList<>();
    private final IMApi mIMApi;
    /**
     * Empty means no room; set by joinChatRoom before the join result is known and cleared only
     * when a RoomDog rejoin fails.
     */
    private String mCurrentChatRoomId = "";
    /**
     * Zero until the first successful join, which makes the elapsed time in onEventRoomDog far
     * larger than the 3000 ms skip window.
     */
    private long joinChatRoomTime = 0;

    public IMProxy() {
        QuLogUtils.d(TAG, "init im and set listener");
        MessageParser.getInstance().init();
        EventBusUtils.register(this);
        mIMApi = (IMApi) UquCompManager.getModule(IMApi.class, IRootApi.class);
        mIMApi.setOldMessageListener(this);
        mIMApi.setMessageDebug(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppFrontAndBackEvent event) {
        QuLogUtils.d(TAG, "app enter background, disconnect im.");
        if (event != null && !event.isFront()) {
            // 切到后台时不断开IM连接
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomDog(RoomDogEvent roomDogEvent) {
        String roomId = roomDogEvent.getRoomId();
        QuLogUtils.k(TAG, "[IM]检测到用户已断开房间连接--尝试重新加入房间roomId=" + roomId
                + "--当前房间roomId=" + mCurrentChatRoomId);
        // Example: a join succeeded at 10000 ms; a dog event at 12000 ms gives 2000 and is skipped
        // as too soon, while one at 15000 ms gives 5000 and triggers a rejoin. Events for another
        // room are only reported.
        if (mCurrentChatRoomId.equals(roomId)) {
            long duration = System.currentTimeMillis() - joinChatRoomTime;
            if (duration < 3000) {
                QuLogUtils.d(TAG, "onEventRoomDog duration = " + duration + " ,skip ...");
                RongyunReportUtils.reportReJoinRoomSkip(QuAccountManager.getInstance().getUserId(), roomId, duration);
                return;
            }

            RongyunReportUtils.reportReJoinRoom(QuAccountManager.getInstance().getUserId(), roomId, true, duration);
            // Rejoins through RongIMClient rather than mIMApi, and joinChatRoomTime is not
            // refreshed on success, so the 3-second window still counts from the original join.
            RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {

                @Override
                public void onSuccess() {
                    QuLogUtils.d(TAG, "检测到用户已断开房间连接：重新连接成功 roomId=" + roomId);
                    RongyunReportUtils.reportReJoinRoomSucc(QuAccountManager.getInstance().getUserId(), roomId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    QuLogUtils.e(TAG, "检测到用户已断开房间连接：重新连接失败 roomId=" + roomId);
                    RongyunReportUtils.reportReJoinRoomFailed(QuAccountManager.getInstance().getUserId(), roomId, e.getValue(), e.getMessage());
                    // After a failed rejoin the room id no longer matches, so later dog events for
                    // that room fall into the else branch and are only reported.
                    mCurrentChatRoomId = "";
                }
            });
        } else {
            RongyunReportUtils.reportReJoinRoom(QuAccountManager.getInstance().getUserId(), roomId, false, 0);
        }
    }

    @Override
    public String getToken() {
        return mIMApi.getConnectToken();
    }

    @Override
    public long getUserId() {
        return mIMApi.getUserId();
    }

    @Override
    public boolean isConnected() {
        return mIMApi.isConnected();
    }

    /**
     * 由IMApi自行连接，token和callback未被使用
     *
     * @param token    用户身份令牌（Token）
     * @param callback 连接回调
     */
    @Override
    public void connect(String token, IMConnectCallback callback) {
        mIMApi.connect();
    }

    @Override
    public void forceReConnect(String token, IMConnectCallback callback) {
        // Behaves exactly like connect; token and callback are ignored here too.
        mIMApi.connect();
    }

    @Override
    public void disconnect() {
        mIMApi.disconnect();
    }

    @Override
    public void addMessageHandler(Handler messageHandler) {
        // Keeps one handler from receiving each message twice.
        if (!eventHandlerList.contains(messageHandler)) {
            eventHandlerList.add(messageHandler);
        }
    }

    @Override
    public void removeMessageHandler(Handler messageHandler) {
        eventHandlerList.remove(messageHandler);
    }

    @Override
    public void joinChatRoom(final String chatRoomId) {
        // Recorded before the join completes, so getJoinedChatRoomId returns it even if the join
        // fails; onError does nothing.
        mCurrentChatRoomId = chatRoomId;
        mIMApi.joinRoom(chatRoomId, new IMOperationCallback() {
            @Override
            public void onSuccess() {
                // Only a successful join refreshes the timestamp used by the RoomDog skip window.
                joinChatRoomTime = System.currentTimeMillis();
            }
            @Override
            public void onError(int code) {

            }
        });
    }

    @Override
    public void leaveChatRoom() {
        mIMApi.exitRoom(mCurrentChatRoomId,null);
    }

    @Override
    public String getJoinedChatRoomId() {
        return mCurrentChatRoomId;
    }

    @Override
    public String getJoinedWorldChatRoomId() {
        return null;
    }

    @Override
    public void quitChatRoom(String roomId) {
        mIMApi.exitRoom(roomId,null);
    }

    @Override
    public boolean isInChatRoom() {
        // Reads the global live-room flag rather than asking the IM module.
        return LiveConfig.isInLiveRoom;
    }

    /**
     * 断开本用户的IM连接
     */
    @Override
    public void logout() {
        mIMApi.disconnect();
    }

    @Override
    public void collectTroubles() {
        QuLogUtils.d(TAG, "----begin collect troubles");
        // Logs only whether a token exists; a present token is printed as ***.
        QuLogUtils.d(TAG, String.format("IM connect state=%s, userId=%s, IMToken=%s",
                mIMApi.isConnected(), QuAccountManager.getInstance().getUserId(),
                mIMApi.getConnectToken() == null ? "null" : "***"));
        QuLogUtils.d(TAG, "----end collect troubles");
    }

    @Override
    public void shootTroubles() {
        QuLogUtils.d(TAG, "shootTroubles");
        // Passes the user id as token, which forceReConnect ignores; the call just reconnects
        // through mIMApi.
        forceReConnect(QuAccountManager.getInstance().getUserId(), null);
    }

    @Override
    public void onMessage(Object msg) {
        // Anything other than a BaseUqImMessage is dropped without notice.
        if (msg instanceof BaseUqImMessage) {
            BaseUqImMessage uqMsg = (BaseUqImMessage) msg;
            // A reporting failure is caught so it cannot stop delivery to the handlers.
            try {
                RongyunReportUtils.reportRongyunMessage("" + UqImManager.getUqIm().getUserId(), uqMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Handler handler : eventHandlerList) {

                // A fresh Message per handler, since one Message instance can be queued only once.
                Message message = Message.obtain();
                // 新消息
                message.what = HandlerWhats.MESSAGE_ARRIVED;
                message.obj = uqMsg;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public Object newMessage(byte[] oldData) {
        return new UqImMessage(oldData);
    }

    @Override
    public void onDebug(Object obj) {
        // Only RongIMClient Message objects reach the debug console view.
        if(obj instanceof io.rong.imlib.model.Message){
            IMConsoleView.addMessage((io.rong.imlib.model.Message)obj);
        }
    }
}
