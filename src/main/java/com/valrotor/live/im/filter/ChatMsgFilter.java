/*
 * Routes each incoming chat message through a fixed chain and finally adds it to the shown list.
 * The order is: an action-specific pre-filter that may edit the message, then the history filter,
 * then an action-specific filter that may drop or place it, then a level-0 enter check. That check
 * decides whether the message replaces the last entry or is appended. The filters keep per-room
 * state, such as seen followers, the first announcement and the time the filters were built;
 * initFilter recreates them.
 */
package com.valrotor.live.im.filter;

import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;

import java.util.HashMap;

public class ChatMsgFilter {
    static final boolean isFilterDebug = false;

    private FollowMsgFilter followMsgFilter;
    private FollowSetShowPreFilter followSetShowPreFilter;
    private HistoryFilter historyFilter;
    private Level0EnterMsgFilter level0EnterMsgFilter;
    private RoomAdvocacyMsgFilter roomAdvocacyMsgFilter;
    private boolean isAnchorMode;

    /**
     * Pre-filters run before the history check and their return value is ignored, so they can only
     * change the message, never drop it. Both maps are keyed by frame action.
     */
    private final HashMap<String, IMsgFilter> preFilterMap = new HashMap<>();
    private final HashMap<String, IMsgFilter> filterMap = new HashMap<>();

    public ChatMsgFilter(boolean isAnchorMode) {
        this.isAnchorMode = isAnchorMode;
        initFilter();
    }

    /**
     * Every filter is recreated, which drops all their state. The anchor user id and followed flag
     * are lost too, so setAnchorUserId and setFollow must be called again. preFilterMap is not
     * cleared, but initFilter's put overwrites its single key.
     */
    public void reset() {
        filterMap.clear();
        initFilter();
    }

    public void setAnchorUserId(String anchorUserId) {
        followMsgFilter.setAnchorUserId(anchorUserId);
    }

    public void setFollow(boolean follow) {
        followSetShowPreFilter.setFollowed(follow);
    }

    private void initFilter() {
        roomAdvocacyMsgFilter = new RoomAdvocacyMsgFilter();
        level0EnterMsgFilter = new Level0EnterMsgFilter();
        historyFilter = new HistoryFilter();
        followSetShowPreFilter = new FollowSetShowPreFilter();
        followMsgFilter = new FollowMsgFilter(isAnchorMode);
        preFilterMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, followSetShowPreFilter);
        filterMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, followMsgFilter);
        filterMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, roomAdvocacyMsgFilter);
        filterMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, new MeEnterMsgFilter());
    }

    public void filter(IMMsgDataList msgDataList, MessageCustomContent pbChatMsg) {
        if (msgDataList == null || pbChatMsg == null) {
            return;
        }
        // When the frame body is missing, action stays null. Neither map stores a null key, so
        // both lookups return null and only the history and level-0 steps apply.
        String action = null;
        MessageCustomContent.FrameBody frameBody = pbChatMsg.getFrameBody();
        if (frameBody != null) {
            action = frameBody.getAction();
        }
        IMsgFilter preFilter = preFilterMap.get(action);
        if (preFilter != null) {
            preFilter.filter(msgDataList, pbChatMsg);
        }

        if (historyFilter.filter(msgDataList, pbChatMsg)) {
            // 历史消息
            return;
        }

        IMsgFilter filter = filterMap.get(action);
        // True means the filter handled the message itself: it either dropped it, or placed it in
        // the list, as the announcement filter does at index 0.
        if (filter != null && filter.filter(msgDataList, pbChatMsg)) {
            return;
        }

        // A level-0 enter message that arrives soon after another level-0 enter message replaces
        // it in place instead of growing the list.
        if (level0EnterMsgFilter != null && level0EnterMsgFilter.filter(msgDataList, pbChatMsg)) {
            Log.w("zzh", "------> 替换数据");
            msgDataList.replaceLast(pbChatMsg);
        } else {
            Log.w("zzh", "------> 最近数据");
            msgDataList.appendData(pbChatMsg);
        }
    }

}
