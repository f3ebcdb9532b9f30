/*
 * Posts the remaining chat-task count under the bus tag "UPDATE_CHAT_TASK_PROGRESS" when a
 * chat-task message arrives.
 */
package com.valrotor.biz.room.im;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.ChatTaskMsg;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class ChatTaskImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        BaseMessage data = imMessage.getFrameBody().getData();
        if (data instanceof ChatTaskMsg) {
            ChatTaskMsg message = (ChatTaskMsg) data;
            // Remaining is total minus done: a total of 10 with 3 chats posts 7. Nothing clamps
            // the result at zero.
            BusUtils.post("UPDATE_CHAT_TASK_PROGRESS", message.getTotalNum() - message.getChatNum());
        }
    }
}
