/*
 * Runs each incoming chat message through a chain of filters before inserting it into the message
 * list. A pre-filter keyed by the frame's action may adjust the message. The history filter may
 * then consume it, and an action-specific filter may drop it. Messages are held back until the
 * room advocacy filter reports an advocacy message. The current user's own messages get fold level
 * 1. Anchor mode, the anchor id and the follow state configure the follow filters.
 */
package com.valrotor.biz.im.filter;

import com.minoto.biz.base.bean.im.FrameBody;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;

import java.util.HashMap;

public class ChatMsgFilter {

    static final boolean isFilterDebug = false;

    private final HashMap<String, IMsgFilter> preFilterMap = new HashMap<>();
    private final HashMap<String, IMsgFilter> filterMap = new HashMap<>();
    private FollowMsgFilter followMsgFilter;
    private RoomAdvocacyMsgFilter roomAdvocacyMsgFilter;
    private HistoryFilter historyFilter;
    private FollowSetShowPreFilter followSetShowPreFilter;
    private boolean isAnchorMode;

    public ChatMsgFilter(boolean isAnchorMode) {
        this.isAnchorMode = isAnchorMode;
        initFilter();
    }

    /**
     * Only filterMap is cleared, because initFilter overwrites the single preFilterMap entry.
     * Every filter is recreated, so follow dedup and history state start over.
     */
    public void reset() {
        filterMap.clear();
        initFilter();
    }

    /**
     * Call again after each reset, since reset replaces followMsgFilter and the earlier anchor id
     * is lost.
     */
    public void setAnchorUserId(String anchorUserId) {
        followMsgFilter.setAnchorUserId(anchorUserId);
    }

    /**
     * Like the anchor id, the follow state is lost on reset because followSetShowPreFilter is
     * replaced.
     */
    public void setFollow(boolean isFollow) {
        followSetShowPreFilter.setFollowed(isFollow);
    }

    private void initFilter() {
        roomAdvocacyMsgFilter = new RoomAdvocacyMsgFilter();
        historyFilter = new HistoryFilter();
        followSetShowPreFilter = new FollowSetShowPreFilter();
        followMsgFilter = new FollowMsgFilter(isAnchorMode);
        preFilterMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, followSetShowPreFilter);
        filterMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, followMsgFilter);
        filterMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, roomAdvocacyMsgFilter);
        filterMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, new MeEnterMsgFilter());
    }

    public void filter(IMMsgDataList msgDataList, UqImMessage uqImMessage) {
        if (msgDataList != null && uqImMessage != null) {
            FrameBody frameBody = uqImMessage.getFrameBody();
            String action = null;
            if (frameBody != null) {
                action = frameBody.getAction();
            }
            // HashMap accepts a null key, so a message without a frame body finds no filter.
            IMsgFilter preFilter = preFilterMap.get(action);
            if (preFilter != null) {
                preFilter.filter(msgDataList, uqImMessage);
            }
            // The history filter runs for every action; true means it consumed or discarded the
            // message.
            if (historyFilter.filter(msgDataList, uqImMessage)) {
                return;
            }
            IMsgFilter msgFilter = filterMap.get(action);
            if (msgFilter != null) {
                // True from an action filter, such as a duplicate follow, drops the message.
                boolean isFiltered = msgFilter.filter(msgDataList, uqImMessage);
                if (isFiltered) {
                    return;
                }
            }
            // Until an advocacy message has been seen, every message that reaches this point is
            // dropped.
            if (roomAdvocacyMsgFilter != null && !roomAdvocacyMsgFilter.hasRoomAdvocacyMsg()) {
                return;
            }
            // Own messages get fold level 1 for both the user and the anchor view.
            if (frameBody != null && IMMsgUtils.isMeMsg(frameBody.getData().getFromUser())) {
                uqImMessage.setFoldLevelUser(1);
                uqImMessage.setFoldLevelAnchor(1);
            }
            msgDataList.insertMessage(uqImMessage);
        }
    }

}
