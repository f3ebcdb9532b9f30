/*
 * Sends live-room analytics events for a sent gift, a chat message and a follow, each through
 * ReportUtils with isDelay(false) on the broadcast page. Each report carries the room id and the
 * ordinal of the current live room status. When the top task activity exists and is a
 * LiveActivity, the report also carries the recommend type and room Nid that activity holds for
 * the room. The chat and follow reports also add the official channel type when that module
 * resolves, plus the home source and follow flag from RoomSourceUtils. The gift report also posts
 * a SendGiftSuccessEvent.
 */
package com.valrotor.biz.liveroom.util;

import android.app.Activity;
import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.event.SendGiftSuccessEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户行为上报统一由此类实现
 *
 */
public class UserActionReportUtils {
    /**
     * 送礼成功
     *
     * @param roomId 房间id
     * @param gift   礼物信息
     */
    public static void reportSendGiftSuccess(String roomId, Gift gift, RoomGiftMessage roomGiftMessage) {
        // If the top activity is not a live LiveActivity, both values stay 0 and are still sent as
        // "0". The chat and follow reports leave these keys out in that case.
        Activity topActivity = ApplicationUtils.getTaskTop();
        int recommendType = 0;
        long roomNId = 0;
        if (ActivityUtils.checkActivityExist(topActivity) && topActivity instanceof LiveActivity) 	{
            recommendType = ((LiveActivity) topActivity).getRecommendTypeByRoomId(roomId);
            roomNId = ((LiveActivity) topActivity).getRoomNidByRoomId(roomId);
        }

        // nonstop is the enum ordinal of the room status, so reordering that enum's constants
        // changes the reported numbers.
        ReportUtils.Build build =ReportUtils.createBuild()
                .isDelay(false)
                .event("sendgift_success")
                .action("stay")
                .page("/page/live/broadcast")
                .appendExtendInfo("roomid", roomId)
                .appendExtendInfo("recommendType", recommendType+"")
                .appendExtendInfo("roomNid", roomNId+"")
                .appendExtendInfo("nonstop",""+ LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal());
        // Gift fields are added only when a gift is given, and roomGiftMessage must then be
        // non-null. For amount, giftSendCurrency 10 and giftNum 5 give "50". coin_type is "1" only
        // for category 8 and "2" otherwise.
        if(gift!=null){
            build
                    .appendExtendInfo("coin_type", (gift.categoryId == 8 ? "1" : "2"))
                    .appendExtendInfo("amount", (gift.giftSendCurrency * roomGiftMessage.giftNum)+"")
                    .appendExtendInfo("giftid", gift.giftSn)
                    .appendExtendInfo("group_amount", (roomGiftMessage.giftNum)+"");
        }
        build.report();

        // Posted after the report on every call, with or without a gift.
        EventBus.getDefault().post(new SendGiftSuccessEvent());
    }

    /**
     * Chat report with the type fixed at "3"; the overload below takes the type from the caller
     * and also sends the message content.
     */
    public static void reportSendChatSuccess(String roomId, String atUserId) {

        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("type", "3");
        params.put("nonstop",""+ LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal());
        // channel_type is added only when the component manager resolves the official channel
        // module.
        IOfficialChannelApi iOfficialChannelApi = (IOfficialChannelApi) UquCompManager.getModule(IOfficialChannelApi.class,IRootApi.class);
        if(iOfficialChannelApi != null){
            params.put("channel_type",iOfficialChannelApi.getRoomStayReportChannelType());
        }

        Activity activity = ApplicationUtils.getTaskTop();
        if(ActivityUtils.checkActivityExist(activity) && activity instanceof LiveActivity){
         params.put("recommendType",((LiveActivity) activity).getRecommendTypeByRoomId(roomId)+"");
         params.put("roomNid",((LiveActivity) activity).getRoomNidByRoomId(roomId)+"");
        }
        // at_user_id is added only for a non-null, non-empty id.
        if(!TextUtils.isEmpty(atUserId)){
            params.put("at_user_id",atUserId);
        }
        // home_source and if_follow are read from RoomSourceUtils at report time and appended
        // after the params map.
        ReportUtils.createBuild()
                .isDelay(false)
                .event("chat_success")
                .page("/page/live/broadcast")
                .action("stay")
                .extendInfo(params)
                .appendExtendInfo("home_source",RoomSourceUtils.getInstance().getRoomSource()+"")
                .appendExtendInfo("if_follow",RoomSourceUtils.getInstance().getIfFollow()+"")
                .report();

    }
    /**
     * Works like the two-argument chat report, except that the type comes from the caller and
     * content is added; a null content still goes into the HashMap, which accepts null values.
     */
    public static void reportSendChatSuccess(String roomId,int type, String content,String atUserId) {

        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("content",content);
        params.put("type", ""+type);
        params.put("nonstop",""+ LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal());
        IOfficialChannelApi iOfficialChannelApi = (IOfficialChannelApi) UquCompManager.getModule(IOfficialChannelApi.class,IRootApi.class);
        if(iOfficialChannelApi != null){
            params.put("channel_type",iOfficialChannelApi.getRoomStayReportChannelType());
        }

        Activity activity = ApplicationUtils.getTaskTop();
        if(ActivityUtils.checkActivityExist(activity) && activity instanceof LiveActivity){
            params.put("recommendType",((LiveActivity) activity).getRecommendTypeByRoomId(roomId)+"");
            params.put("roomNid",((LiveActivity) activity).getRoomNidByRoomId(roomId)+"");
        }
        if(!TextUtils.isEmpty(atUserId)){
            params.put("at_user_id",atUserId);
        }
        ReportUtils.createBuild()
                .isDelay(false)
                .event("chat_success")
                .page("/page/live/broadcast")
                .action("stay")
                .extendInfo(params)
                .appendExtendInfo("home_source",RoomSourceUtils.getInstance().getRoomSource()+"")
                .appendExtendInfo("if_follow",RoomSourceUtils.getInstance().getIfFollow()+"")
                .report();
    }
    /**
     * Follow report. It sends the followed user's id, with no type or at-user field.
     */
    public static void reportFollowSuccess(String roomId,String followUserId){
        Map<String,String> params = new HashMap<>();
        params.put("roomid",roomId);
        params.put("followUserId",followUserId);
        params.put("nonstop",""+ LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal());
        IOfficialChannelApi iOfficialChannelApi = (IOfficialChannelApi) UquCompManager.getModule(IOfficialChannelApi.class,IRootApi.class);
        if(iOfficialChannelApi != null){
            params.put("channel_type",iOfficialChannelApi.getRoomStayReportChannelType());
        }

        Activity activity = ApplicationUtils.getTaskTop();
        if(ActivityUtils.checkActivityExist(activity) && activity instanceof LiveActivity){
            params.put("recommendType",((LiveActivity) activity).getRecommendTypeByRoomId(roomId)+"");
            params.put("roomNid",((LiveActivity) activity).getRoomNidByRoomId(roomId)+"");
        }
        ReportUtils.createBuild()
                .page("/page/live/broadcast")
                .event("follow_success")
                .action("stay")
                .extendInfo(params)
                .appendExtendInfo("home_source",RoomSourceUtils.getInstance().getRoomSource()+"")
                .appendExtendInfo("if_follow",RoomSourceUtils.getInstance().getIfFollow()+"")
                .isDelay(false)
                .report();
    }
}
