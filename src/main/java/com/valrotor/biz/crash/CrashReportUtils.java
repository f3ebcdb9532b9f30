/*
 * Persists crash markers in shared preferences and reports the ones found set. setAnimStartFlag
 * and setPlayerFlag store the markers, and handleCrashReport sends a live-page report for each
 * marker it finds set, then resets that marker to 0 so it is reported only once. The animation
 * check runs before the player check.
 */
package com.valrotor.biz.crash;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SPUtils;

/**
 * 奔溃数据上报
 */
public class CrashReportUtils {
    private static final String TAG = "CrashReportUtils";
    //奔溃上报
    public static void handleCrashReport(){
        handleAnimCrashReport();
        handlePlayerCrashReport();
    }


    /**
     * 礼物动画奔溃上报
     */
    private static void handleAnimCrashReport(){
        long animStartFlag=getAnimStartFlag();
        // Only the values 1 and 2 are reported, 1 as the mp4 event and 2 as the frame event; any
        // other non-zero value stays stored unreported.
        if (animStartFlag==1||animStartFlag==2){
            ReportUtils.createBuild().page("/page/live")
                    .event(animStartFlag==1?"gifteffects_mp4_crash":"gifteffects_frame_crash")
                    .action("show").report();
            setAnimStartFlag(0);
        }
    }

    /**
     * 播放器奔溃上报
     */
    private static void handlePlayerCrashReport(){
        long playerFlag=getPlayerFlag();
        // Any non-zero value is reported. playerAb is 1 when the start manager reports that the Tx
        // player is not in use, and 0 when it is or when there is no start manager.
        if (playerFlag!=0){
            IAppStartManager iAppStartManager=ApplicationUtils.getStartManager();
            int playerAb= iAppStartManager!=null?(!iAppStartManager.isTxPlayer()?1:0):0;
            ReportUtils.createBuild().page("/page/live")
                    .event("live_player_crash")
                    .action("show")
                    .appendExtendInfo("playerAb",""+playerAb)
                    .report();
            setPlayerFlag(0);
        }
    }

    /**
     * 记录下是否在播放动画
     */
    public static void setAnimStartFlag(int animStartFlag){
        SPUtils.setSharedIntData("sp_anim_start_flag",animStartFlag);
    }

    private static int getAnimStartFlag(){
        // Reads with the one-argument getter, while getPlayerFlag passes an explicit default of 0.
        return SPUtils.getSharedIntData("sp_anim_start_flag");
    }

    /**
     * 记录播放器启动标记
     */
    public static void setPlayerFlag(int playerFlag){
        SPUtils.setSharedIntData("sp_player_start_flag",playerFlag);
    }
    private static int getPlayerFlag(){
        return SPUtils.getSharedIntData("sp_player_start_flag",0);
    }

}
