/*
 * A popup item that opens a private chat with the current room's anchor. Its badge mirrors the
 * total unread message count. Room data is read from the top LiveActivity, and a logged-out user
 * is sent to login instead.
 */
package com.valrotor.biz.aggregation.entry;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

public class PrivateChatEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.PRIVATE_CHAT;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_private_chat;
    }

    @Override
    public String getEntryName() {
        return "私聊";
    }

    @Override
    public boolean switchOpen() {
        return false;
    }

    @Override
    public boolean showRedBadge() {
        // The count is read fresh on every call, so the badge follows RedDotManager without any
        // caching here.
        int messageUnreadCount = RedDotManager.getInstance().getRedDot().getTotalCount();
        return messageUnreadCount > 0;
    }

    @Override
    public int getTagIcon() {
        return 0;
    }

    @Override
    public boolean onClick() {
        // Returns false when no room is available or the top activity is not a FragmentActivity;
        // it returns true for both the chat and login paths.
        RoomItem roomItem = getRoomData();
        if (null == roomItem) {
            return false;
        }
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        if (QuAccountManager.getInstance().isLogin()) {
            IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
            // The anchor id must be a decimal string; otherwise parseLong throws
            // NumberFormatException.
            ChatObject chatObject = new ChatObject(Long.parseLong(roomItem.getAchorId()));
            chatApi.openChatPopup((FragmentActivity) activity, chatObject);
        } else {
            QuAccountManager.getInstance().login(activity);
        }
        return true;
    }

    /**
     * Gives null unless the top activity is a LiveActivity with its room fragment set; mData
     * itself may also be null.
     */
    private RoomItem getRoomData() {
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) activity;
            if (liveActivity.mRoomFragment != null) {
                return liveActivity.mRoomFragment.mData;
            }
        }
        return null;
    }

    @Override
    public void onShow() {
    }
}
