/*
 * Routes room Handler messages by their what code to one event handler each, all built once in the
 * constructor. handle looks the code up in a SparseArray and forwards the fragment and the
 * message. Codes with no entry return false, so the caller knows the message was not consumed.
 * Handlers that need to post back to the room receive the RoomHandler passed to the constructor.
 */
package com.valrotor.biz.room;

import android.os.Message;
import android.util.SparseArray;

import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.event.ArrivalDanMuEventHandler;
import com.valrotor.biz.room.event.CancelFollowResultEventHandler;
import com.valrotor.biz.room.event.DanMuEventHandler;
import com.valrotor.biz.room.event.EnterRoomEventHandler;
import com.valrotor.biz.room.event.EnterRoomFailedEventHandler;
import com.valrotor.biz.room.event.FollowResultEventHandler;
import com.valrotor.biz.room.event.IEventHandler;
import com.valrotor.biz.room.event.ReportUserEventHandler;
import com.valrotor.biz.room.event.RoomCloseEventHandler;
import com.valrotor.biz.room.event.SendPublicMsgEventHandler;
import com.valrotor.biz.room.event.ShowAutoFollowDialogEventHandler;
import com.valrotor.biz.room.event.ShowUserInfoDialogEventHandler;
import com.valrotor.biz.room.event.ShutUpCancelEventHandler;
import com.valrotor.biz.room.event.ShutUpEventHandler;
import com.valrotor.biz.room.event.ShutUpResultEventHandler;

public class EventMsgHandler {

    /**
     * Keyed by Message.what; a single handler instance per code is reused for every message with
     * that code.
     */
    private SparseArray<IEventHandler> handlerMap = new SparseArray<>();

    /**
     * Package-private, so it is built from within this package; put replaces an existing key, so
     * if two HandlerWhats constants shared a value only the later registration would remain.
     */
    EventMsgHandler(RoomHandler mHandler) {
        // 禁言
        handlerMap.put(HandlerWhats.MESSAGE_SHUTUP_MESSAGE, new ShutUpEventHandler());
        // 取消禁言
        handlerMap.put(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE, new ShutUpCancelEventHandler());
        // 到期禁言解除
        handlerMap.put(HandlerWhats.MSG_HOST_SHUTUP_RESULT, new ShutUpResultEventHandler());
        // 弹幕
        handlerMap.put(HandlerWhats.MESSAGE_DANMU_ROOM, new DanMuEventHandler());
        // 进入房间
        handlerMap.put(HandlerWhats.MESSAGE_ENTER_ROOM, new EnterRoomEventHandler());
        // 关注结果
        handlerMap.put(HandlerWhats.MSG_HOST_ATTENTION_RESULT, new FollowResultEventHandler(mHandler));
        // 取消关注
        handlerMap.put(HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT, new CancelFollowResultEventHandler());
        // 展示用户信息
        handlerMap.put(HandlerWhats.MSG_HOST_DIALIG, new ShowUserInfoDialogEventHandler());
        // 发送公屏消息
        handlerMap.put(HandlerWhats.MSG_PUBLIC_MESSAGE, new SendPublicMsgEventHandler(mHandler));
        // 房间关闭
        handlerMap.put(HandlerWhats.MSG_ROOM_CLOSE, new RoomCloseEventHandler());
        // 弹幕抵达消息
        handlerMap.put(HandlerWhats.MESSAGE_ARRIVAL_DANMU, new ArrivalDanMuEventHandler());
        // 显示自动关注拦截框
        handlerMap.put(HandlerWhats.MSG_ROOM_AUTO_ATTENTION_WHAT, new ShowAutoFollowDialogEventHandler(mHandler));
        // 进房失败
        handlerMap.put(HandlerWhats.MESSAGE_ENTER_ROOM_FAILED, new EnterRoomFailedEventHandler(mHandler));
        // 举报用户
        handlerMap.put(HandlerWhats.MSG_HOST_JUBAO_MESSAGE, new ReportUserEventHandler());
    }

    /**
     * @return 是否处理
     */
    public boolean handle(RoomFragment mRoomFragment, Message msg) {
        // The lookup is an exact match on msg.what; with no entry no handler runs and false is
        // returned.
        IEventHandler handler = handlerMap.get(msg.what);
        if (handler != null) {
            handler.handle(mRoomFragment, msg);
            return true;
        } else {
            return false;
        }
    }

}
