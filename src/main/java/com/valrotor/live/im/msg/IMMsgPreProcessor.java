/*
 * A pre-handler that stamps incoming custom messages with metadata from the transport-level
 * Message. It copies the message id, the sent time and the target id into the FrameBody so that
 * later readers see them. Other content types and frames without a body pass through untouched. A
 * null input returns null; any other input returns the same Message instance.
 */
package com.valrotor.live.im.msg;

import com.valrotor.biz_basemodule.im.interfaces.IMMsgPreHandler;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.utils.LogUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class IMMsgPreProcessor implements IMMsgPreHandler {

    @Override
    public Message process(Message message) {
        return handleAddExInfo(message);
    }

    private Message handleAddExInfo(Message message){
        if(message == null){
            return null;
        }
        MessageContent messageContent = message.getContent();
        boolean isCustomMsg = messageContent instanceof MessageCustomContent;
        LogUtil.D("handleAddExInfo isCustomMsg:" + isCustomMsg);
        if(!isCustomMsg){
            return message;
        }
        MessageCustomContent customContent = (MessageCustomContent) messageContent;
        LogUtil.D("handleAddExInfo action:" + (customContent.getFrameBody() != null ? customContent.getFrameBody().getAction() : null));
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if(frameBody == null){
            return message;
        }

        // This overwrites the time the factory or the sender put in the frame, so ordering by
        // FrameBody.time afterwards reflects the transport's sent time.
        frameBody.messageId = message.getMessageId();
        frameBody.time = message.getSentTime();
        frameBody.roomId = message.getTargetId();

        return message;
    }
}
