/*
 * Removes repeat follow messages, keeping one per sender id for the life of the filter. On the
 * first follow from a sender other than the logged-in account, and only outside anchor mode, it
 * also fires the show-follow event for the room's anchor. Messages without a follow payload or
 * sender pass through.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomFollowMessage;
import com.valrotor.live.live.follow.FollowUtils;

import java.util.HashSet;

import org.wlf.filedownloader.base.Log;

public class FollowMsgFilter implements IMsgFilter {
    /**
     * This set only grows. It empties only when ChatMsgFilter.reset builds a new instance.
     */
    private HashSet<String> followUserIdSet = new HashSet<>();
    private String anchorUserId;
    private boolean isAnchorMode;

    public FollowMsgFilter(boolean isAnchorMode) {
        this.isAnchorMode = isAnchorMode;
    }

    void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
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
        UserInfoBase fromUser = followMessage.fromUser;
        if (fromUser == null) {
            return false;
        }
        // Converting the id to a String lets it be compared with the account id string. A sender
        // already in the set gets true, so the message is dropped.
        String userId = String.valueOf(fromUser.getUserId());
        if (followUserIdSet.contains(userId)) {
            Log.w("zzh", "关注消息重复 丢弃");
            return true;
        }
        // 显示关注按钮
        if (!userId.equals(UqAccountManager.getInstance().getUserId()) && !isAnchorMode) {
            // The event fires before the id is recorded, so at most once per sender. anchorUserId
            // is still null if setAnchorUserId was never called.
            FollowUtils.eventShowFollow(anchorUserId);
        }
        followUserIdSet.add(userId);
        return false;
    }
}
