/*
 * Pre-filter that marks each follow message with whether to show a follow button, the inverse of
 * the current followed state. It always returns false, so it never drops anything.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.im.RoomFollowMessage;

public class FollowSetShowPreFilter implements IMsgFilter {

    private boolean isFollowed;

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    @Override
    public boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content) {
        MessageCustomContent.FrameBody frameBody = content.getFrameBody();
        if (frameBody == null) {
            return false;
        }
        BaseMessage data = frameBody.getData();
        if (!(data instanceof RoomFollowMessage)) {
            return false;
        }
        RoomFollowMessage followMessage = (RoomFollowMessage) data;
        // The value is fixed when the message arrives. Messages already in the list keep their old
        // flag after setFollowed changes.
        followMessage.isShowFollowBtn = !isFollowed;
        return false;
    }
}
