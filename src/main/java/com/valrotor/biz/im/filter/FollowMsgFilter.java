/*
 * Drops repeated follow messages from the same sender. For viewers (not anchor mode), it fires the
 * follow-prompt event for the anchor when someone other than the current user follows. State lives
 * only as long as this instance.
 */
package com.valrotor.biz.im.filter;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.im.UqImMessage;

import java.util.HashSet;

import org.wlf.filedownloader.base.Log;

public class FollowMsgFilter implements IMsgFilter {

    private String anchorUserId;
    private boolean isAnchorMode;
    /**
     * Sender ids already seen. The set only grows, and it is emptied when ChatMsgFilter.reset
     * builds a new instance.
     */
    private HashSet<String> followUserIdSet = new HashSet<>();

    public FollowMsgFilter(boolean isAnchorMode) {
        this.isAnchorMode = isAnchorMode;
    }

    void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    @Override
    public boolean filter(IMMsgDataList msgDataList, UqImMessage uqImMessage) {
        FrameBody frameBody = uqImMessage.getFrameBody();
        if (frameBody == null) return false;

        BaseMessage baseMessage = frameBody.getData();
        if (!(baseMessage instanceof RoomFollowMessage)) return false;

        RoomFollowMessage msg = (RoomFollowMessage) baseMessage;
        UserInfoBase userInfoBase = msg.fromUser;
        if (userInfoBase == null) return false;

        String formUserId = String.valueOf(userInfoBase.getUserId());

        // Returning true makes ChatMsgFilter skip insertion, so each user's follow appears at most
        // once.
        if (followUserIdSet.contains(formUserId)) {
            Log.w("xyz", "关注消息重复 丢弃");
            return true;
        }

        String mySelf = QuAccountManager.getInstance().getUserId();
        // This is skipped in anchor mode and for the user's own follow. anchorUserId stays null
        // until setAnchorUserId is called.
        if (!formUserId.equals(mySelf) && !isAnchorMode) {
            FollowUtils.eventShowFollow(anchorUserId);
        }

        // The id is recorded after the checks, so the first follow from a user returns false and
        // is inserted.
        followUserIdSet.add(formUserId);

        return false;
    }
}
