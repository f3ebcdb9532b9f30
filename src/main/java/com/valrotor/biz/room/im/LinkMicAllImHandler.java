/*
 * Routes mic-link frames. Only the linkMicSuccess action also goes through the default handler.
 * Any action whose payload is a MicLinkMessage with linkMic set is posted on the EventBus together
 * with its action name.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.event.MicLinkEvent;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

import org.greenrobot.eventbus.EventBus;

public class LinkMicAllImHandler implements IImHandler {

    private DefaultImHandler imHandler;

    public LinkMicAllImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        // The frame body is not null-checked, so this handler expects every frame it receives to
        // have one.
        String action = frameBody.getAction();
        if ("linkMicSuccess".equals(action)) {
            imHandler.handle(fragment, imMessage);
        }
        BaseMessage baseMessage = frameBody.getData();
        if (baseMessage != null && baseMessage instanceof MicLinkMessage) {
            MicLinkMessage micLinkMessage = (MicLinkMessage) baseMessage;
            // A MicLinkMessage without linkMic is never posted, so subscribers only receive
            // messages with linkMic set.
            if (micLinkMessage != null && micLinkMessage.linkMic != null) {
                EventBus.getDefault().post(new MicLinkEvent(action, micLinkMessage));
            }
        }

    }
}
