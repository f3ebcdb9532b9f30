/*
 * Builds intents for two live-room screens. jumpToLiveActivity opens QnHostLiveActivity from a
 * CheckOpenLiveBean. jumpToRoom turns a uri whose action is roomAction into a one-item room list
 * for LiveActivity. Both return quietly when the activity check fails or required input is
 * missing.
 */
package com.valrotor.live.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.CheckOpenLiveBean;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class JumpUtils {

    /**
     * 跳转到主播直播间
     */
    public static void jumpToLiveActivity(Activity activity, CheckOpenLiveBean bean) {
        // publishUrl is the only bean field that must be non-empty. The other three extras are
        // passed as they are, even when null.
        if (!ActivityUtils.checkActivityExist(activity) || bean == null || TextUtils.isEmpty(bean.publishUrl)) {
            return;
        }

        Intent intent = new Intent(activity, QnHostLiveActivity.class);
        intent.putExtra("publishUrl", bean.publishUrl);
        intent.putExtra("AnchorImage", bean.anchorImage);
        intent.putExtra("CoverTips", bean.coverTips);
        intent.putExtra("RankPercent", bean.rankPercent);
        activity.startActivity(intent);
    }

    /**
     * 跳转到观众直播间
     */
    public static void jumpToRoom(Uri uri, Activity activity) {
        if (uri == null || !ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        String action = uri.getQueryParameter("action");
        // Any other action value, or no action at all, does nothing.
        if ("roomAction".equals(action)) {
            String playUrl = uri.getQueryParameter("playUrl");
            String roomId = uri.getQueryParameter("roomId");
            String userId = uri.getQueryParameter("userId");
            String avatar = uri.getQueryParameter("avatar");
            String nickName = uri.getQueryParameter("nickName");
            // The room list holds exactly one item built from the uri's query parameters. Missing
            // parameters come through as null fields.
            List<RoomItem> roomList = new ArrayList<>();
            RoomItem roomItem = new RoomItem();
            AnchorData anchorData = new AnchorData();
            RoomData roomData = new RoomData();
            roomData.playUrl = playUrl;
            roomData.roomId = roomId;
            roomItem.anchorData = anchorData;
            anchorData.avatar = avatar;
            anchorData.nickname = nickName;
            // userId must parse as an Integer. A missing value or a non-numeric one such as "abc"
            // throws NumberFormatException, and the jump is dropped without opening the room.
            try {
                anchorData.userId = Integer.valueOf(userId);
            } catch (NumberFormatException e) {
                return;
            }
            roomItem.roomData = roomData;
            roomList.add(roomItem);

            LiveActivity.startLiveRoomActivity(activity, roomList);
        }
    }

}
