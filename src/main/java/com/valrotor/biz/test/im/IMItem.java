/*
 * Turns an IM message into one log line for the console. For the four recognised IPC content types
 * it decodes the encoded content again as a UqImMessage to read the report and filter flags, the
 * extra data and the action. Any other content is marked unknown and prints only the target id and
 * object name.
 */
package com.valrotor.biz.test.im;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.lib.im.model.MessageIpcContent;
import com.valrotor.lib.im.model.MessageIpcContentOne;
import com.valrotor.lib.im.model.MessageIpcContentTwo;
import com.valrotor.lib.im.model.MessageIpcContentZero;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class IMItem {
    private boolean isKnown = true;
    private String roomId;
    /**
     * Public so that the console can filter on it.
     */
    public String action;
    private String name, extra;
    private boolean isFilter, isReport;

    public IMItem(Message message) {
        roomId = message.getTargetId();
        name = message.getObjectName();
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof MessageIpcContent
            || messageContent instanceof MessageIpcContentZero
            || messageContent instanceof MessageIpcContentOne
            || messageContent instanceof MessageIpcContentTwo) {
            UqImMessage uqImMessage = new UqImMessage(messageContent.encode());
            isReport = uqImMessage.isReport();
            isFilter = uqImMessage.isFilter();
            extra = uqImMessage.getExtra();
            // Without a frame body the action stays null, and the console filter never drops such
            // an item.
            if (uqImMessage.getFrameBody() == null)
                return;
            action = uqImMessage.getFrameBody().getAction();
        } else {
            isKnown = false;
        }
    }

    @Override
    public String toString() {
        String result = "targetId=" + roomId + ", name=" + name;
        if (!isKnown)
            return result;
        return result
            + ", action=" + action
            + ", isFilter=" + isFilter
            + ", isReport=" + isReport
            + ", extra=" + extra;
    }
}
