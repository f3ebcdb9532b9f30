/*
 * Static helpers that read live-room details from whichever activity is on top of the task. They
 * fall back to fixed values when that is not a LiveActivity or when the room data is missing.
 */
package com.valrotor.biz.room;

import android.app.Activity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.valrotor.biz.liveroom.pages.LiveActivity;

public class RoomUtils {


    /**
     * 获取当前房间主播
     */
    public static long getHostUserId() {
        // While the current user is broadcasting, that user is the host, so the account id is
        // returned without checking the top activity. Otherwise the result is the top
        // LiveActivity's anchor id, or 0 if there is none.
        if (LiveConfig.isLiving) {
            //如果当前开播，返回当前用户id
            return QuAccountManager.getInstance().getLongUserId();
        } else {
            Activity top = ApplicationUtils.getTaskTop();
            if (top instanceof LiveActivity) {
                //如果当前处于直播间，直接拿直播间主播
                LiveActivity activity = (LiveActivity) top;
                if (activity.mRoomFragment != null) {
                    return activity.mRoomFragment.mZhuboUserId;
                }
            }
        }
        return 0;
    }

    public static int getAnchorId(){
        Activity top = ApplicationUtils.getTaskTop();
        if (top instanceof LiveActivity) {
            //如果当前处于直播间，直接拿直播间主播
            LiveActivity activity = (LiveActivity) top;
            if (activity.mRoomFragment != null) {
                return activity.mRoomFragment.mZhuboUserId;
            }
        }
        // Unlike getHostUserId, the fallback here is -1, and the user's own broadcast is not
        // considered.
        return -1;
    }

    public static String getRoomFansGroupName(){
        try {
            Activity top = ApplicationUtils.getTaskTop();
            if (top instanceof LiveActivity) {
                return ((LiveActivity) top).mRoomFragment.mHostRoomVo.groupName;
            }
        } catch (Exception e) {
            // A missing room fragment or room data throws on access; the catch turns that into the
            // same default name returned for non-live activities.
            return "粉丝团";
        }
        return "粉丝团";
    }


    public static AnchorUserGroup getRoomAnchorGroup(){
        try {
            Activity top = ApplicationUtils.getTaskTop();
            if (top instanceof LiveActivity) {
                return  ((LiveActivity) top).mRoomFragment.mHostRoomVo.anchorUserGroup;
            }
        }catch (Exception e){
                return null;
        }
        return null;
    }

}
