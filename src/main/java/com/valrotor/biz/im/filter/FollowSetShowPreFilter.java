/*
 * Pre-filter that marks follow messages to show a follow button only while the viewer is not
 * following. It never drops a message.
 */
package com.valrotor.biz.im.filter;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.valrotor.biz.im.UqImMessage;

public class FollowSetShowPreFilter implements IMsgFilter {

    private boolean isFollowed;

    public void setFollowed(boolean isFollow) {
        this.isFollowed = isFollow;
    }

    @Override
    public boolean filter(IMMsgDataList msgDataList, UqImMessage uqImMessage) {
        FrameBody frameBody = uqImMessage.getFrameBody();
        if (frameBody == null) return false;

        BaseMessage baseMessage = frameBody.getData();
        if (!(baseMessage instanceof RoomFollowMessage)) return false;

        RoomFollowMessage followMessage = (RoomFollowMessage) baseMessage;
        // This sets the flag on the message object in place before later filters see it.
        // isFollowed starts false, so the button shows until setFollowed(true) is called.
        followMessage.isShowFollowBtn = !isFollowed;

        return false;
    }
}
