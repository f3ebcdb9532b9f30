/*
 * Passes a follow notice to the shared default handler, then posts it through EventBusUtils as a
 * FollowAnchorOpenLiveEvent when its payload is a FollowAnchorOpenLiveMessage.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FollowAnchorOpenLiveMessage;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.business.follow.FollowAnchorOpenLiveEvent;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class FollowAnchorOpenLiveImHandler implements IImHandler {

    /**
     * Default handler supplied by the caller; it does the common processing before the event is
     * posted.
     */
    private DefaultImHandler imHandler;

    public FollowAnchorOpenLiveImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        // A frame without a body is dropped before the default handler sees it.
        if (imMessage.getFrameBody() == null) return;
        imHandler.handle(fragment, imMessage);
        BaseMessage baseMessage = imMessage.getFrameBody().getData();
        if (baseMessage instanceof FollowAnchorOpenLiveMessage) {
            EventBusUtils.post(new FollowAnchorOpenLiveEvent((FollowAnchorOpenLiveMessage) baseMessage));
        }
    }
}
