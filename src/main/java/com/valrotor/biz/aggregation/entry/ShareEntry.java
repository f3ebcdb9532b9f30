/*
 * A share item for the current live room. A tap first reports a click event, then reads the room
 * from the top LiveActivity to build a title, random description, URL and image. It passes these
 * to the host share call. getShareUrl reads the room again and falls back to empty or zero ids.
 */
package com.valrotor.biz.aggregation.entry;

import android.app.Activity;
import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.Random;

public class ShareEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.SHARE;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_share;
    }

    @Override
    public String getEntryName() {
        return "分享";
    }

    @Override
    public boolean switchOpen() {
        return false;
    }

    @Override
    public boolean showRedBadge() {
        return false;
    }

    @Override
    public int getTagIcon() {
        return 0;
    }

    @Override
    public boolean onClick() {
        // Reported before any check, so the event is counted even when sharing aborts.
        new ReportUtils.Build()
            .page("/page/live")
            .action("click")
            .event("room_sharebuttonclick")
            .report();
        RoomItem roomItem = getRoomData();
        if (null == roomItem) {
            return false;
        }
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof LiveActivity)) {
            return false;
        }
        LiveActivity liveActivity = (LiveActivity) activity;
        String[] shareDescList = activity.getResources().getStringArray(R.array.biz_live_share_descs);
        // Defaults apply when anchorData is null: the title is "TA" and the image is empty.
        String shareTitle = "TA";
        String shareImg = "";
        if (null != roomItem.anchorData) {
            if (!TextUtils.isEmpty(roomItem.anchorData.nickname)) {
                shareTitle = roomItem.anchorData.nickname + "的直播间";
            }
            // Prefers anchorImage and falls back to avatar when anchorImage is empty.
            shareImg = TextUtils.isEmpty(roomItem.anchorData.anchorImage) ? roomItem.anchorData.avatar : roomItem.anchorData.anchorImage;
        }
        // Picks a uniformly random description; an empty array would make nextInt(0) throw
        // IllegalArgumentException.
        String shareText = shareDescList[new Random().nextInt(shareDescList.length)];
        String shareUrl = getShareUrl();

        //调起分享
        PluginCallHostManager.get().share(liveActivity, R.id.fl_share_id, shareTitle, shareText, shareUrl, shareImg);
        return true;
    }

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

    /**
     * Anchor id 1001 and room id "r8" give the H5 domain followed by
     * "banner/share/#/?anchorId=1001&roomId=r8". A missing roomData leaves roomId empty, a missing
     * anchor gives 0, and a null roomId is formatted as "null".
     */
    private String getShareUrl() {
        String format = "banner/share/#/?anchorId=%s&roomId=%s";
        String roomId = "";
        int anchorId = 0;

        RoomItem roomItem = getRoomData();
        if(roomItem != null) {
            if(roomItem.roomData != null) {
                roomId = roomItem.roomData.roomId;
            }

            AnchorData anchorData = roomItem.anchorData ;
            if(anchorData != null) {
                anchorId = anchorData.userId;
            }

        }
        String shareUrl = WebUtils.getH5Domain();
        return shareUrl+String.format(format, anchorId, roomId);
    }

    @Override
    public void onShow() {
    }
}
