/*
 * Sends one analytics report per engine step or callback. Every report is tagged with page
 * /page/live/broadcast and action stay, and each method uses its own event name. Each method
 * starts a fresh builder from ReportUtils.createBuild, adds its arguments as string extend-info
 * entries and calls report at once. Numbers become text by concatenation with an empty string. The
 * methods are static and package-private, so only classes in this package can call them.
 */
package com.valrotor.biz.agora;

import com.minoto.biz.base.report.ReportUtils;

import io.agora.rtc.IRtcEngineEventHandler;

public class AgoraReportUtils {

    /**
     * Sends the join token itself as an extend-info value, together with the channel id and the
     * uid.
     */
    static void reportJoinChannel(String token, String channelId, int uid){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_join_channel")
                .appendExtendInfo("token", token).appendExtendInfo("channelId", channelId)
                .appendExtendInfo("uid", ""+uid).report();
    }
    /**
     * Reports the channel, uid and elapsed value passed to the join success callback, unchanged.
     */
    static void reportOnJoinChannelSuccess(String channel, int uid, int elapsed){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_goin_channel_success")
                .appendExtendInfo("channel",channel).appendExtendInfo("uid",""+uid)
                .appendExtendInfo("elapsed",""+elapsed).report();
    }
    /**
     * Reports the joining remote uid and its elapsed value.
     */
    static void reportOnUserJoined(int uid, int elapsed){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_user_joined")
                .appendExtendInfo("uid",""+uid)
                .appendExtendInfo("elapsed",""+elapsed).report();
    }
    /**
     * Same fields as the first join report, under the rejoin event name.
     */
    static void reportOnRejoinChannelSuccess(String channel, int uid, int elapsed){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_rejoin_channel_success")
                .appendExtendInfo("channel",channel).appendExtendInfo("uid",""+uid)
                .appendExtendInfo("elapsed",""+elapsed).report();
    }
    /**
     * Adds the decoded remote frame size to the uid and elapsed time, so each field is a separate
     * entry.
     */
    static void reportOnFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_first_remote_video_decoded")
                .appendExtendInfo("uid",""+uid).appendExtendInfo("width",""+width)
                .appendExtendInfo("height",""+height).appendExtendInfo("elapsed",""+elapsed).report();
    }
    /**
     * Reports the first local frame size and elapsed time; no uid is included.
     */
    static void reportOnFirstLocalVideoFrame(int width, int height, int elapsed){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_first_local_video_frame")
                .appendExtendInfo("width",""+width).appendExtendInfo("height",""+height)
                .appendExtendInfo("elapsed",""+elapsed).report();
    }
    static void reportOnLeaveChannel(IRtcEngineEventHandler.RtcStats stats, String url, int error){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_leave_channel")
                .appendExtendInfo("url",url).appendExtendInfo("error",""+error).report();
    }
    /**
     * Reports only the numeric warning code, as text.
     */
    static void reportOnWarning(int warn){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_warning")
                .appendExtendInfo("warn",""+warn).report();
    }
    /**
     * Includes a try count besides url, error and channel, so repeated publish attempts can be
     * told apart.
     */
    static void reportOnStreamPublished(String url,String channel, int tryCount, int error){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_stream_published")
                .appendExtendInfo("url",url).appendExtendInfo("error",""+error)
                .appendExtendInfo("channle",channel).appendExtendInfo("tryCount",""+tryCount).report();
    }
    /**
     * Reports the unpublished URL and the error code.
     */
    static void reportOnStreamUnpublished(String url, int error){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_on_stream_unpublished")
                .appendExtendInfo("url",url).appendExtendInfo("error",""+error).report();
    }
    /**
     * Reports the uid that went offline and the numeric reason code, both as text.
     */
    static void reportOnUserOffline(int uid,int reason){
        ReportUtils.createBuild().page("/page/live/broadcast").action("stay").event("agora_call_back_on_user_offline")
                .appendExtendInfo("uid",""+uid).appendExtendInfo("reason",""+reason).report();
    }
}
