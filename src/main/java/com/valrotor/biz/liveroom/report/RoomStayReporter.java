/*
 * Measures how long a viewer stays in a live room and sends a periodic "room_stay" event with
 * playback and chat-screen metrics. startRecord runs a 500 ms timer that adds to stayTime and on
 * every tenth tick notifies the listener and then calls report with the stored temperature.
 * Setters fill in FPS, bitrate, server IP, temperature and UI FPS between reports. report sends
 * the accumulated values and then resets the duration, FPS, bitrate and the shared message
 * counters, so each event covers only the interval since the previous one.
 */
package com.valrotor.biz.liveroom.report;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;

import java.util.HashMap;

public class RoomStayReporter {
    private RxTimer rxTimer;
    /**
     * Milliseconds accumulated since the last report; only the timer adds to it and report clears
     * it.
     */
    private long stayTime;
    private String roomId;
    private String roomNid;
    private int recommendType;
    private int taskCnt = 0;
    private reportOnceTriggered listener;
    private float temp;
    private int curUiFps;

    private String currentFPS;
    private String currentBitrate;
    private String serverIp;


    public RoomStayReporter(String roomId, String roomNid, int recommendType) {
        this.roomId = roomId;
        this.roomNid = roomNid;
        this.recommendType = recommendType;
    }

    /**
     * stopRecord runs first so that repeated calls never leave two timers adding to stayTime.
     */
    public void startRecord() {
        stopRecord();
        rxTimer = RxTimer.interval(500, (aLong) -> {
            // Ticks whose value is zero or less add no time.
            if (aLong <= 0) {
                return;
            }

            stayTime += 500;

            // If tick values count up from 0, one per 500 ms, ticks 1 to 10 add 5000 ms before the
            // first report at tick 10, which means one report every five seconds.
            if (aLong % 10 == 0) {
                if (listener != null) {
                    listener.onReportTriggered();
                }

                report(temp);
            }
        });
    }

    public void stopRecord() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * The temp argument is reported instead of the temp field. The timer passes the field, and
     * outside callers can pass their own value.
     */
    public void report(float temp) {
        // Skips sending when no time has accumulated, for example right after a previous report
        // reset stayTime to 0.
        if (stayTime <= 0) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("roomNid", roomNid);
        map.put("duration", stayTime);
        map.put("cdnid", "1");
        map.put("framerate", "" + currentFPS);
        map.put("bitrate", "" + currentBitrate);
        map.put("cdnip", TextUtils.isEmpty(serverIp) ? "" : serverIp);
        map.put("temp", temp);
        map.put("viewFps", curUiFps);
        map.put("nonstop", LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal());
        map.put("recommendType", recommendType);
        map.put("Screen_message_roll", IMMsgUtils.getInstance().getMsgTotalNum());
        map.put("Screen_chat_roll", IMMsgUtils.getInstance().getChatMsgNum());
        map.put("Screen_roomheat_stay", IMMsgUtils.getInstance().getRoomAudienceNumber());
        map.put("Screen_newsfold_number", IMMsgUtils.getInstance().getFoldMsgNum());
        // channel_type is added only when the official-channel module is found, so the key is
        // sometimes absent.
        IOfficialChannelApi channelApi = (IOfficialChannelApi) UquCompManager.getModule(IOfficialChannelApi.class, IRootApi.class);
        if (channelApi != null) {
            map.put("channel_type", channelApi.getRoomStayReportChannelType());
        }
        map.put("playerAb", "" + getPlayerAb());
        // 上报消息数量后，重新累计
        IMMsgUtils.getInstance().resetMsgNum();

        ReportUtils.createBuild()
                .event("room_stay")
                .action("stay")
                .page("/page/live")
                .extendInfo(map)
                .appendExtendInfo("home_source", "" + RoomSourceUtils.getInstance().getRoomSource())
                .appendExtendInfo("if_follow", "" + RoomSourceUtils.getInstance().getIfFollow())
                .isDelay(false)
                .report();

        // Temperature, UI FPS and server IP are not reset here, so their last values carry into
        // the next report until a setter changes them.
        stayTime = 0;
        currentFPS = "0";
        currentBitrate = "0";
    }

    public void setCurrentBitrate(String currentBitrate) {
        this.currentBitrate = currentBitrate;
    }

    public void setCurrentFPS(String currentFPS) {
        this.currentFPS = currentFPS;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setListener(reportOnceTriggered listener) {
        this.listener = listener;
    }

    public void setCurUiFps(int fps) {
        this.curUiFps = fps;
    }


    /**
     * Gives 0 when the start manager reports the Tx player or when no start manager is available,
     * and 1 in all other cases.
     */
    private int getPlayerAb() {
        int playerAbValue = 0;
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            boolean isTxPlayer = startManager.isTxPlayer();
            if (isTxPlayer) {
                playerAbValue = 0;
            } else {
                playerAbValue = 1;
            }
        }
        return playerAbValue;
    }

    /**
     * Called from the timer just before each periodic report, so a caller can refresh values
     * through the setters first. It is not called when report is invoked directly.
     */
    public interface reportOnceTriggered {
        void onReportTriggered();
    }
}
